/*
 * Asks the tuning library to start: serialize sends only the shared header and event id
 * JAPI_TUNING_IN_START with no body, and deserialize takes only the routing fields.
 */
package com.lorrorix.bighorn.vehicle.tuning.japi;

import com.lorrorix.communications.inx.InxInV11;
import com.lorrorix.communications.inx.InxOutV11;
import com.lorrorix.communications.inx.InxSocket;

public class JAPI_TUNING_IN_START_Event extends JapiTuningInEvent {

	@Override
	public void display(){
		System.out.println("JAPI_TUNING_IN_START_Event: ");
	}
	public void serialize(InxSocket socket, InxOutV11 v){
		outHead(v, JapiTuningInEvent.JAPI_TUNING_IN_START);
		length_=v.outEnd();
		socket.send( v.txbuf, 0, length_ );
	}
	public void deserialize(InxInV11 v){
		getPortId( v );
	}
}
