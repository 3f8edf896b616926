/*
 * Four int codes identify the parameter diagrams, and toString maps a code back to its constant
 * name for display or logging. For example, 2 gives "ANTENNA_LATERAL_OFFSET_DIAGRAM".
 */
package com.lorrorix.bighorn.vehicle.config.create;

/*
 *  VehicleConfigCreationParameter diagrams.
 */
public class CfgParam {

    // Vehicle configuration parameter diagrams
    public static final int WHEEL_BASE_DIAGRAM              = 0;
    public static final int ANTENNA_FORE_AFT_DIAGRAM        = 1;
    public static final int ANTENNA_LATERAL_OFFSET_DIAGRAM  = 2;
    public static final int ANTENNA_HEIGHT_DIAGRAM          = 3;

    /**
     * Any value outside 0 to 3, such as -1 or 4, falls to the default label. A new diagram
     * constant needs its own case here, or it prints as that label.
     */
    public static String toString(int val)
    {
        String str;

        switch(val)
        {
            case WHEEL_BASE_DIAGRAM:
                str = "WHEEL_BASE_DIAGRAM";
                break;
            case ANTENNA_FORE_AFT_DIAGRAM:
                str = "ANTENNA_FORE_AFT_DIAGRAM";
                break;
            case ANTENNA_LATERAL_OFFSET_DIAGRAM:
                str = "ANTENNA_LATERAL_OFFSET_DIAGRAM";
                break;
            case ANTENNA_HEIGHT_DIAGRAM:
                str = "ANTENNA_HEIGHT_DIAGRAM";
                break;
            default:
                str = "UNKNOWN_SELECTION";
        }


        return str;
    }
}
