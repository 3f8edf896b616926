package com.lorrorix.bighorn.vehicle.config.current;

/** Definition for all of the identification and index values for current vehicle setting screens */
public class CurrentVehicleScreen
{
	/** Constant for the create vehicle name text entry screen */
	static public final int CREATE_VEHICLE_NAME = 0;
	
	/** Constant for the select vehicle type screen */
	static public final int SELECT_VEHICLE_TYPE = 1;
	
	/** Constant for the enter wheel base screen */
	static public final int ENTER_WHEEL_BASE = 2;
	
	/** Constant for the enter the antenna X-offset screen */
	static public final int ENTER_ANTENNA_X_OFFSET = 3;
	
	/** Constant for the enter the antenna Y-offset screen */
	static public final int ENTER_ANTENNA_Y_OFFSET = 4;
	
	/** Constant for the enter the antenna Z-offset screen */
	static public final int ENTER_ANTENNA_Z_OFFSET = 5;
	
	/** Constant for the finished integer index */
	static public final int FINISHED = 6;

	/** String names for the current vehicle screens */
	public static final String[] NAMES = {"Create Vehicle Name" /*0*/, "Select Vehicle Type" /*1*/, 
		"Enter Wheel Base" /*2*/, "Enter Antenna X-Offset" /*3*/, "Enter Antenna Y-Offset" /*4*/, "Enter Antenna Z-Offset" /*5*/};
	
	/** Index value of the screen */
	private final int index_;

	/** Description of the screen */
	private final String text_;

	/** Construct current vehicle screen */
	CurrentVehicleScreen(int index, String text)
	{
		// Index and text are stored as given. Nothing checks the range or ties text to
		// NAMES[index]. FINISHED (6) has no NAMES entry, so NAMES[FINISHED] throws
		// ArrayIndexOutOfBoundsException.
		index_ = index;
		text_ = text;
	}

	/** Returns the index value of the object */
	public int index()
	{
		return index_;
	}

	/** Returns the text string describing the current vehicle screen */
	public String text()
	{
		return text_;
	}
}
