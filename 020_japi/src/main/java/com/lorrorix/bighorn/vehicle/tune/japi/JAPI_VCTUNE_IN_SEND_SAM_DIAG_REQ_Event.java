/*
 * Carries one diagnostic message code as a signed byte. serialize writes the header, prints the
 * code, writes the byte and sends. deserialize reads the port id.
 */
package com.lorrorix.bighorn.vehicle.tune.japi;

import com.lorrorix.communications.inx.InxInV11;
import com.lorrorix.communications.inx.InxOutV11;
import com.lorrorix.communications.inx.InxSocket;

/**
 * Requests a SAM diagnostic message.
 */
public class JAPI_VCTUNE_IN_SEND_SAM_DIAG_REQ_Event extends JapiVcTuneInEvent
{

	public byte samDiagMessage_;

    public JAPI_VCTUNE_IN_SEND_SAM_DIAG_REQ_Event()
    {
    }

    public void display()
    {
        System.out.println("JAPI_VCTUNE_IN_SEND_SAM_DIAG_REQ_Event:");

    }

	public void serialize(InxSocket socket, InxOutV11 oin)
	{
		outHead(oin, JAPI_VCTUNE_IN_SEND_SAM_DIAG_REQ);
		// The print does not write to oin, so it has no effect on the frame contents.
		System.out.println("\nsamDiagMessage_: " + samDiagMessage_);
		oin.outS8(samDiagMessage_);
		length_ = oin.outEnd();
		socket.send(oin.txbuf, 0, length_);
	}

	public void deserialize(InxInV11 iin)
	{
		getPortId(iin);
	}

}
