/*
 * Carries a curvature value and a set of steering, pedal, gear and calibration status codes as one
 * binary message. serialize writes the header and the fields in order, then sends the byte count
 * that outEnd returns. deserialize reads the port, ack token and ID fields through getPortId, then
 * the fields in the same order.
 */
package com.lorrorix.bighorn.vehicle.tune.japi;

import com.lorrorix.communications.inx.InxInV11;
import com.lorrorix.communications.inx.InxOutV11;
import com.lorrorix.communications.inx.InxSocket;

/**
 * <b>JAPI_VCTUNE_OUT_STRMEAS_MTCAN_Event</b> 
 * Get ready for curvature and steering status from the MTCAN.
 *
 * @see JapiVcTuneInEvent
 * @see JapiVcTuneOutEvent
 */
public class JAPI_VCTUNE_OUT_STRMEAS_MTCAN_Event extends JapiVcTuneOutEvent {

   public short  status_;
   public double curvature_;
   public byte  
         commStatus_,
         steeringWheelStatus_,
         inchingPedalStatus_,
         resetRequired_;
   /**
    * The gear status is the only 16-bit value among the byte codes. It must stay between
    * resetRequired_ and roadingLockoutStatus_ in both methods, or every later field is read at the
    * wrong offset.
    */
   public short
         gearSelectionStatus_;
   public byte
         roadingLockoutStatus_,
         steeringSubsysStatus_,
         calStatus_;
      
   public void display() {
      System.out.println("JAPI_VCTUNE_OUT_STRMEAS_MTCAN_Event: " 
         + status_ 
         + " " + curvature_ 
         + " " + commStatus_ 
         + " " + steeringWheelStatus_ 
         + " " + inchingPedalStatus_ 
         + " " + resetRequired_ 
         + " " + gearSelectionStatus_ 
         + " " + roadingLockoutStatus_ 
         + " " + steeringSubsysStatus_ 
         + " " + calStatus_);
   }
   
   public void serialize(InxSocket sock, InxOutV11 buff) {
      outHead( buff, JAPI_VCTUNE_OUT_STRMEAS_MTCAN);

      buff.outS16(status_);
      buff.outF64(curvature_);
      buff.outS8(commStatus_);
      buff.outS8(steeringWheelStatus_);
      buff.outS8(inchingPedalStatus_);
      buff.outS8(resetRequired_);
      buff.outS16(gearSelectionStatus_);
      buff.outS8(roadingLockoutStatus_);
      buff.outS8(steeringSubsysStatus_);
      buff.outS8(calStatus_);
      // The payload after the header is 2 + 8 + 4×1 + 2 + 3×1 = 19 bytes. length_ receives the
      // full message size before the send.
      length_ = buff.outEnd();
      sock.send( buff.txbuf, 0, length_ );

   }

   public void deserialize(InxInV11 in) {
      getPortId(in);
      status_ = in.inpS16();
      curvature_ = in.inpF64();
      commStatus_ = in.inpS8();
      steeringWheelStatus_ = in.inpS8();
      inchingPedalStatus_ = in.inpS8();
      resetRequired_ = in.inpS8();
      gearSelectionStatus_ = in.inpS16();
      roadingLockoutStatus_ = in.inpS8();
      steeringSubsysStatus_ = in.inpS8();
      calStatus_ = in.inpS8();
   }
}
