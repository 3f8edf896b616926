/*
 * Base class for calibration messages this side sends. It defines their type codes and the sender
 * details copied from a received message. A subclass's deserialize calls getPortId to store the
 * port, ack token and identifiers. Its serialize calls outHead, writes its own fields, takes the
 * length from outEnd and sends that many bytes of the buffer. outHead differs from the inbound
 * base only in its header constant.
 */
package com.lorrorix.bighorn.vehicle.calibration.japi;

import com.lorrorix.communications.inx.InxInV11;
import com.lorrorix.communications.inx.InxOutV11;
import com.lorrorix.communications.inx.InxSocket;

public class JapiCalOutEvent {

  public JapiCalOutEvent() {
    super();
  }

  public static final short JAPI_CAL_OUT_START = 0;
  public static final short JAPI_CAL_OUT_ENTITY = 1;
  public static final short JAPI_CAL_OUT_CURRENT_SPEED = 2;
  public static final short JAPI_CAL_OUT_TURN = 3;
  public static final short JAPI_CAL_OUT_GRAPH = 4;
  public static final short JAPI_CAL_OUT_STATUS = 5;
  public static final short JAPI_CAL_OUT_PARAMS = 6;
  public static final short JAPI_CAL_OUT_SAVED_SUCCESS = 7;

  public static final short JAPI_CAL_OUT_END = -1;

  protected byte portId_;
  /**
   * Stays zero until getPortId runs, so a freshly built event adds no ack reply in outHead.
   */
  protected byte ackToken_;
  protected int[] idField_ = new int[2];
  protected int length_ = 0;

  public void display() {
  }

  public void deserialize(InxInV11 in) {

  }

  public void serialize(InxSocket socket, InxOutV11 out) {

  }

  public void outHead(InxOutV11 out, short type) {
    // Put in an ACK token
    if (ackToken_ != 0) {
      out.replyToAck(ackToken_);
    }

    // Outbound type and length
    out.outHead((short) -11008, 0);
    out.outS16(type);

  }

  /**
   * Gives the same value as calling out.outEnd directly, which the status event does.
   */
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
