/*
 * Turns incoming INX packets into configuration response events and hands them to the owning
 * applet. handleGoodData routes good packets to onInxInputDefault, which passes only protocol 55
 * with packet id -11520 on to onJapiCfgOutPkt. That method reads a sub-id, builds the matching
 * event, lets it deserialize from the same input, forwards it to the applet and finally displays
 * it.
 */
package com.lorrorix.bighorn.vehicle.config.create;

import com.lorrorix.bighorn.vehicle.config.japi.JAPI_CFG_OUT_BEGIN_ACK_Event;
import com.lorrorix.bighorn.vehicle.config.japi.JAPI_CFG_OUT_CONFIG_Event;
import com.lorrorix.bighorn.vehicle.config.japi.JAPI_CFG_OUT_COUNT_Event;
import com.lorrorix.bighorn.vehicle.config.japi.JAPI_CFG_OUT_ENTITY_Event;
import com.lorrorix.bighorn.vehicle.config.japi.JAPI_CFG_OUT_LIST_Event;
import com.lorrorix.bighorn.vehicle.config.japi.JAPI_CFG_OUT_PARAM_Event;
import com.lorrorix.bighorn.vehicle.config.japi.JapiCfgOutEvent;
import com.lorrorix.communications.inx.InxInV11;
import com.lorrorix.communications.inx.InxInput2Event;

public class ConfigInput2Event extends InxInput2Event 
{
    /**
     * Receives the session id and every decoded response except counts; set only by the
     * package-private constructor.
     */
    ConfigApplet applet_;

    ConfigInput2Event( ConfigApplet applet )
    {
        applet_ = applet;
    }

    public void handleGoodData( InxInV11 input )
    {
        onInxInputDefault( input );
    }

    public void onInxInputDefault(InxInV11 input)
    {
        // only configuration-output packets of protocol 55 are handled
        if( input.protocol_ == 55 )
        {
            switch( input.pktId_ )
            {
                // Other packet ids within protocol 55 match no case and are ignored.
                case -11520:
                    onJapiCfgOutPkt( input );
                    break;
            }
        }
    }

    public void onJapiCfgOutPkt( InxInV11 input )
    {
        // Every switch branch, default included, assigns this, so the display call below never
        // sees null.
        JapiCfgOutEvent event_out = null;

        // the leading sub-id selects the response type
        int subId = input.inpS16();

        switch( subId )
        {
            case JapiCfgOutEvent.JAPI_CFG_OUT_BEGIN_ACK:
                event_out = new JAPI_CFG_OUT_BEGIN_ACK_Event();
                // The sub-id has already been taken from input here, so deserialize reads the
                // fields that follow it.
                event_out.deserialize( input );

                // The session id is stored before responseBeginSession runs, so that handler can
                // already use it.
                applet_.setSessionId( ((JAPI_CFG_OUT_BEGIN_ACK_Event) event_out).assignedId() );
                applet_.responseBeginSession();

                break;
            case JapiCfgOutEvent.JAPI_CFG_OUT_CONFIG:
                event_out = new JAPI_CFG_OUT_CONFIG_Event();
                event_out.deserialize( input );
                applet_.responseQueryConfig( (JAPI_CFG_OUT_CONFIG_Event) event_out );
                break;
            case JapiCfgOutEvent.JAPI_CFG_OUT_COUNT:
                event_out = new JAPI_CFG_OUT_COUNT_Event();
                event_out.deserialize( input );
                // Count responses are decoded and displayed but not passed to the applet.
                break;
            case JapiCfgOutEvent.JAPI_CFG_OUT_ENTITY:
                event_out = new JAPI_CFG_OUT_ENTITY_Event();
                event_out.deserialize( input );
                applet_.responseQueryEntity( (JAPI_CFG_OUT_ENTITY_Event) event_out );
                break;
            case JapiCfgOutEvent.JAPI_CFG_OUT_LIST:
                event_out = new JAPI_CFG_OUT_LIST_Event();
                event_out.deserialize( input );
                applet_.responseQueryList( (JAPI_CFG_OUT_LIST_Event) event_out );
                break;
            case JapiCfgOutEvent.JAPI_CFG_OUT_PARAM:
                event_out = new JAPI_CFG_OUT_PARAM_Event();
                event_out.deserialize( input );
                applet_.responseQueryParam( (JAPI_CFG_OUT_PARAM_Event) event_out );
                break;
            default:
                // Unknown sub-ids still get a base event, so their data is read and displayed
                // rather than dropped.
                event_out = new JapiCfgOutEvent();
                event_out.deserialize( input );
                break;
        }

        event_out.display( input );
    }
}
