/*
 * Carries up to JAPI_MAX_RECORDS log records after the out-event header, whose count gives how
 * many follow. serialize writes the header, the records and the length, then sends; deserialize
 * reads the header, clamps the count into 0..array length and fills new records. display prints
 * one fixed line per record before the base fields.
 */
package com.lorrorix.bighorn.vehicle.config.japi;

import com.lorrorix.bighorn.common.dbifc.DbLog;
import com.lorrorix.communications.inx.InxInV11;
import com.lorrorix.communications.inx.InxOutV11;
import com.lorrorix.communications.inx.InxSocket;

//- JAPI_CFG_OUT_LOG_Event
public class JAPI_CFG_OUT_LOG_Event extends JapiCfgOutEvent {

    /**
     * Visible within the package; only indexes below mnCount_ are written or read, and serialize
     * needs each of those non-null.
     */
    DbLog[] mRecord_ = new DbLog[JapiCfgOutEvent.JAPI_MAX_RECORDS];

    // ---------------------------------------------------------
    public void onReceived(byte mode) {
    }

    // ---------------------------------------------------------
    public void display(InxInV11 in) {
        System.out.println ("\nJAPI_CFG_OUT_LOG_Event: \n");

        for (int i = 0; i < mnCount_; i++) {
            System.out.println ("TODO7");
        }

        super.displayBase(in);
    }

    // ---------------------------------------------------------
    public void serialize(InxSocket socket, InxOutV11 out) {
        // do the standard header output
        outHead (out, JAPI_CFG_OUT_LOG);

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
        // A count of 11 with 10 slots reads 10 records and stores 10 as the count; a negative
        // count reads none.
        mnCount_ = Math.max (0, Math.min (mnCount_, mRecord_.length));

        // input remainder of message
        for (int i = 0; i < mnCount_; i++) {
            mRecord_[i] = new DbLog();
            mRecord_[i].deserialize (in);
        }
    }

	public DbLog[] record() {
		return mRecord_;
	}

	public void setRecord(DbLog[] record) {
		mRecord_ = record;
	}



}
