/*
 * Handles a count reply that is only the out-event header, meaning the session id and count with
 * no body: serialize writes the header and length then sends, and deserialize fills the count
 * through getPortId.
 */
package com.lorrorix.bighorn.vehicle.config.japi;

import com.lorrorix.communications.inx.InxInV11;
import com.lorrorix.communications.inx.InxOutV11;
import com.lorrorix.communications.inx.InxSocket;

//- JAPI_CFG_OUT_COUNT_Event
public class JAPI_CFG_OUT_COUNT_Event extends JapiCfgOutEvent {

    // ---------------------------------------------------------
    public void onReceived(byte mode) {
    }

    // ---------------------------------------------------------
    public void display(InxInV11 in) {
        super.displayBase(in);
    }

	public void serialize(InxSocket socket, InxOutV11 out) {
        // do the standard header output
        outHead (out, JAPI_CFG_OUT_COUNT);

        // compute and output length field
        mnLength_ = outEnd (out);

        socket.send(out.txbuf, 0, mnLength_);
		
	}

	@Override
	public void deserialize(InxInV11 in) {
        super.getPortId (in);
	}
}
