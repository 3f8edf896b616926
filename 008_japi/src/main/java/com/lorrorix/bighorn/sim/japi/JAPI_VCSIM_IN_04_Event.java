/*
 * Builds and parses the input message of type JAPI_VCSIM_IN_04, which has no body. serialize
 * writes only the shared header and sends it. deserialize records the incoming header's port id,
 * ack token and id fields, so a later serialize on the same object answers that ack.
 */
package com.lorrorix.bighorn.sim.japi;

import com.lorrorix.communications.inx.InxInV11;
import com.lorrorix.communications.inx.InxOutV11;
import com.lorrorix.communications.inx.InxSocket;

public class JAPI_VCSIM_IN_04_Event extends JapiVcSimInEvent {

    public void display(InxInV11 in) {
        System.out.println("JAPI_VCSIM_IN_04_Event: ");
    }

    // ===============================================================================
    // I/O
    // ===============================================================================
    // ---------------------------------------------------------------------
    //				serialize - header only
    // ---------------------------------------------------------------------
    public void serialize(InxSocket socket, InxOutV11 out ) {
        outHead(out, JapiVcSimInEvent.JAPI_VCSIM_IN_04);
        length_ = outEnd(out);
        socket.send(out.txbuf, 0, length_);
    }

    // ---------------------------------------------------------------------
    //				deserialize - header only
    // ---------------------------------------------------------------------
    public void deserialize(InxInV11 in ) {
        // Nothing follows the header for this type, so no other values are read.
        getPortId(in);
    }
}
