package com.lorrorix.bighorn.vehicle.tune.japi;

import com.lorrorix.communications.inx.InxInV11;
import com.lorrorix.communications.inx.InxOutV11;

/**
 * This class defines a calibration parameter, base on a JAI type "JAPI_Parameter".
 * Assuming the parameter has a double floating value.
 *
 */
public class Parameter
{
	private String name_ = "Unknown";
	/**
	 * All four numbers stay 0.0 until deserialize runs.
	 */
	private double value_ = 0.0;
	private double min_ = 0.0;
	private double max_ = 0.0;
	private double increment_ = 0.0;

	public Parameter(String name)
	{
		name_ = name;
	}

	public void display()
	{
		System.out.println("\t "+name_
				+"\n"+"\t\tValue = " + value_
				+"\n"+"\t\tMin = "+min_
				+"\n"+"\t\tMax = "+max_
				+"\n"+"\t\tIncrement = "+increment_);
	}

	/**
	 * Four 64-bit floats go out in the order value, min, max, increment. deserialize reads that
	 * same order, so the two must change together. The name is never sent.
	 */
	public void serialize(InxOutV11 out)
	{
		out.outF64(value_);
		out.outF64(min_);
		out.outF64(max_);
		out.outF64(increment_);
	}

	/**
	 * Reads the value, min, max and increment of the parameter from the input message.
	 * @param in the input message
	 */
	public void deserialize(InxInV11 in)
	{
		value_ = in.inpF64();
		min_ = in.inpF64();
		max_ = in.inpF64();
		increment_ = in.inpF64();
	}

	/**
	 * Public methdod returns the name string of the parameter. 
	 * @return the name of the parameter
	 */
	public String name() { return name_;}

	/**
	 * Public methdod returns the value of the parameter. 
	 * @return the value of the parameter
	 */
	public double value() { return value_;}

	/**
	 * Public methdod returns the min of the parameter. 
	 * @return the min of the parameter
	 */
	public double min() { return min_;}

	/**
	 * Public methdod returns the max of the parameter. 
	 * @return the max of the parameter
	 */
	public double max() { return max_;}

	/**
	 * Public methdod returns the increment of the parameter. 
	 * @return the increment of the parameter
	 */
	public double increment() { return increment_;}
}
