/*
 * A keepalive with no payload. serialize writes only the header, closes the frame with the
 * inherited outEnd and sends it. deserialize reads just the port id.
 */
package com.lorrorix.bighorn.vehicle.tune.japi;

import com.lorrorix.communications.inx.InxInV11;
import com.lorrorix.communications.inx.InxOutV11;
import com.lorrorix.communications.inx.InxSocket;

/**
 * Keepalive message.
*/
public class JAPI_VCTUNE_IN_KEEPALIVE_Event extends JapiVcTuneInEvent
{

	/**
	 * dummy_ is neither written by serialize nor read by deserialize, so it never travels on the
	 * wire.
	 */
	public short dummy_;

    public JAPI_VCTUNE_IN_KEEPALIVE_Event()
    {
    }

	public void display()
    {
        System.out.println("JAPI_VCTUNE_IN_KEEPALIVE_Event: ");
    }

    public void serialize(InxSocket socket, InxOutV11 oin)
    {
        outHead(oin, JAPI_VCTUNE_IN_KEEPALIVE);
        length_ = outEnd(oin);
        socket.send(oin.txbuf, 0, length_);
    }

    public void deserialize(InxInV11 iin)
    {
        getPortId(iin);
    }
}
