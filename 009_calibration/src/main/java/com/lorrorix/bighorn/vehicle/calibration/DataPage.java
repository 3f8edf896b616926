/*
 * Integer ids 0 to 2 for the data pages; each id indexes NAMES, so a new page needs its name at
 * the same position.
 */
package com.lorrorix.bighorn.vehicle.calibration;

public class DataPage{
    /*Possible data pages*/
    public static final int VALUE_PAGE = 0;
    
    public static final int HYDRAULIC_ACTUATOR_PAGE = 1;

    public static final int WHEEL_ANGLE_SENSOR_PAGE = 2;
    
    /*Name of DataPage*/
    public static final String[] NAMES = {
        "VALUE_PAGE",
        "HYDRAULIC_ACTUATOR_PAGE",
        "WHEEL_ANGLE_SENSOR_PAGE"
    };
}
