/*
 * Sends the start-test request: serialize writes the common header with subtype
 * JAPI_MFGTEST_IN_START_TEST, then ver_ and tsec_, and sends the buffer; deserialize reads only
 * the header fields.
 */
package com.lorrorix.bighorn.mfg.test.japi;

import com.lorrorix.communications.inx.InxInV11;
import com.lorrorix.communications.inx.InxOutV11;
import com.lorrorix.communications.inx.InxSocket;

public class JAPI_MFGTEST_IN_START_TEST_Event extends JapiMfgTestInEvent
{
	public double ver_;
	public int tsec_;

	public JAPI_MFGTEST_IN_START_TEST_Event() {
		super();

	}
	public void display()
	{
		System.out.println("JAPI_MFGTEST_IN_STRAT_TEST_Event: \n\tSeesion ID = "+mnSessionId_);
	}
	public void serialize(InxSocket socket, InxOutV11 packet)
	{
		outHead(packet, JapiMfgTestInEvent.JAPI_MFGTEST_IN_START_TEST);

		// The body is a 64-bit float followed by a 32-bit integer, and the receiver must read them
		// in that order.
		packet.outF64(ver_);
		packet.outS32(tsec_);

		length_ = outEnd(packet);
		socket.send(packet.txbuf, 0, length_);
		System.out.println("JAPI_MFGTEST_IN_START_TEST serialize: ver="+ver_+" tsec="+tsec_);
	}

	public void deserialize(InxInV11 packet)
	{
		getPortId(packet);
	}
}
