/*
 * Carries the remote switch state as one signed byte. serialize writes the header, prints the
 * value, writes the byte and sends. deserialize reads the port id and then that byte.
 */
package com.lorrorix.bighorn.vehicle.tune.japi;

import com.lorrorix.communications.inx.InxInV11;
import com.lorrorix.communications.inx.InxOutV11;
import com.lorrorix.communications.inx.InxSocket;

/**
 * The remote toggle switch was depressed or released
 */
public class JAPI_VCTUNE_IN_REMOTE_SWITCH_Event extends JapiVcTuneInEvent
{

	public byte remoteSwitchEnabled_;

    public JAPI_VCTUNE_IN_REMOTE_SWITCH_Event()
    {
    }

    public void display()
    {
        System.out.println("JAPI_VCTUNE_IN_REMOTE_SWITCH_Event:");

    }

	public void serialize(InxSocket socket, InxOutV11 oin)
	{
		outHead(oin, JAPI_VCTUNE_IN_REMOTE_SWITCH);
		// The print sits between the header and the payload but does not touch oin, so the byte
		// order in the frame is unchanged.
		System.out.println("\nremoteSwitchEnabled_: " + remoteSwitchEnabled_);
		oin.outS8(remoteSwitchEnabled_);
		length_ = oin.outEnd();
		socket.send(oin.txbuf, 0, length_);
	}

	public void deserialize(InxInV11 iin)
	{
		getPortId(iin);
		remoteSwitchEnabled_ = iin.inpS8();
	}

}
