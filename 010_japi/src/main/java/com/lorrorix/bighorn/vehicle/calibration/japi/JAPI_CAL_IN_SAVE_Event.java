/*
 * Save message with no payload: serialize writes the header, ends the message to get its length,
 * and sends that many bytes of txbuf.
 */
package com.lorrorix.bighorn.vehicle.calibration.japi;

import com.lorrorix.communications.inx.InxInV11;
import com.lorrorix.communications.inx.InxOutV11;
import com.lorrorix.communications.inx.InxSocket;

/** The Class JAPI_CAL_IN_SAVE_Event.
 *
 */
public class JAPI_CAL_IN_SAVE_Event extends JapiCalInEvent {
	@Override
	public void display() {
		System.out.println("JAPI_CAL_IN_SAVE_Event: ");
	}
	
	@Override
	public void serialize(InxSocket socket, InxOutV11 v) {
		outHead(v, JAPI_CAL_IN_SAVE);
		length_ = v.outEnd();
		socket.send(v.txbuf, 0, length_);
	}
	
	@Override
	public void deserialize(InxInV11 v) {
		// Only the port id is read.
		getPortId(v);
	}
}
