package com.lorrorix.bighorn.vehicle.config.db.advedit;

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

/**
 *
 * Vehicle Configuration: Input Event
 * 
 * Handles the received packets for the advanced editor. If the packet matches the criteria
 * for this GUI then we create an object of the correct type and call its deserialize and display functions. 
 * 
 */
public class DbAdvEditInput2Event extends InxInput2Event {

  DbAdvEditApplet applet_ = null;

  DbAdvEditInput2Event(DbAdvEditApplet applet) {
    applet_ = applet;
  }

  public void handleGoodData(InxInV11 inx) {
    onInxInputDefault(inx);
  }

  /**
   * This catches all received packets and based on the packet Id, passes them off or handles them.
   * 
   * @param inx Object containing the received packet header information and payload data.
   */
  public void onInxInputDefault(InxInV11 inx) {
    // Only this protocol and packet id are handled, and every other packet is dropped without
    // effect.
    if (inx.protocol_ == 55) {
      switch (inx.pktId_) {
        case -11520:
          onJapiCfgOutPkt(inx);
          break;
      }
    }
  }

  /**
   * Handles Japi configuration output packets. The leading 16-bit id in the payload selects
   * the packet type that is deserialized and passed on to the applet.
   * 
   * @param inx Object containing the received packet header information and payload data.
   */
  public void onJapiCfgOutPkt(InxInV11 inx) {
    JapiCfgOutEvent cfgEvent = null;
    int cfgId;

    // The leading 16-bit signed id is read first, and the switch uses it to pick the event type
    // that deserializes the payload.
    cfgId = inx.inpS16();

    switch (cfgId) {
      case JapiCfgOutEvent.JAPI_CFG_OUT_BEGIN_ACK:
        cfgEvent = new JAPI_CFG_OUT_BEGIN_ACK_Event();
        cfgEvent.deserialize(inx);
        // The session id is stored before responseBeginSession runs, so that handler already sees
        // it.
        applet_.setSessionId(((JAPI_CFG_OUT_BEGIN_ACK_Event)cfgEvent).assignedId());
        applet_.responseBeginSession();
        break;

      case JapiCfgOutEvent.JAPI_CFG_OUT_COUNT:
        // Count packets are deserialized and displayed but not passed to the applet.
        cfgEvent = new JAPI_CFG_OUT_COUNT_Event();
        cfgEvent.deserialize(inx);
        break;

      case JapiCfgOutEvent.JAPI_CFG_OUT_CONFIG:
        cfgEvent = new JAPI_CFG_OUT_CONFIG_Event();
        cfgEvent.deserialize(inx);
        applet_.responseQueryConfig((JAPI_CFG_OUT_CONFIG_Event)cfgEvent);
        break;

      case JapiCfgOutEvent.JAPI_CFG_OUT_LIST:
        cfgEvent = new JAPI_CFG_OUT_LIST_Event();
        cfgEvent.deserialize(inx);
        applet_.responseQueryList((JAPI_CFG_OUT_LIST_Event)cfgEvent);
        break;

      case JapiCfgOutEvent.JAPI_CFG_OUT_ENTITY:
        cfgEvent = new JAPI_CFG_OUT_ENTITY_Event();
        cfgEvent.deserialize(inx);
        applet_.responseQueryEntity((JAPI_CFG_OUT_ENTITY_Event)cfgEvent);
        break;

      case JapiCfgOutEvent.JAPI_CFG_OUT_PARAM:
        cfgEvent = new JAPI_CFG_OUT_PARAM_Event();
        cfgEvent.deserialize(inx);
        applet_.responseQueryParam((JAPI_CFG_OUT_PARAM_Event)cfgEvent);
        break;

      case JapiCfgOutEvent.JAPI_CFG_OUT_CURRENT_CONFIG:
        cfgEvent = new JAPI_CFG_OUT_CURRENT_CONFIG_Event();
        cfgEvent.deserialize(inx);
        applet_.responseQueryCurrentConfig((JAPI_CFG_OUT_CURRENT_CONFIG_Event)cfgEvent);
        break;

      // Id 6 and any unknown id are read as a generic event.
      default:
        cfgEvent = new JapiCfgOutEvent();
        cfgEvent.deserialize(inx);
        break;
    }

    // Every branch assigns cfgEvent, so it is never null here.
    cfgEvent.display(inx);
  }
}
