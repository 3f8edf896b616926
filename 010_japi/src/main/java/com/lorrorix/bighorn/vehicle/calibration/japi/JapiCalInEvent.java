/*
 * Base class for calibration messages coming in to this side. It lists their type codes and holds
 * sender details that subclasses share. getPortId fills in the port, the ack token and the two
 * identifier ints from an incoming message. outHead later uses that ack token, when it is nonzero,
 * to reply to the acknowledgement before it writes its header constant and the type. The display,
 * serialize and deserialize methods do nothing in this class.
 */
package com.lorrorix.bighorn.vehicle.calibration.japi;

import com.lorrorix.communications.inx.InxInV11;
import com.lorrorix.communications.inx.InxOutV11;
import com.lorrorix.communications.inx.InxSocket;

public class JapiCalInEvent {
  public JapiCalInEvent() {
    super();
  }

  public static final short JAPI_CAL_IN_START = 0;
  public static final short JAPI_CAL_IN_STARTUP = 1;
  public static final short JAPI_CAL_IN_QUERY_ENTITY = 2;
  public static final short JAPI_CAL_IN_KEYPRESS = 3;
  public static final short JAPI_CAL_IN_ADVANCED = 4;
  public static final short JAPI_CAL_IN_PAUSE = 5;
  public static final short JAPI_CAL_IN_QUIT = 6;
  public static final short JAPI_CAL_IN_KEEPALIVE = 7;
  public static final short JAPI_CAL_IN_SAVE = 8;
  public static final short JAPI_CAL_IN_ORIENTATION = 9;
  public static final short JAPI_CAL_IN_END = -1;
  
  protected byte portId_;
  /**
   * Zero means outHead adds no reply to an acknowledgement.
   */
  protected byte ackToken_ = 0;
  protected int[] idField_ = new int[2];
  protected int length_ = 0;  

  public void display() {

  }

  public void serialize(InxOutV11 out) {

  }

  public void serialize(InxSocket socket, InxOutV11 out) {

  }

  public void deserialize(InxInV11 in) {

  }
  
  public void outHead(InxOutV11 out, short type) {
    // Put in an ACK token
    if (ackToken_ != 0) {
      out.replyToAck(ackToken_);
    }

    // Outbound type and length
    out.outHead((short) -11264, 0);
    out.outS16(type);
    
  }

  public int outEnd(InxOutV11 out) {
    return out.outEnd();
    
  }

  public void getPortId(InxInV11 in) {
    portId_ = in.portId();
    ackToken_ = in.ackToken();

    // Double integer identifier for sender
    idField_[0] = in.idField((byte) 0);
    idField_[1] = in.idField((byte) 1);
    
  }

  public byte portId() {
    return portId_;
  }

  public byte ackToken() {
    return ackToken_;
  }

  /**
   * Returns the live array, so a caller's changes alter this object's identifiers. setIdField
   * likewise keeps the array it is passed.
   */
  public int[] idField() {
    return idField_;
  }

  public int length() {
    return length_;
  }

  void setPortId(byte portId_) {
    this.portId_ = portId_;
  }

  void setAckToken(byte ackToken_) {
    this.ackToken_ = ackToken_;
  }

  void setIdField(int[] idField_) {
    this.idField_ = idField_;
  }

  void setLength(int length_) {
    this.length_ = length_;
  }
  
  

}
