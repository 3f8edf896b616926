/*
 * Extends Parameter with a left/right sign flag that starts as RIGHT, and a default value that
 * starts at 0.0 and is kept apart from the parameter's own value.
 */
package com.lorrorix.bighorn.vehicle.config.common;

public class ParamYPAA extends Parameter
{
	public class AntLatOffset
	{
		public static final int LEFT = 0;
		public static final int RIGHT = 1;
	}

	private int sign_ = AntLatOffset.RIGHT;
	private double defaultValue_ = 0.0;

	public ParamYPAA(String name, double value)
	{
		super(name, value);
	}

	public int sign() { return(sign_); }
	public double defaultValue() { return(defaultValue_); }
	
	public void setSign(int s) { sign_ = s; }
	public void setDefaultValue(double dv) { defaultValue_ = dv; }
}
