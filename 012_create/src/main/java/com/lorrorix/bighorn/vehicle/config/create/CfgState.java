/*
 * Twenty-one int codes, numbered 0 through 20 with no gaps, label the steps of creating a vehicle
 * configuration, and toString maps each one back to its constant name. Many steps come in pairs:
 * an entry state followed by a _SUBMIT state one higher, such as 2 and 3 or 10 and 11. Nothing
 * here moves between states; the codes are only values to compare against and print.
 */
package com.lorrorix.bighorn.vehicle.config.create;

public class CfgState {

    /**
     * WAIT is 0, so an int field left at Java's default value reads as this state until it is set
     * otherwise.
     */
    public static final int WAIT                            = 0;
    public static final int BEGIN_SESSION                   = 1;
    public static final int CREATE_VCCONFIG_NAME            = 2;
    public static final int CREATE_VCCONFIG_NAME_SUBMIT     = 3;
    public static final int SELECT_VCCONFIG_TYPE_QUERY      = 4;
    public static final int SELECT_VCCONFIG_TYPE            = 5;
    public static final int SELECT_VCCONFIG_TYPE_SELECT     = 6;
    public static final int GET_DEFAULT_VALUE_WHEEL_BASE    = 7;
    /**
     * DEFAULTS_VCCONFIG_QUERY (8) and DEFAULTS_VEHICLE_QUERY (9) have no _SUBMIT partner, unlike
     * the ENTER_ states after them.
     */
    public static final int DEFAULTS_VCCONFIG_QUERY         = 8;
    public static final int DEFAULTS_VEHICLE_QUERY          = 9;
    /**
     * Each ENTER_ state is even and its _SUBMIT partner is the next odd value, such as 10 and 11
     * or 16 and 17. Keeping that spacing when inserting a state means renumbering every state
     * after it.
     */
    public static final int ENTER_WHEEL_BASE                = 10;
    public static final int ENTER_WHEEL_BASE_SUBMIT         = 11;
    public static final int ENTER_ANTENNA_FORE_AFT          = 12;
    public static final int ENTER_ANTENNA_FORE_AFT_SUBMIT   = 13;
    public static final int ENTER_ANTENNA_LATERAL_OFFSET    = 14;
    public static final int ENTER_ANTENNA_LATERAL_OFFSET_SUBMIT = 15;
    public static final int ENTER_ANTENNA_HEIGHT            = 16;
    public static final int ENTER_ANTENNA_HEIGHT_SUBMIT     = 17;
    /**
     * FINISHED at 20 is the highest value, and any number above it or below WAIT reaches the
     * default case in toString.
     */
    public static final int CREATE_NEW_VCCONFIG             = 18;
    public static final int CREATE_NEW_VEHICLE              = 19;
    public static final int FINISHED                        = 20;

    public static String toString(int val)
    {
        String str;

        // Each case uses a constant as its label, and the language requires those to be distinct,
        // so two states sharing a value fail to compile here rather than print the wrong name. A
        // state added without a case prints "UNKNOWN_STATE", as toString(21) does now.
        switch(val)
        {
            case WAIT:
                str = "WAIT";
                break;
            case BEGIN_SESSION:
                str = "BEGIN_SESSION";
                break;
            case CREATE_VCCONFIG_NAME:
                str = "CREATE_VCCONFIG_NAME";
                break;
            case CREATE_VCCONFIG_NAME_SUBMIT:
                str = "CREATE_VCCONFIG_NAME_SUBMIT";
                break;
            case SELECT_VCCONFIG_TYPE_QUERY:
                str = "SELECT_VCCONFIG_TYPE_QUERY";
                break;
            case SELECT_VCCONFIG_TYPE:
                str = "SELECT_VCCONFIG_TYPE";
                break;
            case SELECT_VCCONFIG_TYPE_SELECT:
                str = "SELECT_VCCONFIG_TYPE_SELECT";
                break;
            case GET_DEFAULT_VALUE_WHEEL_BASE:
                str = "GET_DEFAULT_VALUE_WHEEL_BASE";
                break;
            case DEFAULTS_VCCONFIG_QUERY:
                str = "DEFAULTS_VCCONFIG_QUERY";
                break;
            case DEFAULTS_VEHICLE_QUERY:
                str = "DEFAULTS_VEHICLE_QUERY";
                break;
            case ENTER_WHEEL_BASE:
                str = "ENTER_WHEEL_BASE";
                break;
            case ENTER_WHEEL_BASE_SUBMIT:
                str = "ENTER_WHEEL_BASE_SUBMIT";
                break;
            case ENTER_ANTENNA_FORE_AFT:
                str = "ENTER_ANTENNA_FORE_AFT";
                break;
            case ENTER_ANTENNA_FORE_AFT_SUBMIT:
                str = "ENTER_ANTENNA_FORE_AFT_SUBMIT";
                break;
            case ENTER_ANTENNA_LATERAL_OFFSET:
                str = "ENTER_ANTENNA_LATERAL_OFFSET";
                break;
            case ENTER_ANTENNA_LATERAL_OFFSET_SUBMIT:
                str = "ENTER_ANTENNA_LATERAL_OFFSET_SUBMIT";
                break;
            case ENTER_ANTENNA_HEIGHT:
                str = "ENTER_ANTENNA_HEIGHT";
                break;
            case ENTER_ANTENNA_HEIGHT_SUBMIT:
                str = "ENTER_ANTENNA_HEIGHT_SUBMIT";
                break;
            case CREATE_NEW_VCCONFIG:
                str = "CREATE_NEW_VCCONFIG";
                break;
            case CREATE_NEW_VEHICLE:
                str = "CREATE_NEW_VEHICLE";
                break;
            case FINISHED:
                str = "FINISHED";
                break;
            default:
                str = "UNKNOWN_STATE";
        }

        return str;
    }
}
