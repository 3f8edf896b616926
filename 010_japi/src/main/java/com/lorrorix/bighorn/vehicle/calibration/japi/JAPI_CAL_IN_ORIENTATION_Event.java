/*
 * Carries one orientation character as a single unsigned byte: serialize prints it, writes the
 * header and the byte, then sends, while deserialize reads the port id and then the byte.
 */
package com.lorrorix.bighorn.vehicle.calibration.japi;

import com.lorrorix.communications.inx.InxInV11;
import com.lorrorix.communications.inx.InxOutV11;
import com.lorrorix.communications.inx.InxSocket;

/**
 * The Class JAPI_CAL_IN_ORIENTATION_Event.
 */
public class JAPI_CAL_IN_ORIENTATION_Event extends JapiCalInEvent {
  /**
   * The orientation_.
   */
  private char orientation_;

  @Override
  public void display() {
    System.out.println("JAPI_CAL_IN_ORIENTATION_Event: ");
    System.out.println("orientation_ = " + orientation_);
  }

  @Override
  public void serialize(InxSocket socket, InxOutV11 v) {
    // Each send also prints the event to standard output.
    display();
    outHead(v, JAPI_CAL_IN_ORIENTATION);
    // Only the low 8 bits of the char go out, so 'A' (65) is sent as 65.
    v.outU8((byte) orientation_);
    length_ = v.outEnd();
    socket.send(v.txbuf, 0, length_);
  }

  @Override
  public void deserialize(InxInV11 v) {
    getPortId(v);
    orientation_ = (char) v.inpU8();
  }

  /**
   * Orientation.
   * 
   * @return the char
   */
  public char orientation() {
    return orientation_;
  }

  /**
   * Sets the orientation.
   * 
   * @param orientation
   *          the new orientation
   */
  public void setOrientation(char orientation) {
    orientation_ = orientation;
  }
}
