/*
 * Carries a status word, three measured and three commanded potentiometer readings, a calibration
 * status and three switch flags as one binary message. serialize writes the header and the
 * payload, then sends exactly the byte count that outEnd returns. deserialize first takes the
 * port, ack token and ID fields through getPortId, then reads the payload in the same order.
 */
package com.lorrorix.bighorn.vehicle.tune.japi;

import com.lorrorix.communications.inx.InxInV11;
import com.lorrorix.communications.inx.InxOutV11;
import com.lorrorix.communications.inx.InxSocket;

/**
 * <b>JAPI_VCTUNE_OUT_STRMEAS_DEERETRACK_Event</b> 
 * Event to measure the guidepath steering channel
 *
 * @see JapiVcTuneInEvent
 * @see JapiVcTuneOutEvent
 */
public class JAPI_VCTUNE_OUT_STRMEAS_DEERETRACK_Event extends JapiVcTuneOutEvent {

   public short  status_;
   /**
    * Both arrays need at least three entries, because serialize and deserialize index 0 to 2
    * directly. A shorter array assigned here makes either method throw
    * ArrayIndexOutOfBoundsException.
    */
   public int[]  potMeas_ = new int[3],
                 potCmd_  = new int[3];
                 
   public int    calStatus_;

   public byte   userTurningWheel_,
                 SAMkillSwitchOn_,
                 SAMremoteSwitchOn_;
      
   public void display() {
      System.out.println("JAPI_VCTUNE_OUT_STRMEAS_DEERETRACK_Event: " 
         + status_ 
         + " " + potMeas_[0]
         + " " + potMeas_[1]
         + " " + potMeas_[2]
         + " " + potCmd_[0]
         + " " + potCmd_[1]
         + " " + potCmd_[2]
         + " " + calStatus_ 
         + " " + userTurningWheel_                                     
         + " " + SAMkillSwitchOn_
         + " " + SAMremoteSwitchOn_);
   }
   
   public void serialize(InxSocket sock, InxOutV11 buff) {
      outHead( buff, (short)2);

      buff.outS16 (status_);
      buff.outS32 (potMeas_[0]);
      buff.outS32 (potMeas_[1]);
      buff.outS32 (potMeas_[2]);
      buff.outS32 (potCmd_[0]);
      buff.outS32 (potCmd_[1]);
      buff.outS32 (potCmd_[2]);
            
      buff.outS8  (userTurningWheel_);
      buff.outS8  (SAMkillSwitchOn_);
      buff.outS8  (SAMremoteSwitchOn_);
      
      // On the wire calStatus_ comes after the three flag bytes, not where it sits in the field
      // list, so deserialize also reads it last. The payload is 2 + 6×4 + 3 + 4 = 33 bytes.
      buff.outS32 (calStatus_);
      
      length_ = buff.outEnd();
      sock.send( buff.txbuf, 0, length_ );
   }

   public void deserialize(InxInV11 in) {
      getPortId(in);
      status_                  = in.inpS16();
      potMeas_[0]              = in.inpS32();
      potMeas_[1]              = in.inpS32();
      potMeas_[2]              = in.inpS32();
      potCmd_[0]               = in.inpS32();
      potCmd_[1]               = in.inpS32();
      potCmd_[2]               = in.inpS32();
      userTurningWheel_        = in.inpS8();
      SAMkillSwitchOn_         = in.inpS8();
      SAMremoteSwitchOn_       = in.inpS8();
      calStatus_               = in.inpS32();
   }
}
