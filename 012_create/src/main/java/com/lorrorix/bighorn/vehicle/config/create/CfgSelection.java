/*
 * Two int codes, 0 for the list and 1 for info, with toString giving back the constant name and a
 * fallback label for any other value.
 */
package com.lorrorix.bighorn.vehicle.config.create;

public class CfgSelection {

    public static final int SELECTION_LIST = 0;
    public static final int SELECTION_INFO = 1;

    public static String toString(int val)
    {
        String str;

        switch(val)
        {
            case SELECTION_LIST:
                str = "SELECTION_LIST";
                break;
            case SELECTION_INFO:
                str = "SELECTION_INFO";
                break;
            default:
                str = "UNKNOWN_SELECTION";
        }

        return str;
    }
}
