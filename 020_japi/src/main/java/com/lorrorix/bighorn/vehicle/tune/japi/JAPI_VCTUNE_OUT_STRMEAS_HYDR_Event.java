/*
 * Carries a hydraulic steering channel's wheel angle, pressure transducer readings, high-pressure
 * limit and switch flags as a binary message. serialize writes the header, then each field in a
 * set order, and sends the number of bytes that outEnd reports. deserialize takes the port, ack
 * token and ID fields through getPortId, then reads the fields in that same order, so the two
 * methods must change together.
 */
package com.lorrorix.bighorn.vehicle.tune.japi;

import com.lorrorix.communications.inx.InxInV11;
import com.lorrorix.communications.inx.InxOutV11;
import com.lorrorix.communications.inx.InxSocket;

/**
 * <b>JAPI_VCTUNE_OUT_STRMEAS_HYDR_Event</b> 
 * Define event for steering input channel that is hydr type steering.
 *
 * @see JapiVcTuneInEvent
 * @see JapiVcTuneOutEvent
 */
public class JAPI_VCTUNE_OUT_STRMEAS_HYDR_Event extends JapiVcTuneOutEvent {

   public short  status_,
                 transducerPsi_;
   public int    wheelAngleRaw_,
                 transducerRaw_,
                 calStatus_;
   public double wheelAngleRad_,
                 wheelAngleDeg_,
                 sensorPolarity_,
                 highPressureLimit_;

   public byte   userTurningWheel_,
                 SAMkillSwitchOn_,
                 SAMremoteSwitchOn_;
      
   public void display() {
      System.out.println("JAPI_VCTUNE_OUT_STRMEAS_HYDR_Event: " 
         + wheelAngleRaw_ + " " + wheelAngleRad_ + " " + wheelAngleDeg_ + " " 
         + transducerRaw_ + " " + transducerPsi_ + " "
         + highPressureLimit_ + " " + status_ + " "
         + calStatus_);
   }
   
   public void serialize(InxSocket sock, InxOutV11 buff) {
      outHead( buff, JAPI_VCTUNE_OUT_STRMEAS_HYDR);

      buff.outS16 (status_);
      buff.outS32 (transducerRaw_);
      // The wire order differs from the field list: transducerPsi_ is a 16-bit value between two
      // 32-bit ones, and highPressureLimit_ comes after calStatus_. The order written here is what
      // counts, not the order of declaration.
      buff.outS16 (transducerPsi_);
      buff.outS32 (wheelAngleRaw_);
      buff.outF64 (wheelAngleRad_);
      buff.outF64 (wheelAngleDeg_);
      buff.outF64 (sensorPolarity_);
      buff.outS32 (calStatus_);
      buff.outF64 (highPressureLimit_);
      buff.outS8  (userTurningWheel_);
      buff.outS8  (SAMkillSwitchOn_);
      buff.outS8  (SAMremoteSwitchOn_);
      
      // The payload is 2+4+2+4+8+8+8+4+8+1+1+1 = 51 bytes. The count in length_ includes the
      // header, and send uses it as the number of bytes to transmit.
      length_ = buff.outEnd();
      sock.send( buff.txbuf, 0, length_ );

   }

   public void deserialize(InxInV11 in) {
      getPortId(in);
      status_           = in.inpS16();
      transducerRaw_    = in.inpS32();
      transducerPsi_    = in.inpS16();
      wheelAngleRaw_    = in.inpS32();
      wheelAngleRad_    = in.inpF64();
      wheelAngleDeg_    = in.inpF64();
      sensorPolarity_   = in.inpF64();
      calStatus_        = in.inpS32();
      highPressureLimit_= in.inpF64();
      userTurningWheel_ = in.inpS8();
      SAMkillSwitchOn_  = in.inpS8();
      SAMremoteSwitchOn_= in.inpS8();
   }
}
