/*
 * Receives decoded input packets for the logging applet, keeps only configuration-output packets
 * with one protocol and packet id, and turns each one into a typed event by its leading subtype
 * value. Subtypes carrying a session id, a configuration, a list, the current configuration or a
 * log go to the matching DbLoggingApplet response method. Every event, forwarded or not, is then
 * displayed.
 */
package com.lorrorix.bighorn.vehicle.config.db.logging;

import com.lorrorix.bighorn.vehicle.config.japi.JAPI_CFG_OUT_BEGIN_ACK_Event;
import com.lorrorix.bighorn.vehicle.config.japi.JAPI_CFG_OUT_CONFIG_Event;
import com.lorrorix.bighorn.vehicle.config.japi.JAPI_CFG_OUT_COUNT_Event;
import com.lorrorix.bighorn.vehicle.config.japi.JAPI_CFG_OUT_CURRENT_CONFIG_Event;
import com.lorrorix.bighorn.vehicle.config.japi.JAPI_CFG_OUT_ENTITY_Event;
import com.lorrorix.bighorn.vehicle.config.japi.JAPI_CFG_OUT_LIST_Event;
import com.lorrorix.bighorn.vehicle.config.japi.JAPI_CFG_OUT_LOG_Event;
import com.lorrorix.bighorn.vehicle.config.japi.JAPI_CFG_OUT_PARAM_Event;
import com.lorrorix.bighorn.vehicle.config.japi.JapiCfgOutEvent;
import com.lorrorix.communications.inx.InxInV11;
import com.lorrorix.communications.inx.InxInput2Event;

public class DbLoggingInput2Event extends InxInput2Event {
		DbLoggingApplet applet_;
		
		DbLoggingInput2Event(DbLoggingApplet applet)
		{
			applet_ = applet;
		}
		
	public void handleGoodData(InxInV11 inx)
	{
		// Every good packet takes the same default path; there is no separate handling.
		onInxInputDefault(inx);
	}
		
	public void onInxInputDefault(InxInV11 inx)
	{
		// JAPI protocol
		if (inx.protocol_ == 55)
		{
			// Packets of this protocol with any other id, and packets of all other protocols, are
			// dropped with no event and no display.
			switch (inx.pktId_)
			{
			case -11520://JAPI_CFG_OUT_ID
				onJapiCfgOutPkt(inx);
				break;
			
			default:
				break;
			}
		}
	}
	
	public void onJapiCfgOutPkt(InxInV11 inx)
	{
		JapiCfgOutEvent e;
		// The subtype is read before each event's deserialize runs on the same inx, so each event
		// decodes what follows the subtype.
		int type = inx.inpS16();
	
		switch (type)
		{
		case JapiCfgOutEvent.JAPI_CFG_OUT_BEGIN_ACK:
			e = new JAPI_CFG_OUT_BEGIN_ACK_Event();
			e.deserialize(inx);
			// The assigned id is stored on the applet before responseBeginSession is called.
			applet_.setSessionId(((JAPI_CFG_OUT_BEGIN_ACK_Event) e).assignedId());
			applet_.responseBeginSession();	
			break;
			
		case JapiCfgOutEvent.JAPI_CFG_OUT_COUNT:
			// Count, entity and param events are decoded and displayed only; the applet is not
			// told of them.
			e = new JAPI_CFG_OUT_COUNT_Event();
			e.deserialize(inx);
			break;
			
		case JapiCfgOutEvent.JAPI_CFG_OUT_CONFIG:
			e = new JAPI_CFG_OUT_CONFIG_Event(); 
			e.deserialize(inx);
			applet_.responseQueryConfig((JAPI_CFG_OUT_CONFIG_Event) e);
			break;
			
		case JapiCfgOutEvent.JAPI_CFG_OUT_LIST:
			e = new JAPI_CFG_OUT_LIST_Event();
			e.deserialize(inx);
			applet_.responseQueryList((JAPI_CFG_OUT_LIST_Event) e);
			break;
			
		case JapiCfgOutEvent.JAPI_CFG_OUT_ENTITY:
			e = new JAPI_CFG_OUT_ENTITY_Event();
			e.deserialize(inx);
			break;
			
		case JapiCfgOutEvent.JAPI_CFG_OUT_PARAM:
			e = new JAPI_CFG_OUT_PARAM_Event();
			e.deserialize(inx);
			break;
			
		case JapiCfgOutEvent.JAPI_CFG_OUT_CURRENT_CONFIG:
			e = new JAPI_CFG_OUT_CURRENT_CONFIG_Event();
			e.deserialize(inx);
			applet_.responseQueryCurrentConfig((JAPI_CFG_OUT_CURRENT_CONFIG_Event) e);
			break;
			
		case JapiCfgOutEvent.JAPI_CFG_OUT_LOG:
			e = new JAPI_CFG_OUT_LOG_Event();
			e.deserialize(inx);
			applet_.responseQueryLog((JAPI_CFG_OUT_LOG_Event) e);
			break;
			
			default:
				// Unknown subtypes still decode as the base event, so the display call below has
				// an event to show.
				e = new JapiCfgOutEvent();
				e.deserialize(inx);
				break;
		}
		
		// Every branch assigns e, so display runs once for each packet that reaches this method.
		e.display(inx);
	}
	
}
