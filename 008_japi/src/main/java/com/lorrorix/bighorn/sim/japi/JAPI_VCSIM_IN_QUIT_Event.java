/*
 * Sends and parses the quit input message, type JAPI_VCSIM_IN_QUIT, which has a header and no
 * body.
 */
package com.lorrorix.bighorn.sim.japi;

import com.lorrorix.communications.inx.InxInV11;
import com.lorrorix.communications.inx.InxOutV11;
import com.lorrorix.communications.inx.InxSocket;

public class JAPI_VCSIM_IN_QUIT_Event extends JapiVcSimInEvent {

    public void display(InxInV11 in) {
        System.out.println("JAPI_VCSIM_IN_QUIT_Event: ");
    }

    // 	============================================================
    //					I/O
    // 	============================================================
    // ----------------------------------------------------
    //		serialize - sys quit
    // ----------------------------------------------------
    public void serialize(InxSocket socket, InxOutV11 out ) {
        // If deserialize left a nonzero ack token from a received message, the header write
        // replies to it first.
        outHead(out, JapiVcSimInEvent.JAPI_VCSIM_IN_QUIT);
        length_ = outEnd(out);
        socket.send(out.txbuf, 0, length_);
    }

    // ----------------------------------------------------
    //		deserialize - sys quit
    // ----------------------------------------------------
    public void deserialize(InxInV11 in ) {
        // Only header fields are taken, since there is no payload to read.
        getPortId(in);
    }
}
