/*
 * Base for messages coming back from the test target. Their header is one field longer than the
 * outgoing one, because outHead and getPortId both place a 32-bit count after the session id.
 * Subclasses override deserialize to call getPortId and then read their body, and override display
 * to print a title before displayBase. Sending follows the same outHead, outEnd, send sequence,
 * with the length kept in mnLength_.
 */
package com.lorrorix.bighorn.mfg.test.japi;

import com.lorrorix.communications.inx.InxInV11;
import com.lorrorix.communications.inx.InxOutV11;

public class JapiMfgTestOutEvent
{

	/**
	 * These subtypes reuse 0 to 3 like the incoming set; the different event type written by
	 * outHead tells the two sets apart.
	 */
	public static final short JAPI_MFGTEST_OUT_START = 0x0;
	public static final short JAPI_MFGTEST_OUT_SN = 0x1;
	public static final short JAPI_MFGTEST_OUT_RESULT = 0x2;
	public static final short JAPI_MFGTEST_OUT_END = 0x3;

	public static final int JAPI_MAX_RECORDS = 10;

	protected byte portId_;
    protected byte ackToken_;

    protected int [] idField_ = new int[2];

    protected int mnSessionId_;
    protected int mnCount_;
    /**
     * Printed by displayBase and set through setSuccess; the result and serial-number deserialize
     * methods do not read it.
     */
    protected boolean mbSuccess_;

    protected int mnLength_ = 0;

    public JapiMfgTestOutEvent() {
    }

	/**
	 * Empty defaults that subclasses replace.
	 */
	public void onReceived(byte bType) {

	}
    public void display(InxInV11 inbuf) {

    }
    /**
     * Subclasses define serialize with a socket parameter as well, which is an overload, so
     * calling this one-argument form on them still does nothing.
     */
    public void serialize(InxOutV11 packet) {
    }
    public void deserialize(InxInV11 buf) {

    }
    public void outHead(InxOutV11 packet, short subType) {
        // event type 0xDB02
        packet.outHead((short)-9470, 0);
        packet.outS16(subType);
        packet.outS32(mnSessionId_);
        // The count follows the session id, in the same order getPortId reads them.
        packet.outS32(mnCount_);
    }

    public int outEnd(InxOutV11 packet) {
        return packet.outEnd();
    }
    public void getPortId(InxInV11 packet){
        portId_ = packet.portId();
        ackToken_ = packet.ackToken();
        idField_[0] = packet.idField((byte)0);
        idField_[1] = packet.idField((byte)1);
        mnSessionId_ = packet.inpS32();
        // After this, the read position is at the start of the subclass body.
        mnCount_ = packet.inpS32();
    }
    public void displayBase(InxInV11 packet){
        // The length printed here is the received packet's own length, not mnLength_, which only
        // serialize sets.
        System.out.println("\n\tSession = "+mnSessionId_+"\n\tCount = "+mnCount_+"\n\tLength = "+packet.pktLen()+"\n\tSuccess = "+ mbSuccess_ +"\n");
    }

    public byte portId()	{return portId_;}
    public byte ackToken()	{return ackToken_;}
    public int [] idField()	{return idField_;}
    public int sessionId()	{return mnSessionId_;}
    public int count()	{return mnCount_;}
    public boolean success()	{return mbSuccess_;}
    public int length()	{return mnLength_;}

    public void setPortId(byte portId)	{portId_ = portId;}
    public void setAckToken(byte token)	{ackToken_ = token;}
    public void setIdField(int [] idField)	{idField_ = idField;}
    public void setSessionId(int sessionId)	{mnSessionId_ = sessionId;}
    public void setCount(int count)	{mnCount_ = count;}
    public void setSuccess(boolean success)	{mbSuccess_ = success;}
    public void setLength(int length)	{mnLength_ = length;}
}
