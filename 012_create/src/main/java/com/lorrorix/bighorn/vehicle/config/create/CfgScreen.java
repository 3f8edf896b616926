/*
 * Four int codes name the screens of the vehicle creation flow, and toString maps a code back to
 * its constant name for display or logging.
 */
package com.lorrorix.bighorn.vehicle.config.create;

/**
 *  VehicleConfigCreation screen choices.
 */
public class CfgScreen {

    public static final int PLEASE_WAIT = 0;
    public static final int CREATE_VEHICLE_NAME= 1;
    public static final int SELECT_VEHICLE_TYPE = 2;
    public static final int ENTER_PARAMETER_VALUE = 3;

    public static String toString(int val)
    {
        String str;

        // Case labels must be distinct constants, so giving a new screen a value already in use
        // stops this switch from compiling. Values other than 0 to 3 return "UNKNOWN_SCREEN".
        switch(val)
        {
            case PLEASE_WAIT:
                str = "PLEASE_WAIT";
                break;
            case CREATE_VEHICLE_NAME:
                str = "CREATE_VEHICLE_NAME";
                break;
            case SELECT_VEHICLE_TYPE:
                str = "SELECT_VEHICLE_TYPE";
                break;
            case ENTER_PARAMETER_VALUE:
                str = "ENTER_PARAMETER_VALUE";
                break;
            default:
                str = "UNKNOWN_SCREEN";
        }

        return str;
    }
}
