/*
 * Extends Parameter with a fore/aft sign flag that starts as FORE; setSign stores any int without
 * checking it.
 */
package com.lorrorix.bighorn.vehicle.config.common;

public class ParamXPAA extends Parameter
{
	public class AntForeAft
	{
		public static final int FORE = 0;
		public static final int AFT =  1;
	}

	private int sign_ = AntForeAft.FORE;

	public ParamXPAA(String name, double value)
	{
		super(name, value);
	}

	public int sign() { return(sign_); }

	public void setSign(int s) { sign_ = s; }
}
