/*
 * Sends a serial number to the test target: serialize writes the common header with subtype
 * JAPI_MFGTEST_IN_SN, then the body, then sends the buffer; deserialize reads only the header
 * fields.
 */
package com.lorrorix.bighorn.mfg.test.japi;

import com.lorrorix.communications.inx.InxInV11;
import com.lorrorix.communications.inx.InxOutV11;
import com.lorrorix.communications.inx.InxSocket;

public class JAPI_MFGTEST_IN_SN_Event extends JapiMfgTestInEvent
{
	public byte len_;
	public byte[] sn_ = new byte[32];

	public JAPI_MFGTEST_IN_SN_Event() {
		super();
	}
	public void display()
	{
		System.out.println("JAPI_MFGTEST_IN_SN_Event: \n\tSeesion ID = "+mnSessionId_);
	}
	public void serialize(InxSocket socket, InxOutV11 packet)
	{
		outHead(packet, JapiMfgTestInEvent.JAPI_MFGTEST_IN_SN);

		// A one-byte count goes before the bytes so the receiver knows how many follow; a count of
		// zero sends the count alone.
		packet.outS8(len_);
		for (int i=0; i<len_;i++){
			packet.outS8(sn_[i]);
		}

		length_ = outEnd(packet);
		socket.send(packet.txbuf, 0, length_);
		System.out.println("JAPI_MFGTEST_IN_SN serialize: len="+len_);
	}

	public void deserialize(InxInV11 packet)
	{
		getPortId(packet);

	}
}
