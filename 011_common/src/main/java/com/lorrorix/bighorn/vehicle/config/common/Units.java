/*
 * Holds a unit selector, METERS or INCHES, along with the conversion factors between the two.
 */
package com.lorrorix.bighorn.vehicle.config.common;

public class Units
{
	public static final int METERS = 0;
	public static final int INCHES = 1;

	// 1 meter is 39.3700787402 inches.
	public static final double METERS_TO_INCHES = 39.3700787402;

	// 1 inch is 0.0254 meters.
	public static final double INCHES_TO_METERS = 1.0 / METERS_TO_INCHES;

	private int type_ = METERS;

	/**
	 * Only classes in this package can construct one, and the type is stored without being checked
	 * against the two constants.
	 */
	Units(int type)
	{
		type_ = type;
	}

	public int type() { return(type_); }

	public void setType(int t) { type_ = t; }
}
