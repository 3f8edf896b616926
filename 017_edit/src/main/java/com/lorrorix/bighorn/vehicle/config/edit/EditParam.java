/*
 * Index constants for the four parameter diagram cards; NAMES[i] is the card key for index i, so
 * both must keep the same order.
 */
package com.lorrorix.bighorn.vehicle.config.edit;

public class EditParam {
	public static final int WHEEL_BASE_DIAGRAM = 0;
	public static final int ANTENNA_FORE_AFT_DIAGRAM = 1;
	public static final int ANTENNA_LATERAL_OFFSET_DIAGRAM = 2;
	public static final int ANTENNA_HEIGHT_DIAGRAM  = 3;
	
	public static final String [] NAMES = {
	"WHEEL_BASE_DIAGRAM",	
	"ANTENNA_FORE_AFT_DIAGRAM",	
	"ANTENNA_LATERAL_OFFSET_DIAGRAM",
	"ANTENNA_HEIGHT_DIAGRAM"
	};
	

}
