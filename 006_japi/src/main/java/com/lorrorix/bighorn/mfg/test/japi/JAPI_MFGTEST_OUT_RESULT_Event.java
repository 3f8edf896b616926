/*
 * Holds the result message from the test target: deserialize reads the common header, then a
 * version, a time value and four one-byte values into public fields, and display prints the header
 * fields.
 */
package com.lorrorix.bighorn.mfg.test.japi;

import com.lorrorix.communications.inx.InxInV11;
import com.lorrorix.communications.inx.InxOutV11;
import com.lorrorix.communications.inx.InxSocket;

public class JAPI_MFGTEST_OUT_RESULT_Event extends JapiMfgTestOutEvent
{
	public double ver_;
	public int tsec_;

	public int pfRS422_;
	public int pfCAN_;
	public int pfCF_;
	public int pfUSB_;

	public JAPI_MFGTEST_OUT_RESULT_Event() {
		super();

	}

	public void onReceived(byte bType) {

	}

	public void display(InxInV11 packet) {
        System.out.println("\nJAPI_MFGTEST_OUT_RESULT_Event: ");
		displayBase(packet);
	}
	public void serialize(InxSocket socket, InxOutV11 packet)
	{
		// Only the header is written; none of the result fields are sent.
		outHead(packet, JapiMfgTestOutEvent.JAPI_MFGTEST_OUT_RESULT);
		mnLength_ = outEnd(packet);
		socket.send(packet.txbuf, 0, mnLength_);
	}
	public void deserialize(InxInV11 packet)
	{
		getPortId(packet);

		// Fields are read in the order the sender wrote them; each of the last four is one
		// unsigned byte, from 0 to 255.
		ver_ = packet.inpF64();
		tsec_ = packet.inpS32();
		pfRS422_ = packet.inpU8();
		pfCAN_ = packet.inpU8();
		pfCF_ = packet.inpU8();
		pfUSB_ = packet.inpU8();
	}
}
