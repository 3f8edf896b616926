/*
 * Keepalive message with no payload: serialize writes the header and sends it, and deserialize
 * consumes only the port id, so both sides agree on an empty body.
 */
package com.lorrorix.bighorn.vehicle.calibration.japi;

import com.lorrorix.communications.inx.InxInV11;
import com.lorrorix.communications.inx.InxOutV11;
import com.lorrorix.communications.inx.InxSocket;

/** The Class JAPI_CAL_IN_KEEPALIVE_Event.
 *
 */
public class JAPI_CAL_IN_KEEPALIVE_Event extends JapiCalInEvent {
	@Override
	public void display() {
		System.out.println("JAPI_CAL_IN_KEEPALIVE_Event: ");
	}
	
	@Override
	public void serialize(InxSocket socket, InxOutV11 v) {
		outHead(v, JAPI_CAL_IN_KEEPALIVE);
		length_ = outEnd(v);
		socket.send(v.txbuf, 0, length_);
	}
	
	@Override
	public void deserialize(InxInV11 v) {
		// Nothing follows the port id in this message.
		getPortId(v);
	}
}
