/*
 * Carries a single current-entity record after the out-event header. serialize writes the header,
 * the record and the length, then sends; deserialize reads the header fields, then replaces the
 * record with a new one filled from the stream, so an object obtained earlier through record() is
 * no longer the one held.
 */
package com.lorrorix.bighorn.vehicle.config.japi;

import com.lorrorix.bighorn.common.dbifc.DbCurrentEntity;
import com.lorrorix.communications.inx.InxInV11;
import com.lorrorix.communications.inx.InxOutV11;
import com.lorrorix.communications.inx.InxSocket;

// JAPI_CFG_OUT_CURRENT_CONFIG_Event
public class JAPI_CFG_OUT_CURRENT_CONFIG_Event extends JapiCfgOutEvent {

    /**
     * Created at construction, so serialize can run before any deserialize or setRecord.
     */
    DbCurrentEntity mRecord_ = new DbCurrentEntity();

    // ---------------------------------------------------------
    public void onReceived(byte mode) 
	{
    }

    // ---------------------------------------------------------
    public void display(InxInV11 in) {

        System.out.println ("TODO6");

        super.displayBase(in);
    }

    // ---------------------------------------------------------
    public void serialize(InxSocket socket, InxOutV11 out) {
        // do the standard header output
        outHead (out, JAPI_CFG_OUT_CURRENT_CONFIG);

        // output remainder of message
      mRecord_.serialize(out);

        // compute and output length field
        mnLength_ = outEnd (out);

        socket.send(out.txbuf, 0, mnLength_);
    }

    // ---------------------------------------------------------
    public void deserialize(InxInV11 in)
	{
        super.getPortId (in);

        // input remainder of message
        mRecord_ = new DbCurrentEntity();
      mRecord_.deserialize(in);
    }

	public DbCurrentEntity record() {
		return mRecord_;
	}

	public void setRecord(DbCurrentEntity record) {
		mRecord_ = record;
	}
  
  
}
