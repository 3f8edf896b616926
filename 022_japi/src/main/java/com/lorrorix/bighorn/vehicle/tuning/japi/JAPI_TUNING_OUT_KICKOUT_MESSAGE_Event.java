/*
 * Holds a text message received from the tuning library. deserialize copies the routing fields and
 * then reads one string, passing 1024 as the reader's bound.
 */
package com.lorrorix.bighorn.vehicle.tuning.japi;

import com.lorrorix.communications.inx.InxInV11;
import com.lorrorix.communications.inx.InxOutV11;
import com.lorrorix.communications.inx.InxSocket;

public class JAPI_TUNING_OUT_KICKOUT_MESSAGE_Event extends JapiTuningOutEvent { 
	/**
	 * Stays null until deserialize or the setter runs.
	 */
	private String kickoutMessage_;

	@Override
	public void display() {
		System.out.println("JAPI_TUNING_OUT_KICKOUT_MESSAGE_Event: \n");
	}

	public void serialize(InxSocket socket, InxOutV11 v) {}

	@Override
	public void deserialize(InxInV11 v) {
		getPortId(v);
		kickoutMessage_ = v.inpStr(1024);
	}
	public String kickoutMessage(){ return kickoutMessage_;}

	void setKickoutMessage(String var){ kickoutMessage_ = var;}
}
