/*
 * Requests export of one channel. serialize prints the event, writes the header and channel_ as a
 * signed 32-bit integer, then sends. deserialize reads the port id and then that integer.
 */
package com.lorrorix.bighorn.vehicle.tune.japi;

import com.lorrorix.communications.inx.InxInV11;
import com.lorrorix.communications.inx.InxOutV11;
import com.lorrorix.communications.inx.InxSocket;

/**
* Requests export of the given channel.
*/
public class JAPI_VCTUNE_IN_EXPORT_CHAN_Event extends JapiVcTuneInEvent
{

	public int channel_;

    public JAPI_VCTUNE_IN_EXPORT_CHAN_Event()
    {
    }

    public void display()
    {
		System.out.println("JAPI_VCTUNE_IN_EXPORT_CHAN_Event: " + "chan: " + channel_);
    }

	public void serialize(InxSocket socket, InxOutV11 oin)
	{
		// display runs before the frame is built, so every send prints the channel number to
		// standard output.
		display();
		outHead(oin, JAPI_VCTUNE_IN_EXPORT_CHAN);
		oin.outS32(channel_);
		length_ = oin.outEnd();
		socket.send(oin.txbuf, 0, length_);
	}

	public void deserialize(InxInV11 iin)
	{
		getPortId(iin);
		channel_ = iin.inpS32();
	}
}
