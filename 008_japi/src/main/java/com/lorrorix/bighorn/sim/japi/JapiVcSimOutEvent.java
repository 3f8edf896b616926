package com.lorrorix.bighorn.sim.japi;

import com.lorrorix.communications.inx.InxInV11;
import com.lorrorix.communications.inx.InxOutV11;

//=======================================================================
// JAPI_VCSIM Output Event Base Class
//=======================================================================

public class JapiVcSimOutEvent {
    //=======================================================================
// JAPI_VCSIM Output Events Category IDs
//=======================================================================
    public static final short JAPI_VCSIM_OUT_START = 0;
    /**
     * The output codes reuse the numbers 1 to 5 from the input set, so a code alone does not show
     * which set a message belongs to.
     */
    public static final short JAPI_VCSIM_OUT_STATUS = 1;
    public static final short JAPI_VCSIM_OUT_POSATT = 2;
    public static final short JAPI_VCSIM_OUT_ALARM = 3;
    public static final short JAPI_VCSIM_OUT_DIAGNOSTIC = 4;
    public static final short JAPI_VCSIM_OUT_04 = 5;
    public static final short JAPI_VCSIM_OUT_END = -1;

    // ======================================================
    // Display Methods
    // ======================================================
    public void display(InxInV11 in) {
    }

    // ======================================================
    // I/O
    // ======================================================
    public void serialize(InxOutV11 aBufOut) {
    }

    public void deserialize(InxInV11 aBufIn) {
    }


    /**
     * Set only by getPortId. ackToken_ starts at 0, so a fresh instance writes no ack reply.
     */
    byte portId_;
    byte ackToken_;
    int[] idField_ = new int[2];

    int length_ = 0;

//============================================================
//=============== Internal Methods ===========================
//============================================================

    void outHead(InxOutV11 out, short msgType) {
        // answer a pending ack before writing the header
        if (ackToken_ != 0) {
            out.replyToAck(ackToken_);
        }

        // This tag differs from the one in JapiVcSimInEvent; keep the two distinct.
        out.outHead((short) -9984, 0);
        out.outS16(msgType);
    } //outHead

    // ---------------------------------------------------------------------
    //			outEnd
    // ---------------------------------------------------------------------
    int outEnd(InxOutV11 out) {
        // serialize sends txbuf from index 0 up to this returned length.
        return out.outEnd();
    }


    // ==============================================================
    //			getPortId
    // ==============================================================
    /**
    This facade retrieves port id values and tokens that are stored on the input message header.
    These values are used to format the response output messages in serialize.
    */
    void getPortId(InxInV11 in) {
        // Call this on the received message before serialize, so the reply carries its ack token
        // and id fields.
        portId_ = in.portId();
        ackToken_ = in.ackToken();
        idField_[0] = in.idField((byte) 0);
        idField_[1] = in.idField((byte) 1);
    }
}
