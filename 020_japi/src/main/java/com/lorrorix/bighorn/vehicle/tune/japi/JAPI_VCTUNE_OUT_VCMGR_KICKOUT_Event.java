/*
 * Reports a vehicle-controller kickout as a type byte plus a 32-bit reason mask. serialize writes
 * the header, type_ and reason_ (a 5-byte payload) and sends the byte count from outEnd.
 * deserialize reads the same two fields back in that order after getPortId.
 */
package com.lorrorix.bighorn.vehicle.tune.japi;

import com.lorrorix.communications.inx.InxInV11;
import com.lorrorix.communications.inx.InxOutV11;
import com.lorrorix.communications.inx.InxSocket;

/**
 * <b>JAPI_VCTUNE_OUT_VCMGR_KICKOUT_Event</b>
 * 
 *  @see JapiVcTuneInEvent
 */
public class JAPI_VCTUNE_OUT_VCMGR_KICKOUT_Event extends JapiVcTuneOutEvent {

   public final static short 	
      REJECT_KICKOUT    = 0,
      INTERRUPT_KICKOUT = 1;

   // Bit mask definitions for parameter "reason_" 
   public final static int 	
      NOT_OK2AUTOSTEER    = 0x0001,
      VCMGR_NOT_READY     = 0x0002,
      MEAS_NOT_OK         = 0x0004,
      POS_NOT_OK          = 0x0008,
      ATT_NOT_OK          = 0x0010,
      STEER_NOT_OK        = 0x0020,
      TIME_NOT_OK         = 0x0040,
      SPEED_TOO_SLOW      = 0x0080,
      SPEED_TOO_HIGH      = 0x0100,
      STEERMEAS_NOT_OK    = 0x0200,
      
      USER_TURNING_WHEEL  = 0x0400,
      KILL_SWITCH_ON      = 0x0800,

      CONTROLLER_NOT_OK   = 0x400000,
      CONT_NOT_READY      = 0x800000;
    
   public byte    type_;
   /**
    * reason_ can combine several bits. For example, 0x0480 means SPEED_TOO_SLOW together with
    * USER_TURNING_WHEEL, and each bit is tested with (reason_ & mask) != 0. The bits between
    * 0x0800 and 0x400000 have no names here.
    */
   public int     reason_;
   
   public void display() {
      System.out.println("JAPI_VCTUNE_OUT_VCMGR_KICKOUT_Event: " + type_ + " " + reason_);
   }
   
   public void serialize(InxSocket sock, InxOutV11 buff) {
   	outHead( buff, JAPI_VCTUNE_OUT_VCMGR_KICKOUT);
      buff.outS8(type_);
      buff.outS32(reason_);
      length_ = outEnd(buff);  
      sock.send( buff.txbuf, 0, length_ );
   }
   
   public void deserialize(InxInV11 in) {
      getPortId(in); 
      type_ = in.inpS8();
      reason_ = in.inpS32();
   }

}
