/*
 * Acknowledges a session begin by carrying one assigned 32-bit id after the out-event header.
 * serialize writes the header, the id and the length, then sends that many bytes; deserialize
 * reads the header fields, session id and count through getPortId, then the id, in the order they
 * were written.
 */
package com.lorrorix.bighorn.vehicle.config.japi;

import com.lorrorix.communications.inx.InxInV11;
import com.lorrorix.communications.inx.InxOutV11;
import com.lorrorix.communications.inx.InxSocket;

//- JAPI_CFG_OUT_BEGIN_ACK_Event
public class JAPI_CFG_OUT_BEGIN_ACK_Event extends JapiCfgOutEvent {

    private int mnAssignedId_;

    // ---------------------------------------------------------
    public void onReceived(byte mode) {
    }

    // ---------------------------------------------------------
    public void display (InxInV11 in) {

        String s = new StringBuffer ("\nJAPI_CFG_OUT_BEGIN_ACK_Event:")
                .append ("\n\tassigned ID = ")
                .append (mnAssignedId_)
                .toString();
        System.out.println (s);

        super.displayBase (in);
    }

    // ---------------------------------------------------------
    public void serialize(InxSocket socket, InxOutV11 out) {
        // do the standard header output
        outHead(out, JAPI_CFG_OUT_BEGIN_ACK);

        // output the data
        out.outS32(mnAssignedId_);

        // compute and output length field
        mnLength_ = out.outEnd();

        // out.outEnd() is called directly, which is all the base outEnd does; its result is the
        // byte count sent here.
        socket.send(out.txbuf, 0, mnLength_);
    }

    // ---------------------------------------------------------
    public void deserialize(InxInV11 in) {
        super.getPortId (in);

        // input remainder of message
        mnAssignedId_ = in.inpS32();
    }

    public int assignedId() {
      return mnAssignedId_;
    }

    public void setAssignedId(int assignedId) {
      this.mnAssignedId_ = assignedId;
    }

}
