package com.lorrorix.bighorn.vehicle.tune.japi;

import com.lorrorix.communications.inx.InxInV11;
import com.lorrorix.communications.inx.InxOutV11;
import com.lorrorix.communications.inx.InxSocket;

/**
 * <b>JAPI_VCTUNE_OUT_STATUS_Event</b> looks like:
 * 
 *  0: 2 bytes: calculated from bytes 2 through end
 *  2: 2 bytes: 0xDA00
 *  4: 2 bytes: portID, currently set to zero
 *  6: 2 bytes: IDField[0], currently set to zero
 *  8: 2 bytes: IDField[1], currently set to zero
 * 10: 2 bytes: JAPI_VCTUNE_OUT_STATUS_Event
 * LENGTH = 12 bytes
 * 
 * 
 * @see JapiVcTuneOutEvent
 */
public class JAPI_VCTUNE_OUT_STATUS_Event extends JapiVcTuneOutEvent {

   public int dummy_;
   
   /**
    * Display this event on stdout
    */
   public void display() {
      System.out.println("JAPI_VCTUNE_OUT_STATUS_Event: ");
   }
   
   /**
    * Send the event data
    * Uses the iobuf provided
    */
   public void serialize(InxSocket sock, InxOutV11 buff) {
      // Event id 1 with no payload, so the message is only the 12-byte header.
      outHead( buff, JAPI_VCTUNE_OUT_STATUS);
      length_ = outEnd(buff);
      sock.send( buff.txbuf, 0, length_ );
   }

   /**
    * Only the header fields are taken; there is nothing after them to read.
    */
   public void deserialize(InxInV11 in) {
      getPortId(in);
   }

}
