/*
 * Quit message with an empty body: serialize writes the header and sends it, and deserialize reads
 * only the port id.
 */
package com.lorrorix.bighorn.vehicle.calibration.japi;

import com.lorrorix.communications.inx.InxInV11;
import com.lorrorix.communications.inx.InxOutV11;
import com.lorrorix.communications.inx.InxSocket;

/** The Class JAPI_CAL_IN_QUIT_Event.
 *
 */
public class JAPI_CAL_IN_QUIT_Event extends JapiCalInEvent {
	@Override
	public void display() {
		System.out.println("JAPI_CAL_IN_QUIT_Event: ");
	}
	
	@Override
	public void serialize(InxSocket socket, InxOutV11 v) {
		outHead(v, JAPI_CAL_IN_QUIT);
		length_ = outEnd(v);
		socket.send(v.txbuf, 0, length_);
	}

	@Override
	public void deserialize(InxInV11 v) {
		// No other field follows on the wire, so nothing else is read.
		getPortId(v);
	}
}
