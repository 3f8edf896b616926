/*
 * Sends the inherited update-entity body under the commit code; signal creates, fills and sends
 * one event per call.
 */
package com.lorrorix.bighorn.vehicle.config.japi;

import com.lorrorix.communications.inx.InxOutV11;
import com.lorrorix.communications.inx.InxSocket;

public class JAPI_CFG_IN_COMMIT_Event extends JAPI_CFG_IN_UPDATE_ENTITY_Event {

	public static void signal(int sessionId, InxSocket socket, InxOutV11 out) {
		JAPI_CFG_IN_COMMIT_Event event = new JAPI_CFG_IN_COMMIT_Event();
		event.setSessionId(sessionId);
		event.serialize(socket, out);
	}
	
	public void serialize(InxSocket socket, InxOutV11 out) {
		// Only the code differs from the parent's serialize; the body is written the same way.
		outHead(out, JAPI_CFG_IN_COMMIT);
		mRequest_.serialize(out);
		length_ = outEnd(out);
		socket.send(out.txbuf, 0, length_);
	}
}
