/*
 * Base for incoming configuration requests: defines the request type codes, the header fields each
 * request carries, and the shared header read and write steps. Subclasses override serialize to
 * call outHead, write their body, call outEnd and send; they override deserialize to call
 * getPortId first and then read their body, so the session id always comes before body fields. The
 * overridable methods here do nothing by default.
 */
package com.lorrorix.bighorn.vehicle.config.japi;

import com.lorrorix.communications.inx.InxInV11;
import com.lorrorix.communications.inx.InxOutV11;
import com.lorrorix.communications.inx.InxSocket;

// -------------------------------------------------------------
//    JapiCfgInEvent
// -------------------------------------------------------------
public class JapiCfgInEvent {

    /**
     * Codes run consecutively from 0, each one above the previous: BEGIN_SESSION is 1,
     * UPDATE_PARAMETER_DEFINITION is 11, END is 23. Inserting a code in the middle shifts every
     * later value, and outHead writes these values into the message.
     */
    public static final short JAPI_CFG_IN_START = 0;
	public static final short JAPI_CFG_IN_BEGIN_SESSION = JAPI_CFG_IN_START + 1;
	public static final short JAPI_CFG_IN_QUERY_COUNT = JAPI_CFG_IN_BEGIN_SESSION + 1;
	public static final short JAPI_CFG_IN_QUERY_CONFIG = JAPI_CFG_IN_QUERY_COUNT + 1;
	public static final short JAPI_CFG_IN_QUERY_LIST = JAPI_CFG_IN_QUERY_CONFIG + 1;
	public static final short JAPI_CFG_IN_QUERY_ENTITY = JAPI_CFG_IN_QUERY_LIST + 1;
	public static final short JAPI_CFG_IN_QUERY_CURRENT_CONFIG = JAPI_CFG_IN_QUERY_ENTITY + 1;
	public static final short JAPI_CFG_IN_QUERY_PARAMETER_DEFINITION = JAPI_CFG_IN_QUERY_CURRENT_CONFIG + 1;
	public static final short JAPI_CFG_IN_QUERY_PARAMETER = JAPI_CFG_IN_QUERY_PARAMETER_DEFINITION + 1;
	public static final short JAPI_CFG_IN_UPDATE_CONFIG = JAPI_CFG_IN_QUERY_PARAMETER + 1;
	public static final short JAPI_CFG_IN_UPDATE_ENTITY = JAPI_CFG_IN_UPDATE_CONFIG + 1;
	public static final short JAPI_CFG_IN_UPDATE_PARAMETER_DEFINITION = JAPI_CFG_IN_UPDATE_ENTITY + 1;
	public static final short JAPI_CFG_IN_UPDATE_NUMERIC = JAPI_CFG_IN_UPDATE_PARAMETER_DEFINITION + 1;
	public static final short JAPI_CFG_IN_UPDATE_CHAR = JAPI_CFG_IN_UPDATE_NUMERIC + 1;
	public static final short JAPI_CFG_IN_UPDATE_CURRENT_CONFIG = JAPI_CFG_IN_UPDATE_CHAR + 1;
	public static final short JAPI_CFG_IN_REINIT_DB = JAPI_CFG_IN_UPDATE_CURRENT_CONFIG + 1;
	public static final short JAPI_CFG_IN_END_SESSION = JAPI_CFG_IN_REINIT_DB + 1;
	public static final short JAPI_CFG_IN_START_TEST = JAPI_CFG_IN_END_SESSION + 1;
	public static final short JAPI_CFG_IN_END_TEST = JAPI_CFG_IN_START_TEST + 1;
	public static final short JAPI_CFG_IN_QUERY_LOG = JAPI_CFG_IN_END_TEST + 1;
	public static final short JAPI_CFG_IN_BEGIN_TRANSACTION = JAPI_CFG_IN_QUERY_LOG + 1;
	public static final short JAPI_CFG_IN_COMMIT = JAPI_CFG_IN_BEGIN_TRANSACTION + 1;
	public static final short JAPI_CFG_IN_ROLLBACK = JAPI_CFG_IN_COMMIT + 1;
    public static final short JAPI_CFG_IN_END = JAPI_CFG_IN_ROLLBACK + 1;

    /**
     * Filled by getPortId from accessor calls on the packet, not written by outHead.
     */
    protected byte portId_;
    protected byte ackToken_;
    /**
     * getPortId writes into this array in place, so an array passed to setIdField is filled by the
     * next deserialize.
     */
    protected int idField_[] = new int[2];// dual 32-bit fields from underlying protocol
    protected int mnSessionId_;	// 32-bit session identifier
    /**
     * Set by subclass serialize from outEnd's result and used as the send length.
     */
    protected int length_ = 0;

    // ---------------------------------------------------------
    public void display() {
    }

    // ---------------------------------------------------------
    public void serialize (InxSocket socket, InxOutV11 out) {
    }

    // ---------------------------------------------------------
    public void deserialize (InxInV11 in) {
    }

    // ---------------------------------------------------------
    public void outHead (InxOutV11 out, short responseType) {
        // Writes a fixed short value with 0, then the request type as 16 bits, then the session id
        // as 32 bits; getPortId reads the session id back as the first stream value.
        out.outHead ((short) -11776, 0);
        out.outS16(responseType);
        out.outS32(mnSessionId_);
    }

    // ---------------------------------------------------------
    public int outEnd (InxOutV11 out) { return out.outEnd(); }

    // ---------------------------------------------------------
    void displayBase() {
        // Unlike the out-event version, this takes no packet and prints only the session id.
        String s = new StringBuffer ( "\n\tSession = ").append (mnSessionId_).toString();
        System.out.println (s);
    }

    // ---------------------------------------------------------
    void getPortId (InxInV11 in) {
        // Port, ack token and both id fields come from accessor calls on the packet; the session
        // id is the only value read here with inpS32, so subclass body reads start after it.
        portId_ = in.portId();
        ackToken_ = in.ackToken();
        idField_[0] = in.idField ((byte)0);
        idField_[1] = in.idField ((byte)1);

        mnSessionId_ = in.inpS32();
    }

	public byte portId() { return portId_; }
	public byte ackToken() { return ackToken_; }
	/**
	 * Returns the internal array, so a caller's changes alter this event's id fields.
	 */
	public int[] idField() { return idField_; }
	public int sessionId() { return mnSessionId_; }
	public int length() { return length_; }


	public void setPortId(byte portId) {
		this.portId_ = portId;
	}

	public void setAckToken(byte ackToken) {
		this.ackToken_ = ackToken;
	}

	/**
	 * Keeps the caller's array by reference; getPortId then writes entries 0 and 1 into it, so it
	 * needs at least two elements.
	 */
	public void setIdField(int idField[]) {
		this.idField_ = idField;
	}

	public void setSessionId(int sessionid) {
		this.mnSessionId_ = sessionid;
	}


	public void setLength(int length) {
		this.length_ = length;
	}

}
