/*
 * Carries up to JAPI_MAX_RECORDS parameter definition records after the out-event header.
 * serialize writes the header, one record per count and the length, then sends; deserialize reads
 * the header, clamps the count into 0..array length and fills a new record for each slot. display
 * prints one fixed line per record, then the base fields.
 */
package com.lorrorix.bighorn.vehicle.config.japi;

import com.lorrorix.bighorn.common.dbifc.DbParameterDefinition;
import com.lorrorix.communications.inx.InxInV11;
import com.lorrorix.communications.inx.InxOutV11;
import com.lorrorix.communications.inx.InxSocket;

//- JAPI_CFG_OUT_PARAM_DEFINITION_Event
public class JAPI_CFG_OUT_PARAM_DEFINITION_Event extends JapiCfgOutEvent {

    /**
     * Only slots below mnCount_ are used; serialize needs each of them non-null.
     */
    private DbParameterDefinition mRecord_[] = new DbParameterDefinition[JapiCfgOutEvent.JAPI_MAX_RECORDS];

    // ---------------------------------------------------------
    public void onReceived(byte mode) {
    }

    // ---------------------------------------------------------
    public void display(InxInV11 in) {
        System.out.println ("\nJAPI_CFG_OUT_LIST_Event: \n");

        for (int i = 0; i < mnCount_; i++) {
            System.out.println ("TODO9");
        }

        super.displayBase(in);
    }

    // ---------------------------------------------------------
    public void serialize(InxSocket socket, InxOutV11 out) {
        // do the standard header output
        outHead (out, JAPI_CFG_OUT_PARAM_DEFINITION);

        // output remainder of message
        for (int i = 0; i < mnCount_; i++) {
            mRecord_[i].serialize (out);
        }

        // compute and output length field
        mnLength_ = outEnd (out);

        socket.send(out.txbuf, 0, mnLength_);
    }

    // ---------------------------------------------------------
    public void deserialize(InxInV11 in) {
        super.getPortId (in);
        // A count of 14 with the default 10 slots becomes 10 and a count below 0 becomes 0; the
        // clamped value replaces the header count.
        mnCount_ = Math.max (0, Math.min (mnCount_, mRecord_.length));

        // input remainder of message
        for (int i = 0; i < mnCount_; i++) {
            mRecord_[i] = new DbParameterDefinition();
            mRecord_[i].deserialize (in);
        }
    }

	public DbParameterDefinition[] record() {
		return mRecord_;
	}

	/**
	 * Stores the caller's array by reference; its length becomes the clamp limit for the next
	 * deserialize.
	 */
	public void setRecord(DbParameterDefinition[] record) {
		mRecord_ = record;
	}


}
