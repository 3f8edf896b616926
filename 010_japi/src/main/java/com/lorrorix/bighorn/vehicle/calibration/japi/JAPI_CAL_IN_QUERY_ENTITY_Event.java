/*
 * Request with no payload: serialize sends only the header for the query-entity type, and
 * deserialize reads only the port id.
 */
package com.lorrorix.bighorn.vehicle.calibration.japi;

import com.lorrorix.communications.inx.InxInV11;
import com.lorrorix.communications.inx.InxOutV11;
import com.lorrorix.communications.inx.InxSocket;

/**
 * Query the current entity.
 */
public class JAPI_CAL_IN_QUERY_ENTITY_Event extends JapiCalInEvent {
  @Override
  public void display() {
    System.out.println("JAPI_CAL_IN_QUERY_ENTITY_Event: ");
  }

  @Override
  public void serialize(InxSocket socket, InxOutV11 v) {
    outHead(v, JAPI_CAL_IN_QUERY_ENTITY);
    // The length from outEnd limits the send to the bytes written into txbuf.
    length_ = outEnd(v);
    socket.send(v.txbuf, 0, length_);
  }

  @Override
  public void deserialize(InxInV11 v) {
    getPortId(v);
  }
}
