/*
 * Carries a navigation sample made of a timestamp, speed, xte and mode, and can travel in either
 * direction. serialize writes the shared header with JAPI_TUNING_OUT_NAVIGATION_INFO, then the
 * fields, and sends the buffer. deserialize reads the same fields back after the routing fields.
 */
package com.lorrorix.bighorn.vehicle.tuning.japi;

import com.lorrorix.communications.inx.InxInV11;
import com.lorrorix.communications.inx.InxOutV11;
import com.lorrorix.communications.inx.InxSocket;

public class JAPI_TUNING_OUT_NAVIGATION_INFO_Event extends JapiTuningOutEvent {

	private double speed;
	private double xte;
	private byte mode;
	private int timeMSec;
	
	@Override
	public void display() {
		System.out.println("JAPI_TUNING_OUT_NAVIGATION_INFO_Event: \n");
	}

	/**
	 * The field order is a 32-bit timestamp, two 64-bit floats and one byte. It must match
	 * deserialize, or every later value is misread.
	 */
	public void serialize(InxSocket socket, InxOutV11 v) {
		outHead(v, JapiTuningOutEvent.JAPI_TUNING_OUT_NAVIGATION_INFO);
		v.outS32( timeMSec );       //Output TimeStamp
		v.outF64(speed);
		v.outF64(xte);
		v.outS8(mode);
		length_ = v.outEnd();
		socket.send(v.txbuf,0,length_);		
	}

	@Override
	public void deserialize(InxInV11 v) {
		super.getPortId(v);
		timeMSec = v.inpS32();
		speed = v.inpF64();
		xte = v.inpF64();
		mode = v.inpS8();
	}

	public double getSpeed() {
		return speed;
	}

	public void setSpeed(double speed) {
		this.speed = speed;
	}

	public double getXte() {
		return xte;
	}

	public void setXte(double xte) {
		this.xte = xte;
	}

	public byte getMode() {
		return mode;
	}

	public void setMode(byte mode) {
		this.mode = mode;
	}

	public int getTimeMSec() {
		return timeMSec;
	}

	public void setTimeMSec(int timeMSec) {
		this.timeMSec = timeMSec;
	}
	

}
