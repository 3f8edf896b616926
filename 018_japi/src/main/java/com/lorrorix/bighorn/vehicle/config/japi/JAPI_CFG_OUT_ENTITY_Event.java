/*
 * Carries up to JAPI_MAX_RECORDS generic parameter records after the out-event header. serialize
 * writes the header, one record per count and the length, then sends the buffer; deserialize reads
 * the header, clamps the count to the array size and fills a new record for each slot. display
 * prints each record's identifying fields, shows its type through DbParameterType.toString, picks
 * how to print the value from the type code, and ends with the shared base fields.
 */
package com.lorrorix.bighorn.vehicle.config.japi;

import com.lorrorix.bighorn.common.dbifc.DbGenericParameter;
import com.lorrorix.bighorn.common.dbifc.DbParameterType;
import com.lorrorix.communications.inx.InxInV11;
import com.lorrorix.communications.inx.InxOutV11;
import com.lorrorix.communications.inx.InxSocket;

//- JAPI_CFG_OUT_ENTITY_Event
public class JAPI_CFG_OUT_ENTITY_Event extends JapiCfgOutEvent {

    /**
     * Slots 0 to mnCount_-1 hold the live records; display and serialize index them directly, so
     * each must be non-null and the count must not exceed the array length.
     */
    private DbGenericParameter mRecord_[] = new DbGenericParameter[JapiCfgOutEvent.JAPI_MAX_RECORDS];

    // ---------------------------------------------------------
    public void onReceived(byte mode) {
    }

    // ---------------------------------------------------------
    public void display(InxInV11 in) {
        System.out.println ("JAPI_CFG_OUT_ENTITY_Event: \n");

        for (int i = 0; i < mnCount_; i++) {
            System.out.print (new StringBuffer ("Parameter ")
                    .append (i + 1)
                    .append (" of ")
                    .append (mnCount_)
                    .append ("\n\tEntity Index = ")
                    .append (mRecord_[i].entityIndex())
                    .append ("\n\tEntity Type = ")
                    .append (mRecord_[i].entityType())
                    .append ("\n\tParameter Index = ")
                    .append (mRecord_[i].parameterIndex())
                    .append ("\n\tParameter Name = ")
                    .append (new String(mRecord_[i].name()))
                    .append ("\n\tParameter Type = ")
                    .append (DbParameterType.toString (mRecord_[i].parameterType()))
                    .append ("\n\tLast = ")
                    .append (mRecord_[i].last())
                    .append ("\n")
                    .toString());

            // value display depends on the parameter type code
            switch (mRecord_[i].parameterType()) {
                // Real and integer both print parameterValue, with the integer cast to int first.
                // Character prints parameterValueStr. Any other code prints no value line, so a new
                // type code needs its own case here.
                case DbParameterType.DB_PARAMTYPE_REAL:
                    System.out.print (new StringBuffer ("\n\tValue = ")
                            .append (mRecord_[i].parameterValue())
                            .append ("\n")
                            .toString());
                    break;

                case DbParameterType.DB_PARAMTYPE_INT:
                    System.out.print (new StringBuffer ("\n\tValue = ")
                            .append ((int)mRecord_[i].parameterValue())
                            .append ("\n")
                            .toString());
                    break;

                case DbParameterType.DB_PARAMTYPE_CHAR:
                    System.out.print (new StringBuffer ("\n\tValue = ")
                            .append (new String (mRecord_[i].parameterValueStr()))
                            .append ("\n")
                            .toString());
                    break;
            }
        }

        super.displayBase(in);
    }

    // ---------------------------------------------------------
    public void serialize(InxSocket socket, InxOutV11 out) {
        // do the standard header output
        outHead (out, JAPI_CFG_OUT_ENTITY);

        // output the data
        for (int i = 0; i < mnCount_; i++) {
            // Records are written in array order and deserialize reads them back in that same
            // order, so index i is the same record on both sides.
            mRecord_[i].serialize (out);
        }

        // compute and output length field
        mnLength_ = outEnd (out);

        // Sends exactly mnLength_ bytes from the start of the buffer, the length outEnd returned
        // after the records were written.
        socket.send(out.txbuf, 0, mnLength_);
    }

    // ---------------------------------------------------------
    public void deserialize(InxInV11 in) {
        super.getPortId (in);
        // With the default 10 slots, a received count of 12 becomes 10 and a count of -1 becomes
        // 0; the header count is overwritten with the clamped value, so count() reports how many
        // records were read.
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
	 * Keeps the caller's array; a shorter array lowers the clamp limit in deserialize and must
	 * still cover the count serialize loops over.
	 */
	public void setRecord(DbGenericParameter[] record) {
		mRecord_ = record;
	}
}
