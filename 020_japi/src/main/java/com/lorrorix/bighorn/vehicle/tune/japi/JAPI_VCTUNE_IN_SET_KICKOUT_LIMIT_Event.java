/*
 * Carries the high pressure kick-out limit as a signed 32-bit integer. serialize prints the event,
 * writes the header and the limit, then sends. deserialize reads the port id and then the integer.
 */
package com.lorrorix.bighorn.vehicle.tune.japi;

import com.lorrorix.communications.inx.InxInV11;
import com.lorrorix.communications.inx.InxOutV11;
import com.lorrorix.communications.inx.InxSocket;

/**
 * Set the kick out pressure limit for the high pressure
 *
 */
public class JAPI_VCTUNE_IN_SET_KICKOUT_LIMIT_Event extends JapiVcTuneInEvent
{

	public int highPressureLimit_;

    public JAPI_VCTUNE_IN_SET_KICKOUT_LIMIT_Event()
    {
    }

    public void display()
    {
		System.out.println("JAPI_VCTUNE_IN_SET_KICKOUT_LIMIT_Event: " + "chan: " + highPressureLimit_);
    }

	public void serialize(InxSocket socket, InxOutV11 oin)
	{
		// Because display is called here, every send prints the limit value to standard output.
		display();
		outHead(oin, JAPI_VCTUNE_IN_SET_KICKOUT_LIMIT);
		oin.outS32(highPressureLimit_);
		length_ = oin.outEnd();
		socket.send(oin.txbuf, 0, length_);
	}

	public void deserialize(InxInV11 iin)
	{
		getPortId(iin);
		highPressureLimit_ = iin.inpS32();
	}
}
