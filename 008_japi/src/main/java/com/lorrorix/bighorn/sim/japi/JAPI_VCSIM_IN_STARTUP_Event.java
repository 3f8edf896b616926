/*
 * Builds and parses the startup input message, type JAPI_VCSIM_IN_STARTUP, which has a header and
 * no body. serialize sends it over the given socket, and deserialize records the header fields.
 */
package com.lorrorix.bighorn.sim.japi;

import com.lorrorix.communications.inx.InxInV11;
import com.lorrorix.communications.inx.InxOutV11;
import com.lorrorix.communications.inx.InxSocket;

public class JAPI_VCSIM_IN_STARTUP_Event extends JapiVcSimInEvent {

    public void display(InxInV11 in) {
        System.out.println("JAPI_VCSIM_IN_STARTUP_Event: ");
    }
    // ======================================================
    // I/O
    // ======================================================

    // ------------------------------------------------------
    //				serialize - startup
    // ------------------------------------------------------
    public void serialize(InxSocket socket, InxOutV11 out ) {
        outHead(out, JapiVcSimInEvent.JAPI_VCSIM_IN_STARTUP);
        length_ = outEnd(out);
        // Sends bytes 0 up to the length outEnd returned, which is the whole finished message in
        // out.txbuf.
        socket.send(out.txbuf, 0, length_);
    }

    // ------------------------------------------------------
    //				deserialize - startup
    // ------------------------------------------------------
    public void deserialize(InxInV11 in ) {
        // The stored ack token is answered by the next serialize on this object.
        getPortId(in);
    }
}
