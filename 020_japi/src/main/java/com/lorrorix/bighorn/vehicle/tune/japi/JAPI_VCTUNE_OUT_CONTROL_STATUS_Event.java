/*
 * Carries six status flags from the tuner, each as a signed byte. serialize writes the header,
 * then the flags in the fixed order valid, active, ready, openloop, calib, control, and sends.
 * deserialize reads the port id and the flags in that same order, so changing the order on one
 * side shifts every later flag into the wrong field. display prints the flags space-separated in
 * that order.
 */
package com.lorrorix.bighorn.vehicle.tune.japi;

import com.lorrorix.communications.inx.InxInV11;
import com.lorrorix.communications.inx.InxOutV11;
import com.lorrorix.communications.inx.InxSocket;

/**
* Status returned from the Valve Tuner.
*/
public class JAPI_VCTUNE_OUT_CONTROL_STATUS_Event extends JapiVcTuneOutEvent
{

	/**
	 * The flag bytes are copied as they are; nothing here interprets their values.
	 */
	public byte isValid_;
	public byte isActive_;
	public byte isReady_;
	public byte isOpenloop_;
	public byte isCalib_;
	public byte isControl_;

    public JAPI_VCTUNE_OUT_CONTROL_STATUS_Event()
    {
    }

	public void display()
    {
        System.out.println("JAPI_VCTUNE_OUT_CONTROL_STATUS_Event: "
        	+ isValid_
        	+ " " + isActive_
        	+ " " + isReady_
        	+ " " + isOpenloop_
        	+ " " + isCalib_
        	+ " " + isControl_);
    }

    public void serialize(InxSocket socket, InxOutV11 oin)
    {
        outHead(oin, JAPI_VCTUNE_OUT_CONTROL_STATUS);
        oin.outS8(isValid_);
        oin.outS8(isActive_);
        oin.outS8(isReady_);
        oin.outS8(isOpenloop_);
        oin.outS8(isCalib_);
        oin.outS8(isControl_);
        length_ = oin.outEnd();
        socket.send(oin.txbuf, 0, length_);
    }

    public void deserialize(InxInV11 iin)
    {
        getPortId(iin);
        isValid_ = iin.inpS8();
        isActive_ = iin.inpS8();
        isReady_ = iin.inpS8();
        isOpenloop_ = iin.inpS8();
        isCalib_ = iin.inpS8();
        isControl_ = iin.inpS8();
    }
}
