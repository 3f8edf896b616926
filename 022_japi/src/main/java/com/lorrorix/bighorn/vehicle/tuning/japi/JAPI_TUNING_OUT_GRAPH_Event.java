/*
 * Holds one graph sample received from the tuning library: a millisecond timestamp and two values,
 * which deserialize reads in that order after the routing fields.
 */
package com.lorrorix.bighorn.vehicle.tuning.japi;

import com.lorrorix.communications.inx.InxInV11;
import com.lorrorix.communications.inx.InxOutV11;
import com.lorrorix.communications.inx.InxSocket;

public class JAPI_TUNING_OUT_GRAPH_Event extends JapiTuningOutEvent { 

	private int timeMsec_;
	private double data_[] = new double[2];

	@Override
	public void display() {
		System.out.println("JAPI_TUNING_OUT_GRAPH_Event: ");
	}

	public void serialize(InxSocket socket, InxOutV11 v) {}

	@Override
	public void deserialize(InxInV11 v) {
		getPortId(v);
		timeMsec_ = v.inpS32();
		// Each value arrives as a 32-bit float and is widened to double.
		data_[0] = v.inpF32();
		data_[1] = v.inpF32();
	}
	public int timeMsec(){ return timeMsec_;}
	/**
	 * Only indices 0 and 1 exist; any other i throws ArrayIndexOutOfBoundsException.
	 */
	public double data(int i){ return data_[i];}

	void setTimeMsec(int var){ timeMsec_ = var;}
	void setData(int i, double var){data_[i] = var;}
}
