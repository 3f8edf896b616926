/*
 * An outbound alarm with no payload. serialize writes the header, closes the frame with the
 * inherited outEnd and sends it. deserialize reads only the port id.
 */
package com.lorrorix.bighorn.vehicle.tune.japi;

import com.lorrorix.communications.inx.InxInV11;
import com.lorrorix.communications.inx.InxOutV11;
import com.lorrorix.communications.inx.InxSocket;

/**
 * Alarm event without payload.
*/
public class JAPI_VCTUNE_OUT_ALARM_Event extends JapiVcTuneOutEvent
{

	/**
	 * dummy_ is not carried in the frame.
	 */
	public int dummy_;

    public JAPI_VCTUNE_OUT_ALARM_Event()
    {
    }

	public void display()
    {
        System.out.println("JAPI_VCTUNE_OUT_ALARM_Event: " + "\n");
    }

    public void serialize(InxSocket socket, InxOutV11 oin)
    {
        outHead(oin, JAPI_VCTUNE_OUT_ALARM);
        length_ = outEnd(oin);
        socket.send(oin.txbuf, 0, length_);
    }

    public void deserialize(InxInV11 iin)
    {
        getPortId(iin);
    }
}
