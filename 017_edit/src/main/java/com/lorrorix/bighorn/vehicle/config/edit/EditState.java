/*
 * Integer codes for the edit applet's states, with NAMES giving the label for each code by index.
 * WAIT and REQ_EDIT_VEHICLE come first, followed by four pairs of an edit state and its SUBMIT
 * state, for wheel base, antenna fore/aft, lateral offset and height. The list ends with confirm,
 * vehicle and FINISHED.
 */
package com.lorrorix.bighorn.vehicle.config.edit;

public class EditState {
	public static final int WAIT = 0;
	
	public static final int REQ_EDIT_VEHICLE = 1;
	
	public static final int EDIT_WHEEL_BASE = 2;
	public static final int EDIT_WHEEL_BASE_SUBMIT = 3;
	
	public static final int EDIT_ANTENNA_FORE_AFT = 4;
	public static final int EDIT_ANTENNA_FORE_AFT_SUBMIT = 5;
	
	public static final int EDIT_ANTENNA_LATERAL_OFFSET = 6;
	public static final int EDIT_ANTENNA_LATERAL_OFFSET_SUBMIT = 7;
	
	public static final int EDIT_ANTENNA_HEIGHT = 8;
	public static final int EDIT_ANTENNA_HEIGHT_SUBMIT = 9;
	
	public static final int EDIT_VEHICLE_CONFIRM = 10;
	public static final int EDIT_VEHICLE = 11;	
	
	public static final int FINISHED = 12;
	
	/**
	 * Indexed by the codes, so NAMES[EditState.FINISHED] is "FINISHED"; a new code needs an entry
	 * at the same position.
	 */
	public static final String[] NAMES = {
		"WAIT",
		"REQ_EDIT_VEHICLE",
		"EDIT_WHEEL_BASE",
		"EDIT_WHEEL_BASE_SUBMIT",
		"EDIT_ANTENNA_FORE_AFT",
		"EDIT_ANTENNA_FORE_AFT_SUBMIT",
		"EDIT_ANTENNA_LATERAL_OFFSET",
		"EDIT_ANTENNA_LATERAL_OFFSET_SUBMIT",
		"EDIT_ANTENNA_HEIGHT",
		"EDIT_ANTENNA_HEIGHT_SUBMIT",
		"EDIT_VEHICLE_CONFIRM",
		"EDIT_VEHICLE",	
		"FINISHED"
		};
}
