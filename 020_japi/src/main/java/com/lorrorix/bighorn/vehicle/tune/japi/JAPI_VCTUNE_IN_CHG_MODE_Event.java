/*
 * Carries a one-byte mode request between the tuner peers. serialize writes the message header,
 * then mode_, then closes the frame and sends the built buffer. deserialize reads the port id and
 * then the mode byte, in the same order that serialize writes them.
 */
package com.lorrorix.bighorn.vehicle.tune.japi;

import com.lorrorix.communications.inx.InxInV11;
import com.lorrorix.communications.inx.InxOutV11;
import com.lorrorix.communications.inx.InxSocket;

/**
* Event received to change the VT use mode.
*/
public class JAPI_VCTUNE_IN_CHG_MODE_Event extends JapiVcTuneInEvent
{

	// Modes
	public final static short UNKNOWN_MODE = 0;
	/**
	 * These are the codes that mode_ carries; clear() sets mode_ back to 0, which equals
	 * UNKNOWN_MODE.
	 */
	public final static short READY = 1;
	public final static short OPENLOOP = 2;
	public final static short LORRORIX = 3;
	public final static short CALIBRATE = 4;
	public final static short OPENLOOP_TURN = 5;

	public byte mode_;

    public JAPI_VCTUNE_IN_CHG_MODE_Event()
    {
    }

	public void clear()
    {
        mode_ = 0;
    }

	public void display()
	{
		System.out.println("JAPI_VCTUNE_IN_CHG_MODE_Event: " + "mode: " + mode_);
	}

	public void serialize(InxSocket socket, InxOutV11 oin)
	{
		outHead(oin, JAPI_VCTUNE_IN_CHG_MODE);
		oin.outS8(mode_);
		// outEnd closes the frame and returns its byte count, so send transmits exactly the bytes
		// written from offset 0.
		length_ = oin.outEnd();
		socket.send(oin.txbuf, 0, length_);
	}

	public void deserialize(InxInV11 iin)
	{
		getPortId(iin);
		mode_ = iin.inpS8();
	}

}
