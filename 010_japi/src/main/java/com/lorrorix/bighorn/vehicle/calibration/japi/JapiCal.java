/*
 * Handles the graph message, which has no fields beyond the header. serialize writes the graph
 * type code and sends the finished buffer, and deserialize only keeps the sender details.
 */
package com.lorrorix.bighorn.vehicle.calibration.japi;

import com.lorrorix.communications.inx.InxInV11;
import com.lorrorix.communications.inx.InxOutV11;
import com.lorrorix.communications.inx.InxSocket;

public class JapiCal extends JapiCalOutEvent {

  /* (non-Javadoc)
   * @see com.lorrorix.bighorn.vehicle.calibration.japi.JapiCalOutEvent#display()
   */

  public void display() {
    System.out.println("JAPI_CAL_OUT_GRAPH_Event: ");
  }

  public void serialize(InxSocket socket, InxOutV11 out) {

    outHead(out, JAPI_CAL_OUT_GRAPH);
    // The returned length limits the send to the bytes actually written.
    length_ = outEnd(out);
    socket.send(out.txbuf, 0, length_);
  }

  /*
   * (non-Javadoc)
   * 
   * @see com.lorrorix.bighorn.vehicle.calibration.japi.JapiCalOutEvent#deserialize(com.lorrorix.communications.inx.InxInV11)
   */
  public void deserialize(InxInV11 in) {

    getPortId(in);

  }

}
