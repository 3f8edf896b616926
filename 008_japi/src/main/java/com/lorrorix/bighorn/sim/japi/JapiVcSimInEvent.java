package com.lorrorix.bighorn.sim.japi;

import com.lorrorix.communications.inx.InxInV11;
import com.lorrorix.communications.inx.InxOutV11;

// ====================================================================
//			Constants
// ====================================================================

public class JapiVcSimInEvent {
    //===================================================
    //			Message Categories
    //===================================================
    public static final short JAPI_VCSIM_IN_START = 0;    //	Start message range
    /**
     * Type codes written by outHead right after the header; each subclass passes its own. START
     * and END (-1) mark the range bounds.
     */
    public static final short JAPI_VCSIM_IN_STARTUP = 1;    // vc sim startup
    public static final short JAPI_VCSIM_IN_QUIT = 2;    // quit VC sim
    public static final short JAPI_VCSIM_IN_KEEPALIVE = 3;    // 	just ping the vc sim
    public static final short JAPI_VCSIM_IN_KEYPRESS = 4;    // 	sim key pressed
    public static final short JAPI_VCSIM_IN_04 = 5;
    public static final short JAPI_VCSIM_IN_LAT_LON = 6;
    public static final short JAPI_VCSIM_IN_END = -1;    //  End message range

    /**
     * Header values from the last getPortId call. ackToken_ of zero means no ack reply is written.
     */
    byte portId_;
    byte ackToken_ = 0;
    int[] idField_ = new int[2];
    int length_ = 0;

    public void display(InxInV11 in) {
    }

    public void serialize(InxOutV11 aBufOut) {
    }

    public void deserialize(InxInV11 in) {
    }
    //	============================================================
    // I/O Methods
    //	============================================================

    public void outHead(InxOutV11 out, short msgType) {
        // answer a pending ack before writing the header
        if (ackToken_ != 0) {
            out.replyToAck( ackToken_ );
        }
        // The header tag and zero argument are the same for every input message; JapiVcSimOutEvent
        // uses a different tag.
        out.outHead( (short) -10240, 0);
        out.outS16(msgType);
    }

    // ---------------------------------------------------------------------
    //			outEnd
    // ---------------------------------------------------------------------
    public int outEnd(InxOutV11 out) {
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
        // Overwritten on every call, so an instance reused for a new message answers only the
        // newest ack token.
        portId_ = in.portId();
        ackToken_ = in.ackToken();
        idField_[0] = in.idField((byte) 0);
        idField_[1] = in.idField((byte) 1);
    }
}
