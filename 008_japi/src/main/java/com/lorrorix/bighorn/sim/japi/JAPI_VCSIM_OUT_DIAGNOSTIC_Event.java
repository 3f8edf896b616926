/*
 * Moves diagnostic text through strb. deserialize reads a string from the message into it,
 * serialize sends its current contents after the header, and display prints it behind a VCSIM_DIAG
 * prefix.
 */
package com.lorrorix.bighorn.sim.japi;

import com.lorrorix.communications.inx.InxInV11;
import com.lorrorix.communications.inx.InxOutV11;
import com.lorrorix.communications.inx.InxSocket;

/**
Carries a diagnostic text message; display prints it to standard output.
*/

public class JAPI_VCSIM_OUT_DIAGNOSTIC_Event extends JapiVcSimOutEvent {
    /**
     * Shared by all three methods. 128 is only the initial capacity; the buffer grows as needed.
     */
    StringBuffer strb = new StringBuffer(128);

    public void display(InxInV11 in) {
        System.out.println("VCSIM_DIAG: " + strb.toString());
    }
    //	============================================================
    //						I/O
    //	============================================================
    // ------------------------------------------------------------
    // 						serialize - vcsim diag
    // ------------------------------------------------------------
    public void serialize(InxSocket socket, InxOutV11 out ) {
        outHead(out, JapiVcSimOutEvent.JAPI_VCSIM_OUT_DIAGNOSTIC);
        out.outStr(strb.toString());
        length_ = outEnd(out);
        socket.send(out.txbuf, 0, length_);
    }

    // ------------------------------------------------------------
    // 						deserialize - vcsim diag
    // ------------------------------------------------------------
    public void deserialize(InxInV11 in ) {
        getPortId(in);
        // insert at index 0 puts the new text ahead of any text strb already holds. A second
        // deserialize on the same object therefore yields the new text followed by the old.
        strb.insert(0, in.inpStr(128));
    }
}
