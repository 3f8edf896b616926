/*
 * A header-only request for the vehicle configuration. serialize writes the header, closes the
 * frame with the inherited outEnd and sends it. deserialize reads only the port id.
 */
package com.lorrorix.bighorn.vehicle.tune.japi;

import com.lorrorix.communications.inx.InxInV11;
import com.lorrorix.communications.inx.InxOutV11;
import com.lorrorix.communications.inx.InxSocket;

/**
* Request the vehicle configuration parameters.
*/
public class JAPI_VCTUNE_IN_REQ_EDIT_VEHICLE_Event extends JapiVcTuneInEvent
{

    public JAPI_VCTUNE_IN_REQ_EDIT_VEHICLE_Event()
    {
    }

    public void display()
    {
		System.out.println("JAPI_VCTUNE_IN_REQ_EDIT_VEHICLE_Event");
    }

	public void serialize(InxSocket socket, InxOutV11 oin)
	{
		outHead(oin, JAPI_VCTUNE_IN_REQ_EDIT_VEHICLE);
		length_ = outEnd(oin);
		socket.send(oin.txbuf, 0, length_);
	}

	public void deserialize(InxInV11 iin)
	{
		getPortId(iin);
	}
}
