/*
 * Carries up to JAPI_MAX_RECORDS entity records after the out-event header. serialize writes the
 * header, the records in index order and the length, then sends; deserialize reads the header,
 * clamps the count to the array length and builds each record from the stream. display prints
 * type, index, name and last flag for each record, then the base fields.
 */
package com.lorrorix.bighorn.vehicle.config.japi;

import com.lorrorix.bighorn.common.dbifc.DbEntityRecord;
import com.lorrorix.communications.inx.InxInV11;
import com.lorrorix.communications.inx.InxOutV11;
import com.lorrorix.communications.inx.InxSocket;

//- JAPI_CFG_OUT_LIST_Event
public class JAPI_CFG_OUT_LIST_Event extends JapiCfgOutEvent {

    private DbEntityRecord mRecord_[] = new DbEntityRecord[JapiCfgOutEvent.JAPI_MAX_RECORDS];

    // ---------------------------------------------------------
    public void onReceived(byte mode) {
    }

    // ---------------------------------------------------------
    public void display(InxInV11 in) {
        System.out.println ("\nJAPI_CFG_OUT_LIST_Event: ");

        for (int i = 0; i < mnCount_; i++) {
            String s = new String(mRecord_[i].name());
            s = new StringBuffer ("Record ").append (i + 1).append (" of ").append (mnCount_)
              .append ("\n\tEntity Type ").append (mRecord_[i].entityType())
              .append ("\n\tEntity Index ").append (mRecord_[i].entityIndex())
              .append ("\n\tEntity Name ").append (s)
              .append ("\n\tLast = ").append (mRecord_[i].last())
              .toString();
            System.out.println(s);
        }

        super.displayBase(in);
    }

    // ---------------------------------------------------------
    public void serialize(InxSocket socket, InxOutV11 out) {
        // do the standard header output
        outHead (out, JAPI_CFG_OUT_LIST);

        // output the data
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
        // A count of 20 against 10 slots reads 10 records, a negative count reads none, and the
        // clamped value replaces the header count.
        mnCount_ = Math.max (0, Math.min (mnCount_, mRecord_.length));

        // input remainder of message
        for (int i = 0; i < mnCount_; i++) {
            mRecord_[i] = new DbEntityRecord();
            mRecord_[i].deserialize (in);
        }
    }

	public DbEntityRecord[] record() {
		return mRecord_;
	}

	/**
	 * Replaces the backing array by reference; its length becomes the limit applied in
	 * deserialize.
	 */
	public void setRecord(DbEntityRecord[] record) {
		mRecord_ = record;
	}



}
