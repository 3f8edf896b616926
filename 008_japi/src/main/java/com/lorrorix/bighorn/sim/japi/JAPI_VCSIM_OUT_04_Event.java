/*
 * Sends and parses the output message of type JAPI_VCSIM_OUT_04, which has only a header. The send
 * path is header, then outEnd for the length, then socket send.
 */
package com.lorrorix.bighorn.sim.japi;

import com.lorrorix.communications.inx.InxInV11;
import com.lorrorix.communications.inx.InxOutV11;
import com.lorrorix.communications.inx.InxSocket;

public class JAPI_VCSIM_OUT_04_Event extends JapiVcSimOutEvent {
    public void display(InxInV11 in) {
        System.out.println("JAPI_VCSIM_OUT_04_Event: ");
    }


    // =======================================================
    // serialize
    // =======================================================
    public void serialize(InxSocket socket, InxOutV11 out ) {
        outHead(out, JapiVcSimOutEvent.JAPI_VCSIM_OUT_04);
        length_ = outEnd(out);
        socket.send(out.txbuf, 0, length_);
    }

    public void deserialize(InxInV11 in ) {
        // Keeps the header fields so a reply can answer the ack.
        getPortId(in);
    }
}
