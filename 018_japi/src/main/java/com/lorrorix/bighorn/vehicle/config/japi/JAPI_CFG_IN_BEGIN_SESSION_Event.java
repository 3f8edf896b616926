/*
 * Sends a header-only begin-session frame and reads one back by port id alone.
 */
package com.lorrorix.bighorn.vehicle.config.japi;

import com.lorrorix.communications.inx.InxInV11;
import com.lorrorix.communications.inx.InxOutV11;
import com.lorrorix.communications.inx.InxSocket;

public class JAPI_CFG_IN_BEGIN_SESSION_Event extends JapiCfgInEvent {

	@Override
	public void display() {
		System.out.println("JAPI_CFG_IN_BEGIN_SESSION_Event: \n" +
				"\tRequested ID = " + mnSessionId_);
	}

	public void serialize(InxSocket socket, InxOutV11 out) {
		outHead(out, JAPI_CFG_IN_BEGIN_SESSION);
		// The value from outEnd is the byte count sent from the start of txbuf.
		length_ = outEnd(out);
		socket.send(out.txbuf, 0, length_);
	}

	public void deserialize(InxInV11 in) {
		getPortId(in);
	}

}
