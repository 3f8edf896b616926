/*
 * Takes each good incoming packet from the communicator and passes the matching ones to the applet
 * by writing its fields. onInxInputDefault keeps only protocol 55 with packet id -9470.
 * onJapiMfgTestOutPkt then reads a 16-bit subtype and deserializes either a serial-number reply or
 * a test result. A reply is stored only while the applet waits for that kind of reply. The
 * applet's state is then advanced, so its polling thread shows the reply on its next pass. A reply
 * arriving in any other state is read and dropped.
 */
package com.lorrorix.bighorn.mfg.test;

import com.lorrorix.bighorn.mfg.test.japi.JAPI_MFGTEST_OUT_RESULT_Event;
import com.lorrorix.bighorn.mfg.test.japi.JAPI_MFGTEST_OUT_SN_Event;
import com.lorrorix.bighorn.mfg.test.japi.JapiMfgTestOutEvent;
import com.lorrorix.communications.inx.InxInV11;
import com.lorrorix.communications.inx.InxInput2Event;

/**
    Engine for incoming raw messages
    dispatches by protocol
*/
    
public class MfgTestInput2Event extends InxInput2Event
{
  MfgTestApplet applet_;
  
  MfgTestInput2Event(MfgTestApplet applet)
  {
    applet_ = applet;
  }
  
  public void handleGoodData(InxInV11 inp)
  {
    onInxInputDefault(inp); // directs each incoming msg based on Protocol
  }

  public void onInxInputDefault(InxInV11 inp)
  {
    // mfg test protocol and packet id
    if (inp.protocol_ == 55)
    {
      switch (inp.pktId_)
      {
        case -9470:	onJapiMfgTestOutPkt(inp);  break;
        default: break;
      }
    }
  }

  // Handle each of the incoming pkts of this protocol

  public void onJapiMfgTestOutPkt(InxInV11 inp)
  {
    switch (inp.inpS16())
    {
      case JapiMfgTestOutEvent.JAPI_MFGTEST_OUT_SN:
      {
        JAPI_MFGTEST_OUT_SN_Event msg = new JAPI_MFGTEST_OUT_SN_Event();
        msg.deserialize(inp);
        // For example, a serial-number reply arriving after the timeout has put the state back to
        // START is ignored.
        if (applet_.mfgTestState_ == MfgTestState.WAIT_FOR_SN)
        {
          applet_.len_ = msg.len_;
          for (int i=0; i< applet_.len_; i++) applet_.sn_[i] = msg.sn_[i];
          // The state is written after len_ and sn_. A thread that reads the volatile
          // mfgTestState_ as RECEIVED_SN therefore also sees the copied number.
          applet_.mfgTestState_ = MfgTestState.RECEIVED_SN;
        }
        break;
      }
      case JapiMfgTestOutEvent.JAPI_MFGTEST_OUT_RESULT:
      {
        JAPI_MFGTEST_OUT_RESULT_Event msg = new JAPI_MFGTEST_OUT_RESULT_Event();
        msg.deserialize(inp);
        // Put incoming data somewhere...
        if (applet_.mfgTestState_ == MfgTestState.WAIT_FOR_RESULT)
        {
          applet_.verNavcon_ = msg.ver_;
          applet_.tsec_ = msg.tsec_;
          applet_.pfRS422_ = msg.pfRS422_;
          applet_.pfCAN_ = msg.pfCAN_;
          applet_.pfCF_ = msg.pfCF_;
          applet_.pfUSB_ = msg.pfUSB_;
          // This is written last for the same reason: the result fields must be visible before the
          // polling thread sees RECEIVED_RESULT.
          applet_.mfgTestState_ = MfgTestState.RECEIVED_RESULT;
        }
        break;
      }
      default: 
      {
        break;
      }
    }
  }
}
