/*
 * Turns incoming packets into calls on the CurrentVehicleApplet this handler was built with.
 * handleGoodData hands each packet to onInxInputDefault. That method keeps only protocol 55
 * packets with id -11520, the JAPI configuration OUT packets, and passes them to onJapiCfgOutPkt.
 * onJapiCfgOutPkt reads a 16-bit message id, builds and deserializes the matching event, reports
 * it to the applet where a response method exists, and then has the event display itself. A begin
 * acknowledgment also stores the assigned session id in the applet before the begin-session
 * response.
 */
package com.lorrorix.bighorn.vehicle.config.current;

import com.lorrorix.bighorn.vehicle.config.japi.JAPI_CFG_OUT_BEGIN_ACK_Event;
import com.lorrorix.bighorn.vehicle.config.japi.JAPI_CFG_OUT_CONFIG_Event;
import com.lorrorix.bighorn.vehicle.config.japi.JAPI_CFG_OUT_COUNT_Event;
import com.lorrorix.bighorn.vehicle.config.japi.JAPI_CFG_OUT_CURRENT_CONFIG_Event;
import com.lorrorix.bighorn.vehicle.config.japi.JAPI_CFG_OUT_ENTITY_Event;
import com.lorrorix.bighorn.vehicle.config.japi.JAPI_CFG_OUT_LIST_Event;
import com.lorrorix.bighorn.vehicle.config.japi.JAPI_CFG_OUT_PARAM_Event;
import com.lorrorix.bighorn.vehicle.config.japi.JapiCfgOutEvent;
import com.lorrorix.communications.inx.InxInV11;
import com.lorrorix.communications.inx.InxInput2Event;

public class CurrentVehicleInput2Event extends InxInput2Event
{
	/**
	 * Target of every response callback; the constructor sets it once.
	 */
	CurrentVehicleApplet applet_;

	CurrentVehicleInput2Event(CurrentVehicleApplet applet)
	{
		applet_ = applet;
	}

	@Override
	public void handleGoodData(InxInV11 thisPacket)
	{

		// Because of this delegation, a subclass can change how good packets are handled by
		// overriding onInxInputDefault.
		onInxInputDefault(thisPacket);
	}

	//-----------------------------------------------------------------------------
	/** Handles incoming data packets
	 * @param thisPacket the newly received packet
	 */
	public void onInxInputDefault(InxInV11 thisPacket)
	{
		// Packets of any other protocol, and protocol 55 packets with any other id, fall through
		// both switches and are dropped without being displayed.
		switch (thisPacket.protocol_)
		{
			case 55: /*--- JAPI configuration protocol ---*/
				switch (thisPacket.pktId_)
				{
					case -11520: /*--- OUT_PKT ---*/
						onJapiCfgOutPkt(thisPacket);
						break;
				} /*--- switch(sub-protocol) ---*/

		} /*--- switch(primary protocol) ---*/

	}

	//=============================================================================
	/** Displays generic #JAPI_CFG_OUT packets
	 * Gives Implementor option of reimplementing to handle other message types.
	 * Calls event types specific event handlers.
	 * 
	 * @param thisPacket the packet being displayed
	 * 
	 */
	public void onJapiCfgOutPkt(InxInV11 thisPacket)
	{

		JapiCfgOutEvent japiMessageEvent = null;

		// The message id is read with inpS16 before any event exists, and each branch below then
		// deserializes its event from the same packet.
		short messageId = thisPacket.inpS16();

		switch (messageId)
		{
			case JapiCfgOutEvent.JAPI_CFG_OUT_BEGIN_ACK:
				japiMessageEvent = new JAPI_CFG_OUT_BEGIN_ACK_Event();
				japiMessageEvent.deserialize(thisPacket);
				// The session id is stored before responseBeginSession runs, so that call already
				// sees the new id.
				applet_.setSessionId(((JAPI_CFG_OUT_BEGIN_ACK_Event) japiMessageEvent).assignedId());
				applet_.responseBeginSession();
				break;

			case JapiCfgOutEvent.JAPI_CFG_OUT_COUNT:

				// A count message gets no applet callback; it is only deserialized and displayed.
				japiMessageEvent = new JAPI_CFG_OUT_COUNT_Event();
				japiMessageEvent.deserialize(thisPacket);
				break;

			case JapiCfgOutEvent.JAPI_CFG_OUT_CONFIG:

				japiMessageEvent = new JAPI_CFG_OUT_CONFIG_Event();
				japiMessageEvent.deserialize(thisPacket);
				applet_.responseQueryConfig((JAPI_CFG_OUT_CONFIG_Event) japiMessageEvent);
				break;

			case JapiCfgOutEvent.JAPI_CFG_OUT_LIST:

				japiMessageEvent = new JAPI_CFG_OUT_LIST_Event();
				japiMessageEvent.deserialize(thisPacket);
				applet_.responseQueryList((JAPI_CFG_OUT_LIST_Event) japiMessageEvent);
				break;

			case JapiCfgOutEvent.JAPI_CFG_OUT_ENTITY:

				japiMessageEvent = new JAPI_CFG_OUT_ENTITY_Event();
				japiMessageEvent.deserialize(thisPacket);
				applet_.responseEntity((JAPI_CFG_OUT_ENTITY_Event) japiMessageEvent);
				break;

			case JapiCfgOutEvent.JAPI_CFG_OUT_PARAM:

				japiMessageEvent = new JAPI_CFG_OUT_PARAM_Event();
				japiMessageEvent.deserialize(thisPacket);
				applet_.responseParam((JAPI_CFG_OUT_PARAM_Event) japiMessageEvent);
				break;

			case JapiCfgOutEvent.JAPI_CFG_OUT_CURRENT_CONFIG:

				japiMessageEvent = new JAPI_CFG_OUT_CURRENT_CONFIG_Event();
				japiMessageEvent.deserialize(thisPacket);
				applet_.responseQueryCurrentConfig((JAPI_CFG_OUT_CURRENT_CONFIG_Event) japiMessageEvent);
				break;
			// An unknown message id still gets a base event, so every path leaves japiMessageEvent
			// non-null for the display call after the switch.
			default:
				japiMessageEvent = new JapiCfgOutEvent();
				japiMessageEvent.deserialize(thisPacket);
		}

		/*
		 * Create the human readable text...
		 */
		japiMessageEvent.display(thisPacket);

	}
}
