/*
 * Holds the event-id codes and the routing state for outgoing tuning events. getPortId copies the
 * port, the ack token and two id fields from an incoming message. outHead then uses that token to
 * send an acknowledgement, writes a fixed header and writes the event id. outEnd finishes the
 * message and returns what the output stream reports.
 */
package com.lorrorix.bighorn.vehicle.tune.japi;

import com.lorrorix.communications.inx.InxInV11;
import com.lorrorix.communications.inx.InxOutV11;

public class JapiVcTuneOutEvent
{
    public static final short  JAPI_VCTUNE_OUT_START               = 0;
    public static final short  JAPI_VCTUNE_OUT_STATUS              = 001;
    public static final short  JAPI_VCTUNE_OUT_STRMEAS_HYDR        = 002;
    public static final short  JAPI_VCTUNE_OUT_STRMEAS_EXT         = 003;
    public static final short  JAPI_VCTUNE_OUT_ALARM               = 004;
    public static final short  JAPI_VCTUNE_OUT_DIAGNOSTIC          = 005;
    public static final short  JAPI_VCTUNE_OUT_VCMGR_KICKOUT       = 006;
    public static final short  JAPI_VCTUNE_OUT_EDIT_VEHICLE        = 007;
    /**
     * Leading zeros make these literals octal, so 010 is 8 and 020 is 16, which continues the
     * sequence after 007 without gaps.
     */
    public static final short	JAPI_VCTUNE_OUT_EDIT_DONE             = 010;
    public static final short  JAPI_VCTUNE_OUT_CONTROL_STATUS      = 011;
    public static final short  JAPI_VCTUNE_OUT_GET_SAM_CONFIG_RSP  = 012;
    public static final short  JAPI_VCTUNE_OUT_PING_SAM_RSP        = 013;
    public static final short  JAPI_VCTUNE_OUT_REMOTE_SWITCH_STATE = 014;
    public static final short  JAPI_VCTUNE_OUT_STRMEAS_AUTOTRAC    = 015;
    public static final short  JAPI_VCTUNE_OUT_STRMEAS_MTCAN       = 016;
    public static final short	JAPI_VCTUNE_OUT_STRMEAS_DEERETRACK    = 017;
    public static final short  JAPI_VCTUNE_OUT_STRMEAS_ONTRAC2     = 020;
    /**
     * -1 lies outside the 0 to 16 id range, so it cannot clash with a real event id.
     */
    public static final short	JAPI_VCTUNE_OUT_END                   = -1;

    public byte portId_;
    /**
     * Zero means there is no token to answer, and outHead then skips the reply.
     */
    public byte ackToken_;
    public int[] idField_              = new int[2];
    public int      length_            = 0;

    public void display(InxInV11 in)
    {
    }

    public void deserialize(InxInV11 in)
    {
    }

    public void outHead(InxOutV11 out, short evtId)
    {
        if (ackToken_ != 0)
            out.replyToAck(ackToken_);
        // message header type for an outgoing event
        out.outHead((short) -9726, 0);
        // The event id follows the header as a 16-bit value, so ids must fit in a short.
        out.outS16(evtId);
    }

    public int outEnd(InxOutV11 out)
    {
        return out.outEnd();
    }

    /**
     * Call this on the incoming request before outHead, or ackToken_ stays zero and no
     * acknowledgement is sent.
     */
    public void getPortId(InxInV11 in)
    {
        portId_ = in.portId();
        ackToken_ = in.ackToken();
        idField_[0] = in.idField((byte) 0);
        idField_[1] = in.idField((byte) 1);
    }
}
