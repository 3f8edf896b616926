package com.lorrorix.bighorn.vehicle.tune.japi;

import com.lorrorix.communications.inx.InxInV11;
import com.lorrorix.communications.inx.InxOutV11;
import com.lorrorix.communications.inx.InxSocket;

/**
 * <b>JAPI_VCTUNE_OUT_REMOTE_SWITCH_STATE_Event</b> looks like:
 * 
 *  0: 2 bytes: calculated from bytes 2 through end
 *  2: 2 bytes: 0xDA00
 *  4: 2 bytes: portID, currently set to zero
 *  6: 2 bytes: IDField[0], currently set to zero
 *  8: 2 bytes: IDField[1], currently set to zero
 * 10: 2 bytes: JAPI_VCTUNE_OUT_REMOTE_SWITCH_STATE_Event
 * 12: 1 byte: remote switch enabled
 * LENGTH = 13 bytes
 * 
 * 
 * @see JapiVcTuneOutEvent
 */
public class JAPI_VCTUNE_OUT_REMOTE_SWITCH_STATE_Event extends JapiVcTuneOutEvent {

   public byte remoteSwitchEnabled_;
   
   /**
    * Display this event on stdout
    */
   public void display() {
      System.out.println("JAPI_VCTUNE_OUT_REMOTE_SWITCH_STATE_Event: " 
                        + remoteSwitchEnabled_);
   }
   
   /**
    * Send the event data
    * Uses the iobuf provided
    */
   public void serialize(InxSocket sock, InxOutV11 buff) {
      // Event id 12. One signed byte of payload makes the 13-byte message.
      outHead( buff, JAPI_VCTUNE_OUT_REMOTE_SWITCH_STATE);

      buff.outS8( remoteSwitchEnabled_ );
      // This calls the buffer directly. It gives the same count as the inherited outEnd(buff),
      // which only returns buff.outEnd().
      length_ = buff.outEnd();
      sock.send( buff.txbuf, 0, length_ );
   }
   
   public void deserialize(InxInV11 in) {
      getPortId(in);
      remoteSwitchEnabled_ = in.inpS8();
   }
   
}
