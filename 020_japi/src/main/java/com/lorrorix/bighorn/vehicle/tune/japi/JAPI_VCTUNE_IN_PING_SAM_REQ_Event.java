/*
 * A header-only ping request. serialize writes the header, closes the frame and sends it.
 * deserialize reads just the port id.
 */
package com.lorrorix.bighorn.vehicle.tune.japi;

import com.lorrorix.communications.inx.InxInV11;
import com.lorrorix.communications.inx.InxOutV11;
import com.lorrorix.communications.inx.InxSocket;

/**
 * Ping request for the SAM.
 *
 */
public class JAPI_VCTUNE_IN_PING_SAM_REQ_Event extends JapiVcTuneInEvent
{

    public JAPI_VCTUNE_IN_PING_SAM_REQ_Event()
    {
    }

    public void display()
    {
        System.out.println("JAPI_VCTUNE_IN_PING_SAM_REQ_Event:");

    }

	public void serialize(InxSocket socket, InxOutV11 oin)
	{
		outHead(oin, JAPI_VCTUNE_IN_PING_SAM_REQ);
		length_ = oin.outEnd();
		socket.send(oin.txbuf, 0, length_);
	}

	public void deserialize(InxInV11 iin)
	{
		getPortId(iin);
	}

}
