/*
 * Carries one steering channel's wheel-angle readings, voltages, calibration status and three
 * switch flags as a fixed binary message. serialize writes the shared header, then the fields in a
 * fixed order, and sends exactly the byte count that outEnd returns. deserialize first reads the
 * port, ack token and ID fields through getPortId, then reads the same fields in the same order,
 * so any field that is added or moved must change both methods together. An ack token captured by
 * deserialize makes a later serialize on the same object reply to that ack.
 */
package com.lorrorix.bighorn.vehicle.tune.japi;

import com.lorrorix.communications.inx.InxInV11;
import com.lorrorix.communications.inx.InxOutV11;
import com.lorrorix.communications.inx.InxSocket;

/**
 * <b>JAPI_VCTUNE_OUT_STRMEAS_AUTOTRAC_Event</b> 
 * Event to measure the guidepath steering channel
 *
 * @see JapiVcTuneInEvent
 * @see JapiVcTuneOutEvent
 */
public class JAPI_VCTUNE_OUT_STRMEAS_AUTOTRAC_Event extends JapiVcTuneOutEvent {

   public short    status_;
   public int      wheelAngleRaw_;
   public double   wheelAngleRad_,
                   wheelAngleDeg_,
                   sensorPolarity_;
   public int                       
                   loadVoltage_,
                   signalVoltage_,
                   calStatus_;
   public byte     userTurningWheel_,
                   SAMkillSwitchOn_,
                   SAMremoteSwitchOn_;
      
   public void display() {
      System.out.println("JAPI_VCTUNE_OUT_STRMEAS_AUTOTRAC_Event: " 
         + wheelAngleRaw_ + " " + wheelAngleRad_ + " " + wheelAngleDeg_ + " " 
         + loadVoltage_ + " " + signalVoltage_ + " "
         + sensorPolarity_ + " " + status_ + " " + calStatus_);
   }
   
   public void serialize(InxSocket sock, InxOutV11 buff) {
      // The header carries event id 2. The 45-byte payload after it holds one 16-bit, four 32-bit,
      // three 64-bit and three 8-bit values.
      outHead( buff, (short)2);

      buff.outS16 (status_);
      buff.outS32 (wheelAngleRaw_);
      buff.outF64 (wheelAngleRad_);
      buff.outF64 (wheelAngleDeg_);
      buff.outS32 (loadVoltage_);
      buff.outS32 (signalVoltage_);
      buff.outF64 (sensorPolarity_);
      buff.outS32 (calStatus_);
      buff.outS8 (userTurningWheel_);
      buff.outS8 (SAMkillSwitchOn_);
      buff.outS8 (SAMremoteSwitchOn_);
      
      length_ = buff.outEnd();
      sock.send( buff.txbuf, 0, length_ );
   }

   public void deserialize(InxInV11 in) {
      getPortId(in);
      status_           = in.inpS16();
      wheelAngleRaw_    = in.inpS32();
      wheelAngleRad_    = in.inpF64();
      wheelAngleDeg_    = in.inpF64();
      loadVoltage_      = in.inpS32();
      signalVoltage_    = in.inpS32();
      sensorPolarity_   = in.inpF64();
      calStatus_        = in.inpS32();
      userTurningWheel_ = in.inpS8();
      SAMkillSwitchOn_  = in.inpS8();
      SAMremoteSwitchOn_= in.inpS8();
   }
}
