/*
 * Receives decoded INX packets from the communicator and routes VcTune output packets to
 * per-command event objects. handleGoodData forwards every packet to onInxInputDefault, which
 * accepts only protocol 0x37 with packet id -9726. onJapiVcTuneOutPkt then reads a signed 16-bit
 * command code and deserializes the matching event from the bytes that follow. Most events are
 * only displayed, while control status, remote switch state and OnTrac2 measurements are also
 * pushed into the applet's GUI once the applet's initialized_ flag is set.
 */
package com.lorrorix.bighorn.vehicle.tune;

import com.lorrorix.bighorn.vehicle.tune.japi.JAPI_VCTUNE_OUT_ALARM_Event;
import com.lorrorix.bighorn.vehicle.tune.japi.JAPI_VCTUNE_OUT_CONTROL_STATUS_Event;
import com.lorrorix.bighorn.vehicle.tune.japi.JAPI_VCTUNE_OUT_DIAGNOSTIC_Event;
import com.lorrorix.bighorn.vehicle.tune.japi.JAPI_VCTUNE_OUT_REMOTE_SWITCH_STATE_Event;
import com.lorrorix.bighorn.vehicle.tune.japi.JAPI_VCTUNE_OUT_STATUS_Event;
import com.lorrorix.bighorn.vehicle.tune.japi.JAPI_VCTUNE_OUT_STRMEAS_EXT_Event;
import com.lorrorix.bighorn.vehicle.tune.japi.JAPI_VCTUNE_OUT_STRMEAS_ONTRAC2_Event;
import com.lorrorix.bighorn.vehicle.tune.japi.JapiVcTuneOutEvent;
import com.lorrorix.communications.inx.InxInV11;
import com.lorrorix.communications.inx.InxInput2Event;

public class VcTuneInput2Event extends InxInput2Event
{
	/**
	 * Gives access to the GUI through gui() and to the initialized_ flag that guards every GUI
	 * update here.
	 */
	tuneUI applet_;

	VcTuneInput2Event(tuneUI applet)
	{
		applet_ = applet;
	}

	public void handleGoodData(InxInV11 inx)
	{
		onInxInputDefault(inx);		
	}
//ontrac2
	void dispOnTrac2Meas (long controllerStatus,int hardwareStatus, int majorAlarms, int minorAlarms, int engineeringAlarms, int pwmOutput, float motorCurrent, int dsenseSensitivityLevel, boolean pingReceived)
	{
		// Passes every field through unchanged; the only caller checks initialized_ first, which
		// the applet sets after it builds the GUI.
		applet_.gui().setOnTrac2Meas( controllerStatus, hardwareStatus, majorAlarms, minorAlarms, engineeringAlarms,  pwmOutput, motorCurrent, dsenseSensitivityLevel, pingReceived);
		return;
	}

	public void onInxInputDefault(InxInV11 inx)
	{
		switch (inx.protocol_)
		{
      case 0x37:    
      {
        switch (inx.pktId_)
        {
          // Any other packet id under protocol 0x37, and any other protocol, is dropped without
          // reading its payload.
          case -9726: // VcTune output packet
            onJapiVcTuneOutPkt(inx);
            break;
          default:
            break;
          }
        }
        break;
      default:
        break;
		}
	}

	void onJapiVcTuneOutPkt(InxInV11 inx)
	{	
		// The command code has to be read before any event deserializes, because it takes up the
		// leading 16 bits and each event's deserialize expects to start at its own payload.
		// Unknown codes reach the default branch and leave the rest of the packet unread.
		int cmdCode = inx.inpS16();
		
		switch (cmdCode)
		{
			case JapiVcTuneOutEvent.JAPI_VCTUNE_OUT_STATUS:
			{
			
				JAPI_VCTUNE_OUT_STATUS_Event e = new JAPI_VCTUNE_OUT_STATUS_Event();
				e.deserialize(inx);
				e.display();
			}
			break;
			
			case JapiVcTuneOutEvent.JAPI_VCTUNE_OUT_STRMEAS_EXT:
			{
				JAPI_VCTUNE_OUT_STRMEAS_EXT_Event e = new JAPI_VCTUNE_OUT_STRMEAS_EXT_Event();
				e.deserialize(inx);
				e.display();
			}
			break;
			
			case JapiVcTuneOutEvent.JAPI_VCTUNE_OUT_ALARM:
			{
				JAPI_VCTUNE_OUT_ALARM_Event e = new JAPI_VCTUNE_OUT_ALARM_Event();
				e.deserialize(inx);
				e.display();
			}
			break;
			
			case JapiVcTuneOutEvent.JAPI_VCTUNE_OUT_DIAGNOSTIC:
			{
				JAPI_VCTUNE_OUT_DIAGNOSTIC_Event e = new JAPI_VCTUNE_OUT_DIAGNOSTIC_Event();
				e.deserialize(inx);
				
				e.display();
			}
			break;
			
			case JapiVcTuneOutEvent.JAPI_VCTUNE_OUT_CONTROL_STATUS:
				JAPI_VCTUNE_OUT_CONTROL_STATUS_Event ctrlEvt = new JAPI_VCTUNE_OUT_CONTROL_STATUS_Event();
				ctrlEvt.deserialize(inx);
				// The packet is deserialized even before initialization, so its bytes are
				// consumed, but the status is discarded until the GUI exists.
				if( applet_.initialized_ )
				{
					applet_.gui().setControllerStatus(ctrlEvt.isValid_, ctrlEvt.isActive_, ctrlEvt.isReady_, ctrlEvt.isOpenloop_, ctrlEvt.isCalib_, ctrlEvt.isControl_);
				}
				break;
				
			case JapiVcTuneOutEvent.JAPI_VCTUNE_OUT_REMOTE_SWITCH_STATE:
			{
				JAPI_VCTUNE_OUT_REMOTE_SWITCH_STATE_Event rmtSwitchEvt = new JAPI_VCTUNE_OUT_REMOTE_SWITCH_STATE_Event();
				rmtSwitchEvt.deserialize(inx);
				rmtSwitchEvt.display();
				
				if( applet_.initialized_ )
				{
					applet_.gui().setRemoteSwitchState( rmtSwitchEvt.remoteSwitchEnabled_ );
				}
				else
				{
					// Before initialization the remote switch state is still displayed, but it is
					// only logged here and never reaches the GUI.
					System.out.println("\nApplet not initialized");
				}
			}
			break;
			case JapiVcTuneOutEvent.JAPI_VCTUNE_OUT_STRMEAS_ONTRAC2:
			{
				JAPI_VCTUNE_OUT_STRMEAS_ONTRAC2_Event onTrac2Evt = new JAPI_VCTUNE_OUT_STRMEAS_ONTRAC2_Event();
				onTrac2Evt.deserialize(inx);
			
				if( applet_.initialized_ )
				{
					dispOnTrac2Meas(onTrac2Evt.status_,onTrac2Evt.hardware_,onTrac2Evt.major_, onTrac2Evt.minor_,onTrac2Evt.engineering_,onTrac2Evt.pwmOutput_,onTrac2Evt.motorCurrent_,onTrac2Evt.disengageSensitivity_, onTrac2Evt.ping_);
				}
			}
			break;
			default:
			break;
		}
	}
}
