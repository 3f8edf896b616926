/*
 * Page index constants for the logging card panel; NAMES maps each index to its card name.
 */
package com.lorrorix.bighorn.vehicle.config.db.logging;

public class DbLoggingDataPage {
	public static final int	PLEASE_WAIT_PAGE = 0;
	public static final int	PARAM_PAGE = 1;
	public static final int	INFO_PAGE = 2;
	
	public static String []	NAMES = {
			"PLEASE_WAIT_PAGE",
			"PARAM_PAGE",
			"INFO_PAGE"
	};
}
