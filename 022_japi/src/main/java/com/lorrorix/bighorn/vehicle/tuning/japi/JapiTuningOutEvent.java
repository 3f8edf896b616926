/*
 * Base for events coming from the tuning library. Subclasses override deserialize and call
 * getPortId first, which copies the port, the acknowledgement token and two id fields from the
 * reader before the subclass reads its own body. A subclass that writes, such as the navigation
 * event, calls outHead, appends its fields and takes the length from outEnd before sending.
 */
package com.lorrorix.bighorn.vehicle.tuning.japi;

import com.lorrorix.communications.inx.InxInV11;
import com.lorrorix.communications.inx.InxOutV11;

/** Tuning library output event.
 * 1) data from tuning library
 * 2) commands from tuning library
**/
public class JapiTuningOutEvent {
	/**
	 * Event ids run from 0 to 5, with -1 for JAPI_TUNING_OUT_END. Each id goes out as the 16-bit
	 * value that follows the header.
	 */
	public static final short JAPI_TUNING_OUT_START               =((short)0);  
	public static final short JAPI_TUNING_OUT_STATUS              =((short)1);  
	public static final short JAPI_TUNING_OUT_GRAPH               =((short)2);  
	public static final short JAPI_TUNING_OUT_PARAM               =((short)3);  
	public static final short JAPI_TUNING_OUT_KICKOUT_MESSAGE     =((short)4);  
	public static final short JAPI_TUNING_OUT_NAVIGATION_INFO     =((short)5);  
	public static final short JAPI_TUNING_OUT_END                 =((short)-1);  

	protected byte    portId_;        // from socket read
	/**
	 * This field has no initializer, but Java sets it to 0. outHead therefore writes no reply mark
	 * until getPortId stores a nonzero token.
	 */
	protected byte    ackToken_;      // for ack response
	protected int[]  idField_    = new int[2];

	protected int  length_=0;

	public void display(){};
	public void deserialize(InxInV11 v){};
	
	public void outHead(InxOutV11 v, short eventId){
		if(ackToken_!=0)v.replyToAck(ackToken_);
		v.outHead((short)-11008, 0);
		v.outS16(eventId);
	}
	public int outEnd(InxOutV11 v){
		return v.outEnd();
	}
  
	public void getPortId(InxInV11 v){
		  portId_        = v.portId();
		  ackToken_      = v.ackToken();
		  idField_[0]    = v.idField((byte)0);
		  idField_[1]    = v.idField((byte)1);
	}
	public byte portId(){ return portId_;}
	public byte ackToken(){ return ackToken_;}
	public int[] idField(){ return idField_;}
	public int length(){ return length_;}
  
	void setPortId(byte var){ portId_ = var;}
	void setAckToken(byte var){ ackToken_ = var;}
	void setIdField(int[] var){ idField_ = var;}
	void setLength(int var){ length_ = var;}

}
