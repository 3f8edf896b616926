/*
 * Carries the vehicle type as a single signed byte. serialize writes the header and the byte, then
 * sends. deserialize reads the port id.
 */
package com.lorrorix.bighorn.vehicle.tune.japi;

import com.lorrorix.communications.inx.InxInV11;
import com.lorrorix.communications.inx.InxOutV11;
import com.lorrorix.communications.inx.InxSocket;

/**
 * Sets the vehicle type configuration.
 *
 */
public class JAPI_VCTUNE_IN_SET_SA_CONFIG_Event extends JapiVcTuneInEvent
{

	/**
	 * Starts at 0, so sending without assigning a type transmits 0.
	 */
	public byte vehicleType_ = 0;

    public JAPI_VCTUNE_IN_SET_SA_CONFIG_Event()
    {
    }

    public void display()
    {
		System.out.println("JAPI_VCTUNE_IN_SEND_SA_CONFIG_Event: vehicleType: " + vehicleType_);
    }

	public void serialize(InxSocket socket, InxOutV11 oin)
	{
		outHead(oin, JAPI_VCTUNE_IN_SET_SA_CONFIG);
		oin.outS8(vehicleType_);
		length_ = oin.outEnd();
		socket.send(oin.txbuf, 0, length_);
	}

	public void deserialize(InxInV11 iin)
	{
		getPortId(iin);
	}
}
