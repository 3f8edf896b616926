/*
 * Maps the tuning page constants 0 to 2 to their names, with a fallback label for anything else.
 */
package com.lorrorix.bighorn.vehicle.tuning.tuning;

public class TuningPage
{
	public static final int MENU_PAGE = 0;
	public static final int SETUP_PAGE = 1;
	public static final int RUN_PAGE = 2;

	public static String toString( int tuningPageType )
	{
		// Returned for values outside 0 to 2, for example 3 or -1, because no case assigns them a
		// name.
		String retVal = "UNKNOWN_TUNING_PAGE";
		switch( tuningPageType )
		{
			case MENU_PAGE:
				retVal = "MENU_PAGE";
				break;
			case SETUP_PAGE:
				retVal = "SETUP_PAGE";
				break;
			case RUN_PAGE:
				retVal = "RUN_PAGE";
				break;
		}

		return retVal;

	}

}
