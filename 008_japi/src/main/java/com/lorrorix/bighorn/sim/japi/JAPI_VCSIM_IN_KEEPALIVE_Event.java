/*
 * Sends and receives the keep-alive input message: a header of type JAPI_VCSIM_IN_KEEPALIVE with
 * no body.
 */
package com.lorrorix.bighorn.sim.japi;

import com.lorrorix.communications.inx.InxInV11;
import com.lorrorix.communications.inx.InxOutV11;
import com.lorrorix.communications.inx.InxSocket;

public class JAPI_VCSIM_IN_KEEPALIVE_Event extends JapiVcSimInEvent {
    public void display(InxInV11 in) {
        System.out.println("JAPI_VCSIM_IN_KEEPALIVE_Event: ");
    }

    // ===============================================================================
    // I/O Methods
    // ===============================================================================
    // ---------------------------------------------------------------------
    //				serialize - keep alive
    // ---------------------------------------------------------------------
    public void serialize(InxSocket socket, InxOutV11 out ) {
        outHead(out, JapiVcSimInEvent.JAPI_VCSIM_IN_KEEPALIVE);
        // outEnd closes the message and returns its length, which bounds how much of out.txbuf the
        // next line sends.
        length_ = outEnd(out);
        socket.send(out.txbuf, 0, length_);
    }

    // ---------------------------------------------------------------------
    //				deserialize - keep alive
    // ---------------------------------------------------------------------
    public void deserialize(InxInV11 in ) {
        // Keeps the header's ack token, so the next serialize on this object replies to it before
        // writing its own header.
        getPortId(in);
    }
}
