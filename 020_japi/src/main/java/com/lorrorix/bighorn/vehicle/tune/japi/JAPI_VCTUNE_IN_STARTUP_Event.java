/*
 * A startup message with no payload. serialize writes the header, closes the frame with the
 * inherited outEnd and sends it. deserialize reads just the port id.
 */
package com.lorrorix.bighorn.vehicle.tune.japi;

import com.lorrorix.communications.inx.InxInV11;
import com.lorrorix.communications.inx.InxOutV11;
import com.lorrorix.communications.inx.InxSocket;

/**
* Sent to the Valve Tuner as startup.
*/
public class JAPI_VCTUNE_IN_STARTUP_Event extends JapiVcTuneInEvent
{

	/**
	 * dummy_ is not written to or read from the frame.
	 */
	public short dummy_;

    public JAPI_VCTUNE_IN_STARTUP_Event()
    {
    }

	public void display()
    {
        System.out.println("JAPI_VCTUNE_IN_STARTUP_Event: ");
    }

    public void serialize(InxSocket socket, InxOutV11 oin)
    {
        outHead(oin, JAPI_VCTUNE_IN_STARTUP);
        length_ = outEnd(oin);
        socket.send(oin.txbuf, 0, length_);
    }

    public void deserialize(InxInV11 iin)
    {
        getPortId(iin);
    }
}
