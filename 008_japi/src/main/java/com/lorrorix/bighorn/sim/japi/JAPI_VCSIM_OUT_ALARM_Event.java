/*
 * Handles the alarm output message, type JAPI_VCSIM_OUT_ALARM, which has a header and no body.
 * serialize writes the output-range header from JapiVcSimOutEvent and sends it. deserialize keeps
 * the incoming header fields for that reply.
 */
package com.lorrorix.bighorn.sim.japi;

import com.lorrorix.communications.inx.InxInV11;
import com.lorrorix.communications.inx.InxOutV11;
import com.lorrorix.communications.inx.InxSocket;

public class JAPI_VCSIM_OUT_ALARM_Event extends JapiVcSimOutEvent {
    public void display(InxInV11 in) {
        System.out.println("JAPI_VCSIM_OUT_ALARM_Event: ");
    }
    // ===================================================
    // serialize
    // ===================================================
    public void serialize(InxSocket socket, InxOutV11 out ) {
        outHead(out, JapiVcSimOutEvent.JAPI_VCSIM_OUT_ALARM);
        length_ = outEnd(out);
        socket.send(out.txbuf, 0, length_);
    }
    // ------------------------------------------------------------
    // 						deserialize - vcsim alarm
    // ------------------------------------------------------------
    public void deserialize(InxInV11 in ) {
        getPortId(in);
    }
}
