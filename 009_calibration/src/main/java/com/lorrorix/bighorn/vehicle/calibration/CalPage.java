/*
 * Integer ids for the calibration pages, numbered 0 to 7, where each id is also the index of its
 * printable name in NAMES.
 */
package com.lorrorix.bighorn.vehicle.calibration;

public class CalPage{
    /*Possible calibration pages*/
    public static final int INTRODUCTION_PAGE = 0;
    
    public static final int ORIENTATION_PAGE = 1;

    public static final int DESCRIPTION_PAGE = 2;
    
    public static final int EXECUTION_PAGE = 3;

    public static final int ADVANCED_PAGE = 4;

    public static final int DISENGAGE_PAGE = 5;

    public static final int COMPLETE_PAGE = 6;
    
    /**
     * EXIT_PAGE, 7, is the highest id; NAMES must keep one entry per id in the same order, or name
     * lookups go wrong.
     */
    public static final int EXIT_PAGE = 7;
    
    /*Name of CalPage*/
    public static final String[] NAMES = {
        "INTRODUCTION_PAGE",
        "ORIENTATION_PAGE",
        "DESCRIPTION_PAGE",
        "EXECUTION_PAGE",
        "ADVANCED_PAGE",
        "DISENGAGE_PAGE",
        "COMPLETE_PAGE",
        "EXIT_PAGE"
    };
}
