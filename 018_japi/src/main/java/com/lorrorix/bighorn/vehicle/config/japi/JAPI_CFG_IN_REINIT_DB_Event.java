/*
 * Sends a header-only reinit-db frame and reads one back by port id alone; display prints only the
 * event name.
 */
package com.lorrorix.bighorn.vehicle.config.japi;

import com.lorrorix.communications.inx.InxInV11;
import com.lorrorix.communications.inx.InxOutV11;
import com.lorrorix.communications.inx.InxSocket;

public class JAPI_CFG_IN_REINIT_DB_Event extends JapiCfgInEvent {

	@Override
	public void display() {
		System.out.println("JAPI_CFG_IN_REINIT_DB_Event");
	}

	public void serialize(InxSocket socket, InxOutV11 out) {
		outHead(out, JAPI_CFG_IN_REINIT_DB);
		// outEnd's return sets how many txbuf bytes are sent.
		length_ = outEnd(out);
		socket.send(out.txbuf, 0, length_);
	}

	public void deserialize(InxInV11 in) {
		getPortId(in);
	}
}
