/*
 * Advanced message with no body: serialize sends only the type header, and deserialize reads only
 * the port id.
 */
package com.lorrorix.bighorn.vehicle.calibration.japi;

import com.lorrorix.communications.inx.InxInV11;
import com.lorrorix.communications.inx.InxOutV11;
import com.lorrorix.communications.inx.InxSocket;

/** The Class JAPI_CAL_IN_ADVANCED_Event.
 *
 */
public class JAPI_CAL_IN_ADVANCED_Event extends JapiCalInEvent {
	@Override
	public void display() {
		System.out.println("JAPI_CAL_IN_ADVANCED: ");
	}
	
	@Override
	public void serialize(InxSocket socket, InxOutV11 v) {
		outHead(v, JAPI_CAL_IN_ADVANCED);
		// The returned length is how many bytes of txbuf the next line sends.
		length_ = outEnd(v);
		socket.send(v.txbuf, 0, length_);
	}
	
	@Override
	public void deserialize(InxInV11 v) {
		getPortId(v);
	}
}
