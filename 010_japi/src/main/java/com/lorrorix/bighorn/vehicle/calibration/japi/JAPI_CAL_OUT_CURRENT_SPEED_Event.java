package com.lorrorix.bighorn.vehicle.calibration.japi;

import com.lorrorix.communications.inx.InxInV11;
import com.lorrorix.communications.inx.InxOutV11;
import com.lorrorix.communications.inx.InxSocket;

/** The Class JAPI_CAL_OUT_CURRENT_SPEED_Event.
 *
 */
public class JAPI_CAL_OUT_CURRENT_SPEED_Event extends JapiCalOutEvent {
	/** The speed_. */
	private double speed_;
	
	/** The min speed_. */
	private double minSpeed_;
	
	/** The max speed_. */
	private double maxSpeed_;

	/** The speed out of range_. */
	private boolean speedOutOfRange_;
	
	@Override
	public void display() {
		System.out.println("JAPI_CAL_OUT_CURRENT_SPEED_Event: ");
	}
	
	@Override
	public void serialize(InxSocket socket, InxOutV11 v) {
		outHead(v, JAPI_CAL_OUT_CURRENT_SPEED);
		// The fields go out as deserialize reads them: speed, min and max as 32-bit floats, then
		// the range flag as one byte.
		v.outF32((float) speed_);
		v.outF32((float) minSpeed_);
		v.outF32((float) maxSpeed_);
		v.outS8((byte) (speedOutOfRange_ ? 1 : 0));
		length_ = v.outEnd();
		socket.send(v.txbuf, 0, length_);
	}

	@Override
	public void deserialize(InxInV11 v) {
		getPortId(v);
		// Incoming values are 32-bit floats widened to double, so they carry only float precision.
		// The order is speed, min, max, then the flag byte.
		speed_ = v.inpF32();
		minSpeed_ = v.inpF32();
		maxSpeed_ = v.inpF32();
		// Any nonzero byte, including a negative one, counts as out of range.
		speedOutOfRange_ = v.inpS8() != 0;
	}
	
	/**
	 * Speed.
	 *
	 * @return the double
	 */
	public double speed() { return speed_; }
	
	/**
	 * Min speed.
	 *
	 * @return the double
	 */
	public double minSpeed() { return minSpeed_; }
	
	/**
	 * Max speed.
	 *
	 * @return the double
	 */
	public double maxSpeed() { return maxSpeed_; }
	
	/**
	 * Speed out of range.
	 *
	 * @return true, if successful
	 */
	public boolean speedOutOfRange() { return speedOutOfRange_; }
	
	/**
	 * Sets the speed.
	 *
	 * @param s the new speed
	 */
	public void setSpeed(double s) { speed_ = s; }
	
	/**
	 * Sets the min speed.
	 *
	 * @param s the new min speed
	 */
	public void setMinSpeed(double s) { minSpeed_ = s; }
	
	/**
	 * Sets the max speed.
	 *
	 * @param s the new max speed
	 */
	public void setMaxSpeed(double s) { maxSpeed_ = s; }
	
	/**
	 * Sets the speed out of range.
	 *
	 * @param yesNo the new speed out of range
	 */
	public void setSpeedOutOfRange(boolean yesNo) { speedOutOfRange_ = yesNo; }
	
}
