/*
 * Carries a version number, attitude and turn-rate readings, motor drive values, a kickout type, a
 * status word and a ping flag as one binary message. serialize narrows several int and boolean
 * fields to their wire widths before writing them. deserialize reads the header fields through
 * getPortId, then each field in the same order. display prints one labelled line per field, with
 * the version shown as hardware.major.minor followed by the build number.
 */
package com.lorrorix.bighorn.vehicle.tune.japi;

import com.lorrorix.communications.inx.InxInV11;
import com.lorrorix.communications.inx.InxOutV11;
import com.lorrorix.communications.inx.InxSocket;

/**
 * <b>JAPI_VCTUNE_OUT_STRMEAS_ONTRAC2_Event</b> 
 * Event to measure the guidepath steering channel
 *
 * @see JapiVcTuneInEvent
 * @see JapiVcTuneOutEvent
 */
public class JAPI_VCTUNE_OUT_STRMEAS_ONTRAC2_Event extends JapiVcTuneOutEvent {

   public int  minor_;
   public int  major_;
   public int  hardware_;
   public int  engineering_;
   public double pitch_;
   public double roll_;
   public double yawRateGyro_;
   public double turnRate_;
   public float  motorCurrent_;
   public int    pwmOutput_;
   public int    kickoutType_;
   public long   status_;
   public int    disengageSensitivity_;
   public boolean ping_;
   
	public void display() {
		System.out.println("JAPI_VCTUNE_OUT_STRMEAS_ONTRAC2_Event: ");
		System.out.println("version  = "+hardware_+"."+major_+"."+minor_+" build "+engineering_);
		System.out.println("pitch = "+pitch_);
		System.out.println("roll = "+roll_);
		System.out.println("Yaw Rate Gyro = "+yawRateGyro_);
		System.out.println("Turn Rate = "+turnRate_);
		System.out.println("Motor Current = "+motorCurrent_);
		System.out.println("PWM Output = "+pwmOutput_);
		System.out.println("Kickout Type = "+kickoutType_);
		System.out.println("Status = "+status_);
		System.out.println("Kickout Sensitivity = "+disengageSensitivity_);
		System.out.println("Ping = "+ping_);
	}
	
	public void serialize(InxSocket sock, InxOutV11 buff) {
		outHead( buff, JAPI_VCTUNE_OUT_STRMEAS_ONTRAC2);
		// The (byte) casts keep only the low 8 bits, so a version part of 300 goes out as 44. Only
		// values from 0 to 255 fit in the byte.
		buff.outU8((byte)minor_);
		buff.outU8((byte)major_);
		buff.outU8((byte)hardware_);
		buff.outU8((byte)engineering_);
		buff.outF64(pitch_);
		buff.outF64(roll_);
		buff.outF64(yawRateGyro_);
		buff.outF64(turnRate_);
		buff.outF32(motorCurrent_);
		buff.outS32(pwmOutput_);
		buff.outU8((byte)kickoutType_);
		// A long can hold every unsigned 32-bit value; for example, 0xFFFFFFFF stays 4294967295,
		// where an int would turn negative.
		buff.outU32(status_);
		buff.outU32(disengageSensitivity_);
		// ping_ is sent as 1 or 0. When the message is read, any nonzero byte gives true.
		buff.outU8((byte)(ping_ ? 1 : 0));
		
		length_ = buff.outEnd();
		sock.send( buff.txbuf, 0, length_ );
	}

	public void deserialize(InxInV11 in) {
		getPortId(in);
		minor_					= in.inpU8();
		major_					= in.inpU8();
		hardware_				= in.inpU8();
		engineering_					= in.inpU8();
		pitch_					= in.inpF64();
		roll_						= in.inpF64();
		yawRateGyro_			= in.inpF64();
		turnRate_				= in.inpF64();
		motorCurrent_			= in.inpF32();
		pwmOutput_				= in.inpS32();
		kickoutType_			= in.inpU8();
		status_					= in.inpU32();
		disengageSensitivity_= in.inpS32();
		ping_						= (in.inpU8() != 0);
	}
}
