/*
 * Holds one tuning parameter received from the library: its name, value and position, plus the
 * total count. deserialize reads them in that order after the routing fields.
 */
package com.lorrorix.bighorn.vehicle.tuning.japi;

import com.lorrorix.communications.inx.InxInV11;
import com.lorrorix.communications.inx.InxOutV11;
import com.lorrorix.communications.inx.InxSocket;

public class JAPI_TUNING_OUT_PARAM_Event extends JapiTuningOutEvent { 
	private double value_;
	private String name_;
	private int paramNumber_;
	private int paramCount_;

	@Override
	public void display() {
		System.out.println("JAPI_TUNING_OUT_PARAM_Event: \n");
	}

	public void serialize(InxSocket socket, InxOutV11 v) {}

	@Override
	public void deserialize(InxInV11 v) {
		getPortId(v);
		// The name is read with a bound of 128 passed to the reader; the number and the count
		// follow as 32-bit integers.
		name_ = v.inpStr(128);
		value_ = v.inpF64();
		paramNumber_ = v.inpS32();
		paramCount_ = v.inpS32();
	}
	public double value(){ return value_;}
	public String name(){ return name_;}
	public int paramNumber(){ return paramNumber_;}
	public int paramCount(){ return paramCount_;}

	void setValue(double var){ value_ = var;}
	void setName(String val){ name_ = val;}
	void setParamNumber(int val){ paramNumber_ = val;}
	void setParamCount(int val){ paramCount_ = val;}

}
