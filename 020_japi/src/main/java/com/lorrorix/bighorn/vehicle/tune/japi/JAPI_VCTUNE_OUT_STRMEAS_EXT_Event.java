package com.lorrorix.bighorn.vehicle.tune.japi;

import com.lorrorix.communications.inx.InxInV11;
import com.lorrorix.communications.inx.InxOutV11;
import com.lorrorix.communications.inx.InxSocket;

/**
 * <b>JAPI_VCTUNE_OUT_STRMEAS_EXT_Event</b> looks like:
 * 
 *  0: 2 bytes: calculated from bytes 2 through end
 *  2: 2 bytes: 0xDA00
 *  4: 2 bytes: portID, currently set to zero
 *  6: 2 bytes: IDField[0], currently set to zero
 *  8: 2 bytes: IDField[1], currently set to zero
 * 10: 2 bytes: JAPI_VCTUNE_OUT_STRMEAS_EXT_Event
 * 12: 2 bytes: transducer 1 raw value
 * 14: 2 bytes: transducer 2 raw value
 * 16: 2 bytes: arm rest raw value
 * LENGTH = 18 bytes
 * 
 * 
 * @see JapiVcTuneOutEvent
 */
public class JAPI_VCTUNE_OUT_STRMEAS_EXT_Event extends JapiVcTuneOutEvent {

   public short transducer1_;
   public short transducer2_;
   public short rawArmRest_;
   
   /**
    * Display this event on stdout
    */
   public void display() {
      // display prints the arm rest value first, but on the wire it comes last.
      System.out.println("JAPI_VCTUNE_OUT_STRMEAS_EXT_Event: " 
                        + rawArmRest_
                        + " " + transducer1_
                        + " " + transducer2_ );
   }
   
   /**
    * Send the event data
    * Uses the iobuf provided
    */
   public void serialize(InxSocket sock, InxOutV11 buff) {

      // Event id 3. Three 16-bit values fill offsets 12, 14 and 16, which gives an 18-byte
      // message.
      outHead( buff, JAPI_VCTUNE_OUT_STRMEAS_EXT);
      buff.outS16(transducer1_);
      buff.outS16(transducer2_);
      buff.outS16(rawArmRest_);
      length_ = buff.outEnd();
      sock.send( buff.txbuf, 0, length_ );
   }

   public void deserialize(InxInV11 in) {
      getPortId(in);
      transducer1_ = in.inpS16();
      transducer2_ = in.inpS16();
      rawArmRest_ = in.inpS16();
   }

}
