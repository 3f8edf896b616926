/*
 * Carries a key press as a command code, a mode byte and a percentage. serialize writes the
 * header, cmd_ and mode_ as signed bytes, then percent_ as a 64-bit float, and sends. deserialize
 * reads the port id and then the same three fields in that order. clear zeroes all three so an
 * instance can be reused between presses.
 */
package com.lorrorix.bighorn.vehicle.tune.japi;

import com.lorrorix.communications.inx.InxInV11;
import com.lorrorix.communications.inx.InxOutV11;
import com.lorrorix.communications.inx.InxSocket;

//
// Command      Equivalent Output
// 1=Hard left, 2=Percent left, 3=Zero, 4=Percent right, 5=Hard right, 6=Stop
//
public class JAPI_VCTUNE_IN_KEYPRESS_Event extends JapiVcTuneInEvent
{

	// Button codes
	public final static short UNKNOWN_BUTTON = 0;
	/**
	 * These are the values cmd_ carries, matching the numbering in the table above; 0 is
	 * UNKNOWN_BUTTON.
	 */
	public final static short HARD_LEFT_BUTTON = 1;
	public final static short PERCENT_LEFT_BUTTON = 2;
	public final static short ZERO_BUTTON = 3;
	public final static short PERCENT_RIGHT_BUTTON = 4;
	public final static short HARD_RIGHT_BUTTON = 5;
	public final static short STOP_BUTTON = 6;


	public byte cmd_;
	public byte mode_;
	/**
	 * percent_ is written after the two byte fields, so the reader must take both bytes before the
	 * double.
	 */
	public double percent_;

    public JAPI_VCTUNE_IN_KEYPRESS_Event()
    {
    }

	public void clear()
    {
        cmd_ = 0;
        mode_ = 0;
        percent_ = 0.0;
    }

	public void display()
	{
		System.out.println("JAPI_VCTUNE_IN_KEYPRESS_Event: " + "cmd: " + cmd_ + ", mode: " + mode_ + " percent: " + percent_);
	}

	public void serialize(InxSocket socket, InxOutV11 oin)
	{
	 	outHead(oin, JAPI_VCTUNE_IN_KEYPRESS);
		oin.outS8(cmd_);
		oin.outS8(mode_);
		oin.outF64(percent_);
		length_ = oin.outEnd();
		socket.send(oin.txbuf, 0, length_);
	}

	public void deserialize(InxInV11 iin)
	{
		getPortId(iin);
		cmd_ = iin.inpS8();
		mode_ = iin.inpS8();
		percent_ = iin.inpF64();
	}
}
