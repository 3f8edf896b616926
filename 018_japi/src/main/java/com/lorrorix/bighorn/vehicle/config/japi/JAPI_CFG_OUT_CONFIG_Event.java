/*
 * Carries up to JAPI_MAX_RECORDS entity-type records after the out-event header, whose count says
 * how many follow. serialize writes the header, one record per count and the length, then sends
 * the buffer; deserialize reads the header, clamps the count to the array size and builds a new
 * record for each slot. display prints each record's fields, then the shared base fields.
 */
package com.lorrorix.bighorn.vehicle.config.japi;

import com.lorrorix.bighorn.common.dbifc.DbEntityType;
import com.lorrorix.communications.inx.InxInV11;
import com.lorrorix.communications.inx.InxOutV11;
import com.lorrorix.communications.inx.InxSocket;

//- JAPI_CFG_OUT_CONFIG_Event
public class JAPI_CFG_OUT_CONFIG_Event extends JapiCfgOutEvent {

    /**
     * Only the first mnCount_ slots hold live records; serialize and display need each of them
     * non-null, and slots past the count keep whatever they held before.
     */
    private DbEntityType mRecord_[] = new DbEntityType[JapiCfgOutEvent.JAPI_MAX_RECORDS];

    // ---------------------------------------------------------
     public void onReceived(byte mode) {
     }

    // ---------------------------------------------------------
    public void display (InxInV11 in) {
        System.out.print ("JAPI_CFG_OUT_CONFIG_Event: \n");

        for (int i = 0; i < mnCount_; i++) {
            System.out.print (new StringBuffer ("Record ")
                    .append (i + 1)
                    .append (" of ")
                    .append (mnCount_)
                    .append ("\n\tEntity Type = ")
                    .append (mRecord_[i].entityType())
                    .append ("\n\tParent = ")
                    .append (mRecord_[i].parent())
                    .append ("\n\tName = ")
                    .append (new String(mRecord_[i].name()))
                    .append ("\n\tLast = ")
                    .append (mRecord_[i].last())
                    .append ("\n")
                    .toString());
        }
        super.displayBase (in);
    }

    // ---------------------------------------------------------
    public void serialize(InxSocket socket, InxOutV11 out) {
        // do the standard header output
        outHead (out, JAPI_CFG_OUT_CONFIG);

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
        // Clamps the received count into 0..array length before the loop: a count of 15 with the
        // default 10 slots becomes 10, and a negative count becomes 0, so no record is read.
        mnCount_ = Math.max (0, Math.min (mnCount_, mRecord_.length));

        // input remainder of message
        for (int i = 0; i < mnCount_; i++) {
            mRecord_[i] = new DbEntityType();
            mRecord_[i].deserialize (in);
        }
    }

	public DbEntityType[] record() {
		return mRecord_;
	}

	/**
	 * Stores the caller's array itself; its length then bounds the clamp in deserialize.
	 */
	public void setRecord(DbEntityType[] mRecord_) {
		this.mRecord_ = mRecord_;
	}



}
