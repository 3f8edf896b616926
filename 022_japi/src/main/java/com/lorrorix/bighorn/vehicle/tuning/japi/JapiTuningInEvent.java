/*
 * Base for events sent to the tuning library. When reading, subclasses call getPortId to keep the
 * port, the acknowledgement token and two id fields. When writing, they call outHead. As a result,
 * an event that was read and is then written carries a reply to the token it arrived with.
 */
package com.lorrorix.bighorn.vehicle.tuning.japi;

import com.lorrorix.communications.inx.InxInV11;
import com.lorrorix.communications.inx.InxOutV11;

/** Tuning library input event.
 * 1) data to tuning library
 * 2) commands to tuning library
 * 
**/
public class JapiTuningInEvent {
  public static final short JAPI_TUNING_IN_START         =((short)0);  
  public static final short JAPI_TUNING_IN_KEYPRESS      =((short)1);  
  public static final short JAPI_TUNING_IN_QUIT          =((short)2);  
  public static final short JAPI_TUNING_IN_KEEPALIVE     =((short)3);  
  public static final short JAPI_TUNING_IN_SAVE          =((short)4);  
  public static final short JAPI_TUNING_IN_END           =((short)-1);  

  protected byte    portId_;        // from socket read
  protected byte    ackToken_=0;    // for ack
  protected int[]  idField_= new int[2];

  protected int  length_=0;

	public void display(){};
	public void serialize(InxOutV11 v) {};
	
	public void outHead(InxOutV11 v, short eventId){
	// A zero token means there is nothing to acknowledge. ackToken_ starts at 0, so a freshly
	// built event writes no reply mark.
	if(ackToken_!=0)v.replyToAck(ackToken_);
	// This fixed header code differs from the one JapiTuningOutEvent writes.
	v.outHead((short)-9723, 0);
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
  /**
   * Returns the internal array itself, so changes made by the caller reach this event.
   */
  public int[] idField(){ return idField_;}
  public int length(){ return length_;}
  
  void setPortId(byte var){ portId_ = var;}
  void setAckToken(byte var){ ackToken_ = var;}
  void setIdField(int[] var){ idField_ = var;}
  void setLength(int var){ length_ = var;}
}
