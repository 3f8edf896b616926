/*
 * Receives decoded input packets for the edit applet and routes vehicle tune output packets to it.
 * handleGoodData passes each packet to onInxInputDefault, which accepts only protocol 55 with
 * packet id -9726 and ignores everything else. onJapiVcTuneOutPkt then builds the event for the
 * packet subtype, hands edit-vehicle and edit-done events to the applet, and finally displays
 * whichever event it built.
 */
package com.lorrorix.bighorn.vehicle.config.edit;

import com.lorrorix.bighorn.vehicle.tune.japi.JAPI_VCTUNE_OUT_EDIT_DONE_Event;
import com.lorrorix.bighorn.vehicle.tune.japi.JAPI_VCTUNE_OUT_EDIT_VEHICLE_Event;
import com.lorrorix.bighorn.vehicle.tune.japi.JapiVcTuneOutEvent;
import com.lorrorix.communications.inx.InxInV11;
import com.lorrorix.communications.inx.InxInput2Event;

public class EditInput2Event extends InxInput2Event { 

	/**
	 * Receives the decoded responses; it is set once, by the package-private constructor.
	 */
	EditApplet applet_;
	
	EditInput2Event(EditApplet applet) {
		applet_ = applet;
	}
	
	public void handleGoodData(InxInV11 in) {
		onInxInputDefault(in);
	}      

	public void onInxInputDefault(InxInV11 in) {

		if(in.protocol_ == 55) {
			switch(in.pktId_) {
			case -9726: // vehicle tune output packet
				onJapiVcTuneOutPkt(in);
				break;
			default:
				break;
			}
		}

	}
	
	
	public void onJapiVcTuneOutPkt(InxInV11 in) {
		JapiVcTuneOutEvent outEvent;
		// the packet subtype selects the event
		switch(in.inpS16()) {
		// EDIT_VEHICLE and EDIT_DONE go to the applet. Any other subtype is only deserialized and
		// displayed.
		case JapiVcTuneOutEvent.JAPI_VCTUNE_OUT_EDIT_VEHICLE:
			outEvent = new JAPI_VCTUNE_OUT_EDIT_VEHICLE_Event();
			outEvent.deserialize(in);
			applet_.responseEditVehicle((JAPI_VCTUNE_OUT_EDIT_VEHICLE_Event)outEvent);
			break;
			
		case JapiVcTuneOutEvent.JAPI_VCTUNE_OUT_EDIT_DONE:
			outEvent = new JAPI_VCTUNE_OUT_EDIT_DONE_Event();
			outEvent.deserialize(in);
			applet_.responseEditVehicleDone((JAPI_VCTUNE_OUT_EDIT_DONE_Event)outEvent);
			break;
		default:
			outEvent = new JapiVcTuneOutEvent();
			outEvent.deserialize(in);
			break;
		}
		
		// Runs for every subtype, after any applet callback, because each branch assigns outEvent.
		outEvent.display(in);
	}

}
