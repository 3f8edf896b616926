/*
 * Sends a header-only end-session frame and reads one back by port id alone; display prints the
 * inherited session id.
 */
package com.lorrorix.bighorn.vehicle.config.japi;

import com.lorrorix.communications.inx.InxInV11;
import com.lorrorix.communications.inx.InxOutV11;
import com.lorrorix.communications.inx.InxSocket;

public class JAPI_CFG_IN_END_SESSION_Event extends JapiCfgInEvent {

	@Override
	public void display() {
		System.out.println("JAPI_CFG_IN_END_SESSION_Event: " +
				"sessionId_ = " + mnSessionId_);
	}

	public void serialize(InxSocket socket, InxOutV11 out) {
		outHead(out, JAPI_CFG_IN_END_SESSION);
		// outEnd runs last, since its return is the count of bytes sent.
		length_ = outEnd(out);
		socket.send(out.txbuf, 0, length_);
	}

	public void deserialize(InxInV11 in) {
		getPortId(in);
	}
}
