/*
 * Carries a calibration status update made of status, layout and phase codes, a completion
 * percentage and a text message. serialize writes these fields after the status header and sends
 * the finished buffer. deserialize reads the sender details and then the same fields in the same
 * order, so the two methods must change together.
 */
package com.lorrorix.bighorn.vehicle.calibration.japi;

import com.lorrorix.communications.inx.InxInV11;
import com.lorrorix.communications.inx.InxOutV11;
import com.lorrorix.communications.inx.InxSocket;

/**
 * JapiCalOutStatusEvent used for updates
 * 
 *
 */
public class JAPI_CAL_OUT_STATUS_Event extends JapiCalOutEvent {

  private int status_;
  private int layout_;
  private String msg_;
  private int calibrationPhase_;
  private double completenessPct_;

  public void display() {
    System.out.println("JAPI_CAL_OUT_STATUS_Event: ");
  }

  /**
   * Writes the header, then the fields in the order deserialize reads them. The length returned by
   * outEnd is the byte count handed to the socket.
   */
  public void serialize(InxSocket socket, InxOutV11 out) {
    outHead(out, JAPI_CAL_OUT_STATUS);
    out.outS32(status_);
    out.outS32(layout_);
    // Phase is written before the percentage and the message, not in the order the fields are
    // declared, and deserialize reads them in this same wire order.
    out.outS32(calibrationPhase_);
    out.outF64(completenessPct_);
    out.outStr(msg_);
    length_ = out.outEnd();
    socket.send(out.txbuf, 0, length_);
  }

  /*
   * (non-Javadoc)
   * 
   * @see com.lorrorix.bighorn.vehicle.calibration.japi.JapiCalOutEvent#deserialize(com.lorrorix.communications.inx.InxInV11)
   */
  public void deserialize(InxInV11 in) {

    // This call must come first because it stores the sender's port, ack token and identifiers.
    // The ack token makes a later serialize of this object reply to that acknowledgement.
    getPortId(in);

    status_ = in.inpS32();
    layout_ = in.inpS32();
    calibrationPhase_ = in.inpS32();
    completenessPct_ = in.inpF64();
    msg_ = in.inpStr(256);

  }
  
  public int status() {
    return status_;
  }

  public int layout() {
    return layout_;
  }

  public String msg() {
    return msg_;
  }

  public int calibrationPhase() {
    return calibrationPhase_;
  }

  public double completenessPct() {
    return completenessPct_;
  }


  void setStatus(int status_) {
    this.status_ = status_;
  }

  void setLayout(int layout_) {
    this.layout_ = layout_;
  }

  void setMsg(String msg_) {
    this.msg_ = msg_;
  }

  void setCalibrationPhase(int calibrationPhase_) {
    this.calibrationPhase_ = calibrationPhase_;
  }

  void setCompletenessPct(double completenessPct_) {
    this.completenessPct_ = completenessPct_;
  }


}
