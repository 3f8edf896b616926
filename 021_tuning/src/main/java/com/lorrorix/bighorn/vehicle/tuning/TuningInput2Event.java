/*
 * Filters incoming packets and turns tuning output packets into typed events for an applet.
 * handleGoodData passes each good packet to onInxInputDefault, which keeps only protocol 55 with
 * packet id 0xDA06. onJapiTuningOutPkt then reads a 16-bit selector, builds and deserializes the
 * matching event, and calls the applet callback for it directly on the same thread.
 */
package com.lorrorix.bighorn.vehicle.tuning;

import com.lorrorix.bighorn.vehicle.tuning.japi.JAPI_TUNING_OUT_GRAPH_Event;
import com.lorrorix.bighorn.vehicle.tuning.japi.JAPI_TUNING_OUT_KICKOUT_MESSAGE_Event;
import com.lorrorix.bighorn.vehicle.tuning.japi.JAPI_TUNING_OUT_NAVIGATION_INFO_Event;
import com.lorrorix.bighorn.vehicle.tuning.japi.JAPI_TUNING_OUT_PARAM_Event;
import com.lorrorix.bighorn.vehicle.tuning.japi.JAPI_TUNING_OUT_STATUS_Event;
import com.lorrorix.bighorn.vehicle.tuning.japi.JapiTuningOutEvent;
import com.lorrorix.communications.inx.InxInV11;
import com.lorrorix.communications.inx.InxInput2Event;

public class TuningInput2Event extends InxInput2Event
{
	/**
	 * Receives every decoded event. If it is null, the NullPointerException comes only when a
	 * packet with a handled selector arrives, not at construction.
	 */
	ITuningApplet applet;

	public TuningInput2Event( ITuningApplet applet )
	{
		super();

		this.applet = applet;
	}

	@Override
	public void handleGoodData( InxInV11 inData )
	{
		onInxInputDefault( inData );
	}

	public void onInxInputDefault( InxInV11 inData )
	{
		// Only protocol 55 packets with id 0xDA06 are decoded. Any other protocol, or any other id
		// within protocol 55, is ignored.
		switch( inData.protocol_ )
		{
			case 55:
				switch( inData.pktId_ )
				{
					// The cast turns 0xDA06 into the short value -9722, so this case matches when
					// pktId_ equals -9722.
					case ( short ) 0xDA06:
						onJapiTuningOutPkt( inData );
						break;
					default:
						break;
				}
				break;
			default:
				break;
		}
	}

	/**
	 * The selector is consumed before deserialize, so each event reads from the bytes after it.
	 * Selectors without a case drop the packet without notifying the applet.
	 */
	void onJapiTuningOutPkt( InxInV11 input )
	{
		JapiTuningOutEvent e;

		// The leading 16-bit value selects the tuning event type
		switch( input.inpS16() )
		{
			case JapiTuningOutEvent.JAPI_TUNING_OUT_STATUS:
				e = new JAPI_TUNING_OUT_STATUS_Event();
				e.deserialize( input );
				applet.onStatusEvt( ( JAPI_TUNING_OUT_STATUS_Event ) e );
				break;
			case JapiTuningOutEvent.JAPI_TUNING_OUT_GRAPH:
				e = new JAPI_TUNING_OUT_GRAPH_Event();
				e.deserialize( input );
				applet.onGraphEvt( ( JAPI_TUNING_OUT_GRAPH_Event ) e );
				break;
			case JapiTuningOutEvent.JAPI_TUNING_OUT_PARAM:
				e = new JAPI_TUNING_OUT_PARAM_Event();
				e.deserialize( input );
				applet.onParamEvt( ( JAPI_TUNING_OUT_PARAM_Event ) e );
				break;
			case JapiTuningOutEvent.JAPI_TUNING_OUT_KICKOUT_MESSAGE:
				e = new JAPI_TUNING_OUT_KICKOUT_MESSAGE_Event();
				e.deserialize( input );
				applet.onKickoutMessageEvt( ( JAPI_TUNING_OUT_KICKOUT_MESSAGE_Event ) e );
				break;
			case JapiTuningOutEvent.JAPI_TUNING_OUT_NAVIGATION_INFO:
				e = new JAPI_TUNING_OUT_NAVIGATION_INFO_Event();
				e.deserialize( input );
				applet.onNavigationEvt( ( JAPI_TUNING_OUT_NAVIGATION_INFO_Event ) e );
				break;
			
		}
	}
}
