/*
 * Carries the result of a vehicle edit as a signed 32-bit integer. serialize writes the header and
 * the integer, then sends. deserialize reads the port id and then the integer.
 */
package com.lorrorix.bighorn.vehicle.tune.japi;

import com.lorrorix.communications.inx.InxInV11;
import com.lorrorix.communications.inx.InxOutV11;
import com.lorrorix.communications.inx.InxSocket;

/**
* Result of a vehicle edit.
*/
public class JAPI_VCTUNE_OUT_EDIT_DONE_Event extends JapiVcTuneOutEvent
{

	/**
	 * The field is package-private with no accessor, so only code in this package can read it.
	 */
	int isOk_;

    public JAPI_VCTUNE_OUT_EDIT_DONE_Event()
    {
    }

	public void display(InxInV11 iin)
    {
        System.out.println("JAPI_VCTUNE_OUT_EDIT_DONE_Event:"
        + "\n\tisOk = " + isOk_);
    }

    public void serialize(InxSocket socket, InxOutV11 oin)
    {
        outHead(oin, JAPI_VCTUNE_OUT_EDIT_DONE);
        oin.outS32(isOk_);
        length_ = oin.outEnd();
        socket.send(oin.txbuf, 0, length_);
    }

    public void deserialize(InxInV11 iin)
    {
        getPortId(iin);
        isOk_ = iin.inpS32();
    }
}
