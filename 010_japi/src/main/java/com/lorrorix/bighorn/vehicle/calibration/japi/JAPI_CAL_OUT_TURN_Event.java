/*
 * Signals a calibration turn that has no body. serialize writes only the turn header and sends it,
 * and deserialize only records the sender's port, ack token and identifiers.
 */
package com.lorrorix.bighorn.vehicle.calibration.japi;

import com.lorrorix.communications.inx.InxInV11;
import com.lorrorix.communications.inx.InxOutV11;
import com.lorrorix.communications.inx.InxSocket;

public class JAPI_CAL_OUT_TURN_Event extends JapiCalOutEvent {
  

public void display() {
  System.out.println("JAPI_CAL_OUT_ALARM_Event: ");
}

public void serialize(InxSocket socket, InxOutV11 out) {
  outHead(out, JAPI_CAL_OUT_TURN);
  length_ = outEnd(out);
  socket.send(out.txbuf, 0, length_);
}
/*
 * (non-Javadoc)
 * @see com.lorrorix.bighorn.vehicle.calibration.japi.JapiCalOutEvent#deserialize(com.lorrorix.communications.inx.InxInV11)
 */
public void deserialize(InxInV11 in) {

   getPortId(in);
}

}
