/*
 * Base for outgoing configuration replies: defines the reply type codes, the record limit, and the
 * header fields shared by every reply, which add a record count and a success flag to the fields
 * requests carry. Subclasses write the header with outHead, append their body, finish with outEnd
 * and send; on receipt they call getPortId, which reads the session id and count, and the
 * record-list subclasses then clamp the count before reading records. The base serialize,
 * deserialize, onReceived and display do nothing.
 */
package com.lorrorix.bighorn.vehicle.config.japi;

import com.lorrorix.communications.inx.InxInV11;
import com.lorrorix.communications.inx.InxOutV11;

// -------------------------------------------------------------
// JapiCfgOutEvent

// -------------------------------------------------------------
public class JapiCfgOutEvent
{
    /**
     * Size of each subclass record array and so the upper bound of the clamped count; raising it
     * enlarges every array and lets more records be read per message.
     */
    public static final int JAPI_MAX_RECORDS = 10;

    public JapiCfgOutEvent()
    {
    }

    /**
     * Consecutive from 0: BEGIN_ACK 1, COUNT 2, CONFIG 3, LIST 4, ENTITY 5, PARAM_DEFINITION 6,
     * PARAM 7, CURRENT_CONFIG 8, LOG 9, END 10; these values are written into the message, so
     * inserting one renumbers every later reply.
     */
    public static final short JAPI_CFG_OUT_START = 0;
    public static final short JAPI_CFG_OUT_BEGIN_ACK = JAPI_CFG_OUT_START + 1;
    public static final short JAPI_CFG_OUT_COUNT = JAPI_CFG_OUT_BEGIN_ACK + 1;
    public static final short JAPI_CFG_OUT_CONFIG = JAPI_CFG_OUT_COUNT + 1;
    public static final short JAPI_CFG_OUT_LIST = JAPI_CFG_OUT_CONFIG + 1;
    public static final short JAPI_CFG_OUT_ENTITY = JAPI_CFG_OUT_LIST + 1;
    public static final short JAPI_CFG_OUT_PARAM_DEFINITION = JAPI_CFG_OUT_ENTITY + 1;
	public static final short JAPI_CFG_OUT_PARAM = JAPI_CFG_OUT_PARAM_DEFINITION + 1;
    public static final short JAPI_CFG_OUT_CURRENT_CONFIG = JAPI_CFG_OUT_PARAM + 1;
    public static final short JAPI_CFG_OUT_LOG = JAPI_CFG_OUT_CURRENT_CONFIG + 1;
    public static final short JAPI_CFG_OUT_END = JAPI_CFG_OUT_LOG + 1;

    protected byte portId_;
    protected byte ackToken_;
    protected int idField_[] = new int[2]; // dual 32-bit fields from underlying protocol
    protected int mnSessionId_;
    /**
     * Written in the header by outHead and read back by getPortId; record-list subclasses clamp it
     * after reading, and their serialize loops over it unclamped.
     */
    protected int mnCount_;
    /**
     * Neither outHead nor getPortId touches this flag; it changes only through setSuccess and is
     * shown by displayBase.
     */
    protected boolean mbSuccess_;

    protected int mnLength_ = 0;

    // ---------------------------------------------------------
    public void serialize(InxOutV11 out)
    {
    }

    // ---------------------------------------------------------
    public void deserialize(InxInV11 in)
    {
    }

    // ---------------------------------------------------------
    public void onReceived(byte mode)
    {
    }

    // ---------------------------------------------------------
    public void display(InxInV11 in)
    {
    }

    public void outHead(InxOutV11 out, short responseType)
    {
        // Writes a fixed short value with 0, then the type code as 16 bits, then the session id
        // and count as 32 bits each; getPortId reads the session id and then the count, matching
        // this order.
        out.outHead((short) -11520, 0);
        out.outS16(responseType);
        out.outS32(mnSessionId_);
        out.outS32(mnCount_);
    }

    // ---------------------------------------------------------
    public int outEnd(InxOutV11 out)
    {
        return out.outEnd();
    }

    // ---------------------------------------------------------
    public void displayBase(InxInV11 in)
    {
        // The length shown is the packet length reported by in, not mnLength_, so it describes the
        // received packet.
        String s = new StringBuffer("\n\tSession = ").append(mnSessionId_).append("\n\tCount = ").append(mnCount_).append("\n\tLength = ").append(in.pktLen()).append("\n\tSuccess = ").append(mbSuccess_).append("\n").toString();
        System.out.println(s);
    }

    // ---------------------------------------------------------
    public void getPortId(InxInV11 in)
    {
        portId_ = in.portId();
        ackToken_ = in.ackToken();
        idField_[0] = in.idField((byte) 0);
        idField_[1] = in.idField((byte) 1);

        // The count follows the session id as the second stream value, and subclass bodies start
        // after it.
        mnSessionId_ = in.inpS32();
        mnCount_ = in.inpS32();
    }

    public byte portId()
    {
        return portId_;
    }

    public byte ackToken()
    {
        return ackToken_;
    }

    /**
     * Returns the live array, so a caller that modifies it changes what this event holds.
     */
    public int[] idField()
    {
        return idField_;
    }

    public int sessionId()
    {
        return mnSessionId_;
    }

    public int count()
    {
        return mnCount_;
    }

    public boolean success()
    {
        return mbSuccess_;
    }

    public int length()
    {
        return mnLength_;
    }


    public void setPortId(byte portId)
    {
        this.portId_ = portId;
    }


    public void setAckToken(byte ackToken)
    {
        this.ackToken_ = ackToken;
    }


    public void setIdField(int[] idField)
    {
        this.idField_ = idField;
    }


    public void setSessionId(int sessionId)
    {
        this.mnSessionId_ = sessionId;
    }


    /**
     * Not range-checked here; serialize in the record-list subclasses uses this value directly as
     * the loop limit over their arrays.
     */
    public void setCount(int count)
    {
        this.mnCount_ = count;
    }


    public void setSuccess(boolean success)
    {
        this.mbSuccess_ = success;
    }


    public void setLength(int length)
    {
        this.mnLength_ = length;
    }
}
