/*
 * Base for messages sent to the test target: subclasses call outHead, write their body, take the
 * length from outEnd and send the buffer, while getPortId fills the header fields on receipt. The
 * fields hold the port, the ack token, two id values and the session id shared by each message.
 */
package com.lorrorix.bighorn.mfg.test.japi;

import com.lorrorix.communications.inx.InxInV11;
import com.lorrorix.communications.inx.InxOutV11;

public class JapiMfgTestInEvent {

	/**
	 * Subtype values that outHead writes after the event type to tell these messages apart.
	 */
	public static final short JAPI_MFGTEST_IN_START = 0;
	public static final short JAPI_MFGTEST_IN_SN = 1;
	public static final short JAPI_MFGTEST_IN_START_TEST = 2;
	public static final short JAPI_MFGTEST_IN_END = 3;

	protected byte portId_;
    protected byte ackToken_;

    protected int [] idField_ = new int[2];

    protected int mnSessionId_;

    /**
     * Subclasses set this to the value outEnd returns and then use it as the number of bytes to
     * send.
     */
    protected int length_ = 0;

    public JapiMfgTestInEvent() {
    }

    public void outHead(InxOutV11 packet, short subType) {
        // event type 0xDB00
        packet.outHead((short)-9472, 0);
        // The header layout is event type, then 16-bit subtype, then 32-bit session id.
        packet.outS16(subType);
        packet.outS32(mnSessionId_);
    }
    public int outEnd(InxOutV11 packet) {
        return packet.outEnd();
    }
    void displayBase(){
        System.out.println("\n\tSession = "+mnSessionId_);
    }
    /**
     * The port id, ack token and id fields come from the packet header, but the session id is read
     * from the current body position, so this must run before any body field is read.
     */
    void getPortId(InxInV11 packet){
        portId_ = packet.portId();
        ackToken_ = packet.ackToken();
        idField_[0] = packet.idField((byte)0);
        idField_[1] = packet.idField((byte)1);
        mnSessionId_ = packet.inpS32();
    }
    public byte portId()	{return portId_;}
    public byte ackToken()	{return ackToken_;}
    public int [] idField()	{return idField_;}
    public int sessionId()	{return mnSessionId_;}
    public int length()	{return length_;}

    public void setPortId(byte portId)	{portId_ = portId;}
    public void setAckToken(byte token)	{ackToken_ = token;}
    /**
     * Stores the caller's array itself, so later changes to that array show up through idField().
     */
    public void setIdField(int [] idField)	{idField_ = idField;}
    public void setSessionId(int sessionId)	{mnSessionId_ = sessionId;}
    public void setLength(int length)	{length_ = length;}

}
