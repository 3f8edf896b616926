/*
 * Startup message carrying no fields: serialize sends the header alone, and deserialize reads only
 * the port id.
 */
package com.lorrorix.bighorn.vehicle.calibration.japi;

import com.lorrorix.communications.inx.InxInV11;
import com.lorrorix.communications.inx.InxOutV11;
import com.lorrorix.communications.inx.InxSocket;

/** The Class JAPI_CAL_IN_STARTUP_Event.
 *
 */
public class JAPI_CAL_IN_STARTUP_Event extends JapiCalInEvent {
	@Override
	public void display() {
		System.out.println("JAPI_CAL_IN_STARTUP_Event: ");
	}
	
	@Override
	public void serialize(InxSocket socket, InxOutV11 v) {
		// The header is written before outEnd, whose result is the byte count sent.
		outHead(v, JAPI_CAL_IN_STARTUP);
		length_ = outEnd(v);
		socket.send(v.txbuf, 0, length_);
	}
	
	@Override
	public void deserialize(InxInV11 v) {
		getPortId(v);
	}

}
