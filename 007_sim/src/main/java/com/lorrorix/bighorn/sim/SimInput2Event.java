package com.lorrorix.bighorn.sim;

import com.lorrorix.bighorn.sim.japi.JAPI_VCSIM_OUT_ALARM_Event;
import com.lorrorix.bighorn.sim.japi.JAPI_VCSIM_OUT_DIAGNOSTIC_Event;
import com.lorrorix.bighorn.sim.japi.JAPI_VCSIM_OUT_POSATT_Event;
import com.lorrorix.bighorn.sim.japi.JAPI_VCSIM_OUT_STATUS_Event;
import com.lorrorix.bighorn.sim.japi.JapiVcSimOutEvent;
import com.lorrorix.communications.inx.InxInV11;
import com.lorrorix.communications.inx.InxInput2Event;

/**
 * Routes inx input to the simulator output handlers; only protocol 55, packet -9984 is acted on.
 */
public class SimInput2Event extends InxInput2Event
{
	SimApplet applet_;
	
	/**
	 * Construction of the sim input event notification class. The constructor is
	 * package protected so that only classes of this package create an instance.
	 * @param applet
	 */
	SimInput2Event(SimApplet applet)
	{
		applet_ = applet;
	}

	/**
	 * Handler for the processing to be accomplished on well formatted data.
	 * 
	 * @param inx
	 */
	public void handleGoodData(InxInV11 inx)
	{
		onInxInputDefault(inx);
	}

	/**
	 * All events that have not been explicitly handled are delegated here.
	 * 
	 * @param inx
	 */
	public void onInxInputDefault(InxInV11 inx)
	{
		// protocol 55, packet -9984: sim output packet
		if(inx.protocol_==55)
		{
			// Any other packet id under protocol 55, and every other protocol, is ignored without
			// error.
			switch(inx.pktId_)
			{
				case -9984:
				{
					onJapiVcSimOutPkt(inx);
				}
				break;
			}
		}
	}

	/**
	 * onJapiVcSimOutPkt - display & deserialize
	 */
	private void onJapiVcSimOutPkt(InxInV11 inx)
	{
		JapiVcSimOutEvent event;
		// The leading 16-bit value picks the event type before any payload is deserialized.
		short id = inx.inpS16();
		
		switch(id)
		{
			case JapiVcSimOutEvent.JAPI_VCSIM_OUT_STATUS:
			{
				event = new JAPI_VCSIM_OUT_STATUS_Event();
				event.display(inx);
				event.deserialize(inx);
			}
			break;
			
			case JapiVcSimOutEvent.JAPI_VCSIM_OUT_POSATT:
			{
				event = new JAPI_VCSIM_OUT_POSATT_Event();
				event.display(inx);
				event.deserialize(inx);
				// Drawing needs the deserialized fields, so it follows deserialize. The cast holds
				// since event was just built as this type.
				applet_.drawData((JAPI_VCSIM_OUT_POSATT_Event)event);
				applet_.drawTrack((JAPI_VCSIM_OUT_POSATT_Event)event);
			}
			break;
			
			case JapiVcSimOutEvent.JAPI_VCSIM_OUT_ALARM:
			{
				event = new JAPI_VCSIM_OUT_ALARM_Event();
				event.display(inx);
				event.deserialize(inx);
			}
			break;
			
			case JapiVcSimOutEvent.JAPI_VCSIM_OUT_DIAGNOSTIC:
			{
				event = new JAPI_VCSIM_OUT_DIAGNOSTIC_Event();
				event.display(inx);
				event.deserialize(inx);
				System.out.println("Receive Token= " + inx.ackToken());
			}
			break;
			
			default:
			{
				event = new JapiVcSimOutEvent();
				event.deserialize(inx);
			}
			break;
		}
		
		// Runs for every id, so ids 1 to 4 are displayed twice and unknown ids once.
		event.display(inx);
	}
}
