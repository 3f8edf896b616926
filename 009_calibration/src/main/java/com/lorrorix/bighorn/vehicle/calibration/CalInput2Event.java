/*
 * Routes incoming calibration packets to the applet. handleGoodData passes each packet to
 * onInxInputDefault, which forwards only packets with protocol 55 and id -11008 to onJapiCalOutPkt
 * and ignores the rest. That method reads a code with pkt.inpS16() and picks the matching event
 * class. It deserializes the packet into that event, hands entity, speed, status and saved-success
 * events to the applet, and then displays the event.
 */
package com.lorrorix.bighorn.vehicle.calibration;

import com.lorrorix.bighorn.vehicle.calibration.japi.JAPI_CAL_OUT_CURRENT_SPEED_Event;
import com.lorrorix.bighorn.vehicle.calibration.japi.JAPI_CAL_OUT_ENTITY_Event;
import com.lorrorix.bighorn.vehicle.calibration.japi.JAPI_CAL_OUT_SAVED_SUCCESS_Event;
import com.lorrorix.bighorn.vehicle.calibration.japi.JAPI_CAL_OUT_STATUS_Event;
import com.lorrorix.bighorn.vehicle.calibration.japi.JAPI_CAL_OUT_TURN_Event;
import com.lorrorix.bighorn.vehicle.calibration.japi.JapiCalOutEvent;
import com.lorrorix.communications.inx.InxInV11;
import com.lorrorix.communications.inx.InxInput2Event;

public class CalInput2Event extends InxInput2Event {
    /**
     * Receives the decoded entity, speed, status and saved-success events; it is set once by the
     * package-private constructor.
     */
    calApplet applet_;
    
    CalInput2Event(calApplet applet) {
        applet_ = applet;
    }

    /**
     * Entry point for a validated packet; all dispatch happens in onInxInputDefault.
     */
    public void handleGoodData(InxInV11 pkt) {

        onInxInputDefault(pkt);
    }

    public void onInxInputDefault(InxInV11 pkt) {
        // Any other protocol, or any other packet id under protocol 55, reaches a break and the
        // packet is dropped without output.
        switch(pkt.protocol_) {
            default:
                break;
            case 55:
                switch(pkt.pktId_) {
                    case -11008:
                        onJapiCalOutPkt(pkt);
                        return;

                }
                break;
        }
    }

    void onJapiCalOutPkt(InxInV11 pkt) {
        JapiCalOutEvent event;
        
        // A code with no matching case still gets a plain JapiCalOutEvent, so unknown codes are
        // deserialized and displayed rather than skipped.
        switch(pkt.inpS16()) {
            default:
                event = new JapiCalOutEvent();
                event.deserialize(pkt);
                break;

            case JapiCalOutEvent.JAPI_CAL_OUT_ENTITY:
                event = new JAPI_CAL_OUT_ENTITY_Event();
                event.deserialize(pkt);
                applet_.setEntity((JAPI_CAL_OUT_ENTITY_Event) event);
                break;
	    case JapiCalOutEvent.JAPI_CAL_OUT_CURRENT_SPEED:
	        event = new JAPI_CAL_OUT_CURRENT_SPEED_Event();
	        event.deserialize(pkt);
                applet_.setSpeed((JAPI_CAL_OUT_CURRENT_SPEED_Event) event);
	        break;
	    // Turn events are decoded and displayed but never passed to the applet.
	    case JapiCalOutEvent.JAPI_CAL_OUT_TURN:
	        event = new JAPI_CAL_OUT_TURN_Event();
	        event.deserialize(pkt);
	        break;
            case JapiCalOutEvent.JAPI_CAL_OUT_STATUS:
                event = new JAPI_CAL_OUT_STATUS_Event();
                event.deserialize(pkt);
                applet_.setStatus((JAPI_CAL_OUT_STATUS_Event) event);
                break;
            case JapiCalOutEvent.JAPI_CAL_OUT_SAVED_SUCCESS:
                event = new JAPI_CAL_OUT_SAVED_SUCCESS_Event();
                event.deserialize(pkt);
                applet_.savedSuccess((JAPI_CAL_OUT_SAVED_SUCCESS_Event) event);
                // This uses print, not println, so the message has no line break after it.
                System.out.print("Receive SavedSuccess");
                break;
        }
        // Every branch assigns event, so each packet is displayed exactly once.
        event.display();
    }
}
