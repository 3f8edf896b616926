/*
 * Reuses the inherited update-entity body under a begin-transaction code; signal builds, fills and
 * sends one event in a single call.
 */
package com.lorrorix.bighorn.vehicle.config.japi;

import com.lorrorix.communications.inx.InxOutV11;
import com.lorrorix.communications.inx.InxSocket;

public class JAPI_CFG_IN_BEGIN_TRANSACTION_Event extends JAPI_CFG_IN_UPDATE_ENTITY_Event {

	public static void signal(int sessionId, InxSocket socket, InxOutV11 out) {
		JAPI_CFG_IN_BEGIN_TRANSACTION_Event event = new JAPI_CFG_IN_BEGIN_TRANSACTION_Event();
		// The event is never returned, so the id must be set before serialize.
		event.setSessionId(sessionId);
		event.serialize(socket, out);
	}

	public void serialize(InxSocket socket, InxOutV11 out) {
		outHead(out, JAPI_CFG_IN_BEGIN_TRANSACTION);
		mRequest_.serialize(out);
		length_ = outEnd(out);
		socket.send(out.txbuf, 0, length_);
	}
}
