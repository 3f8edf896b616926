/*
 * Index constants for the two top-level screen cards; NAMES gives each card's key by index.
 */
package com.lorrorix.bighorn.vehicle.config.edit;

public class EditScreen {
	public static final int PLEASE_WAIT = 0;
	public static final int EDIT_PARAMETER_VALUE  = 1;
		
	public static final String [] NAMES = {
	"PLEASE_WAIT",
	"EDIT_PARAMETER_VALUE"				
	};
	

}
