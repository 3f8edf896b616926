/*
 * A header-only request with no payload. serialize prints the event, writes the header, closes the
 * frame and sends it. deserialize only consumes the port id.
 */
package com.lorrorix.bighorn.vehicle.tune.japi;

import com.lorrorix.communications.inx.InxInV11;
import com.lorrorix.communications.inx.InxOutV11;
import com.lorrorix.communications.inx.InxSocket;

/**
 * Requests the serial number, fw, vehicle type from the SAM
 *
 */
public class JAPI_VCTUNE_IN_GET_SAM_CONFIG_REQ_Event extends JapiVcTuneInEvent
{

    public JAPI_VCTUNE_IN_GET_SAM_CONFIG_REQ_Event()
    {
    }

    public void display()
    {
        System.out.println("JAPI_VCTUNE_IN_GET_SAM_CONFIG_REQ_Event");
    }

	public void serialize(InxSocket socket, InxOutV11 oin)
	{
		display();
		outHead(oin, JAPI_VCTUNE_IN_GET_SAM_CONFIG_REQ);
		length_ = oin.outEnd();
		socket.send(oin.txbuf, 0, length_);
	}

	public void deserialize(InxInV11 iin)
	{
		getPortId(iin);
	}
}
