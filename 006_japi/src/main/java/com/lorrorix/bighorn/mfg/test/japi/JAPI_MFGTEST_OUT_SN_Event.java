/*
 * Holds a serial number returned by the test target: deserialize reads the common header, a
 * one-byte count and that many bytes, and keeps at most 31 of them in sn_ followed by a zero byte.
 */
package com.lorrorix.bighorn.mfg.test.japi;

import com.lorrorix.communications.inx.InxInV11;
import com.lorrorix.communications.inx.InxOutV11;
import com.lorrorix.communications.inx.InxSocket;

public class JAPI_MFGTEST_OUT_SN_Event extends JapiMfgTestOutEvent
{
	public int len_;
	public byte[] sn_ = new byte[32];

	public JAPI_MFGTEST_OUT_SN_Event() {
		super();
	}

	public void onReceived(byte bType) {

	}
	public void display(InxInV11 packet) {
        System.out.println("\nJAPI_MFGTEST_OUT_SN_Event: ");
		displayBase(packet);
	}

	public void serialize(InxSocket socket, InxOutV11 packet)
	{
		outHead(packet, JapiMfgTestOutEvent.JAPI_MFGTEST_OUT_SN);
		mnLength_ = outEnd(packet);
		socket.send(packet.txbuf, 0, mnLength_);
	}
	public void deserialize(InxInV11 packet)
	{
		getPortId(packet);

		int count = packet.inpU8();
		// One slot is kept for the terminator: a count of 40 gives len_ = min(40, 31) = 31, and a
		// count of 5 gives 5 with sn_[5] = 0.
		len_ = Math.min(count, sn_.length - 1);
		// The loop runs to count, not len_, so extra bytes are still consumed and the read
		// position ends after the message; only the first len_ bytes are stored.
		for (int i=0; i<count; i++){
			byte b = packet.inpS8();
			if (i < len_) {
				sn_[i] = b;
			}
		}
		sn_[len_] = '\0';

	}
}
