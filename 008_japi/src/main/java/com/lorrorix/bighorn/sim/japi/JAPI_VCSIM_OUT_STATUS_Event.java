/*
 * Handles the status output message, type JAPI_VCSIM_OUT_STATUS, which carries only a header.
 * serialize answers any ack token held from an earlier deserialize, writes the header and sends
 * the finished buffer. deserialize takes the port id, ack token and id fields from a received
 * header.
 */
package com.lorrorix.bighorn.sim.japi;

import com.lorrorix.communications.inx.InxInV11;
import com.lorrorix.communications.inx.InxOutV11;
import com.lorrorix.communications.inx.InxSocket;

public class JAPI_VCSIM_OUT_STATUS_Event extends JapiVcSimOutEvent {

    public void display(InxInV11 in) {
        System.out.println("JAPI_VCSIM_OUT_STATUS_Event: ");
    }

    //	============================================================
    //						I/O
    //	============================================================
    // ------------------------------------------------------------
    // 						serialize - vcsim status
    // ------------------------------------------------------------
    public void serialize(InxSocket socket, InxOutV11 out ) {
        outHead(out, JapiVcSimOutEvent.JAPI_VCSIM_OUT_STATUS);
        length_ = outEnd(out);
        socket.send(out.txbuf, 0, length_);
    }

    // ------------------------------------------------------------
    // 						deserialize - vcsim status
    // ------------------------------------------------------------
    public void deserialize(InxInV11 in ) {
        // No body fields follow for this type.
        getPortId(in);
    }
}
