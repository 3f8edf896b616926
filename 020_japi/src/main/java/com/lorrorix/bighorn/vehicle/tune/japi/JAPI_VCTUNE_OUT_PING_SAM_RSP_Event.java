package com.lorrorix.bighorn.vehicle.tune.japi;

import com.lorrorix.communications.inx.InxInV11;
import com.lorrorix.communications.inx.InxOutV11;
import com.lorrorix.communications.inx.InxSocket;

/**
 * <b>JAPI_VCTUNE_OUT_PING_SAM_RSP_Event</b> looks like:
 * 
 *  0: 2 bytes: calculated from bytes 2 through end
 *  2: 2 bytes: 0xDA00
 *  4: 2 bytes: portID, currently set to zero
 *  6: 2 bytes: IDField[0], currently set to zero
 *  8: 2 bytes: IDField[1], currently set to zero
 * 10: 2 bytes JAPI_VCTUNE_OUT_PING_SAM_RSP_Event
 * 12: 2 bytes  num_ping
 * 14: 2 bytes  sent
 * 16: 2 bytes  received
 * 18: 2 bytes  lost
 * 20: 2 bytes  percent
 * LENGTH = 22 bytes
 * 
 * 
 * @see JapiVcTuneOutEvent
 */
public class JAPI_VCTUNE_OUT_PING_SAM_RSP_Event extends JapiVcTuneOutEvent {

   public short numPing_, 
                sent_, 
                received_, 
                lost_, 
                percent_; 
   
   /**
    * Display this event on stdout
    */
   public void display() {
      System.out.println("JAPI_VCTUNE_OUT_PING_SAM_RSP_Event: " 
         + numPing_ + " " + sent_ + " " + received_ + " " + lost_ + " "
         + percent_);
   }
   
   public void serialize(InxSocket sock, InxOutV11 buff) {
      // Event id 11 (octal 013). The payload is five 16-bit fields, 10 bytes in all, which gives
      // the 22-byte message above.
      outHead( buff, JAPI_VCTUNE_OUT_PING_SAM_RSP);

      // The write order must match deserialize and the layout offsets 12 through 20.
      buff.outS16 (numPing_);
      buff.outS16 (sent_);
      buff.outS16 (received_);
      buff.outS16 (lost_);
      buff.outS16 (percent_);
      
      length_ = outEnd(buff);  
      sock.send( buff.txbuf, 0, length_ );

   }
   
   /**
    * Reads the header fields first, then the five values in the same order serialize writes them.
    */
   public void deserialize(InxInV11 in) {
      getPortId(in);  // in = 22 bytes, 0-21
      numPing_ = in.inpS16();
      sent_ = in.inpS16();
      received_ = in.inpS16();
      lost_ = in.inpS16();
      percent_ = in.inpS16();
   }
}
