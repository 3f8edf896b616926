/*
 * Maps the two controls page constants to their names. Any other value gets a fallback label.
 */
package com.lorrorix.bighorn.vehicle.tuning.tuning;

public class ControlsPage
{
	public static final int BASIC_PAGE = 1;
	public static final int ADVANCED_PAGE = 2;
	
	public static String toString( int controlsPageType )
	{
		// The fallback text is UNKNOWN_TUNING_PAGE, the same as in TuningPage, so 0 returns it
		// here.
		String retVal = "UNKNOWN_TUNING_PAGE";
		switch( controlsPageType )
		{
			case BASIC_PAGE:
				retVal = "BASIC_PAGE";
				break;
			case ADVANCED_PAGE:
				retVal = "ADVANCED_PAGE";
				break;
			
		}

		return retVal;
	}
	
}
