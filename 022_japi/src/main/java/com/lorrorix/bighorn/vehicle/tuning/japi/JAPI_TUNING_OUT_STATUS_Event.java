/*
 * Holds the state the tuning library reports. deserialize copies the routing fields, then reads a
 * tuning state and an export state, each as a 32-bit integer.
 */
package com.lorrorix.bighorn.vehicle.tuning.japi;

import com.lorrorix.communications.inx.InxInV11;
import com.lorrorix.communications.inx.InxOutV11;
import com.lorrorix.communications.inx.InxSocket;

public class JAPI_TUNING_OUT_STATUS_Event extends JapiTuningOutEvent { 
	/**
	 * Tuning state codes run from 0 to 9. Because the field is an int, a received 3 compares equal
	 * to TUNE_STEER_ACTIVE once the byte constant widens.
	 */
	public static final byte TUNE_OTHER=0;
	public static final byte TUNE_NOT_READY=1;
	public static final byte TUNE_STEER_INACTIVE=2;
	public static final byte TUNE_STEER_ACTIVE=3;
	public static final byte TUNE_HEADING_INACTIVE=4;
	public static final byte TUNE_HEADING_ACTIVE=5;
	public static final byte TUNE_LATERR_INACTIVE=6;
	public static final byte TUNE_LATERR_ACTIVE=7;
	public static final byte TUNE_LINEACQ_INACTIVE=8;
	public static final byte TUNE_LINEACQ_ACTIVE=9;

	/**
	 * Export codes: on is 0 and off is 1, so a zero field means export is on.
	 */
	public static final byte EXPORT_ON=0;
	public static final byte EXPORT_OFF=1;

	private int tuningState_;
	private int exportState_;

	@Override
	public void display() {
		System.out.println("JAPI_TUNING_OUT_STATUS_Event: ");
	}

	public void serialize(InxSocket socket, InxOutV11 v) {}

	@Override
	public void deserialize(InxInV11 v) {
		getPortId(v);
		tuningState_= v.inpS32();
		exportState_= v.inpS32();
	}
	public int tuningState(){ return tuningState_;}

	public int exportState(){ return exportState_;}

	void setTuningState(int var){ tuningState_ = var;}

	void setExportState(int var){ exportState_ = var;}
}
