/*
 * Carries up to JAPI_MAX_RECORDS generic parameter records, the same record type the entity reply
 * uses but under its own type code. serialize writes the header, records and length, then sends;
 * deserialize reads the header, clamps the count to the array length and fills a new record for
 * each slot. display prints one fixed line per record, then the base fields.
 */
package com.lorrorix.bighorn.vehicle.config.japi;

import com.lorrorix.bighorn.common.dbifc.DbGenericParameter;
import com.lorrorix.communications.inx.InxInV11;
import com.lorrorix.communications.inx.InxOutV11;
import com.lorrorix.communications.inx.InxSocket;

//JAPI_CFG_OUT_PARAM_Event
public class JAPI_CFG_OUT_PARAM_Event extends JapiCfgOutEvent {

    DbGenericParameter mRecord_[] = new DbGenericParameter[JapiCfgOutEvent.JAPI_MAX_RECORDS];

    // ---------------------------------------------------------
    public void onReceived(byte mode) {
    }

    // ---------------------------------------------------------
    public void display(InxInV11 in) {
        System.out.println ("\nJAPI_CFG_OUT_PARAM_Event: \n");

        for (int i = 0; i < mnCount_; i++) {
            System.out.println ("TODO10");
        }

        super.displayBase(in);
    }

    // ---------------------------------------------------------
    public void serialize(InxSocket socket, InxOutV11 out) {
        // do the standard header output
        outHead (out, JAPI_CFG_OUT_PARAM);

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
        // A received count of 13 with 10 slots reads 10 records, and a negative count reads none.
        mnCount_ = Math.max (0, Math.min (mnCount_, mRecord_.length));

        // input remainder of message
        for (int i = 0; i < mnCount_; i++) {
            mRecord_[i] = new DbGenericParameter();
            mRecord_[i].deserialize (in);
        }
    }

	public DbGenericParameter[] record() {
		return mRecord_;
	}

	/**
	 * Keeps the caller's array; serialize loops over mnCount_ slots of it, so it must be at least
	 * that long.
	 */
	public void setRecord(DbGenericParameter[] record) {
		mRecord_ = record;
	}


}
