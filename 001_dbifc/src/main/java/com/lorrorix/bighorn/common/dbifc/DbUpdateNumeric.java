/*
 * Holds a request to update one numeric value of a database entity. It is sent as a DbRequest of
 * packet type DB_NUMERIC_UPDATE. The request carries four 32-bit integers, a name and a 64-bit
 * double. serialize and deserialize walk these fields in the same fixed order after the superclass
 * fields, so adding or moving a field means editing both methods.
 */
package com.lorrorix.bighorn.common.dbifc;

import com.lorrorix.communications.inx.CRoutines;
import com.lorrorix.communications.inx.InxInV11;
import com.lorrorix.communications.inx.InxOutV11;

public class DbUpdateNumeric extends DbRequest {
	private int mnAction_;
	private int mnEntityType_;
	private int mnEntityIndex_;
	private int mnParamId_;
	
	/**
	 * Starts at MAX_DB_FILE_NAME_LEN bytes, but setName and deserialize replace the array, so its
	 * length can change.
	 */
	private byte[] mszName_ = new byte[DbConstants.MAX_DB_FILE_NAME_LEN];
	private double mdValue_;

	public DbUpdateNumeric() {
		super(DbRequestPacketType.DB_NUMERIC_UPDATE);

		mnAction_ = 0;
		mnEntityType_ = 0;
		mnEntityIndex_ = 0;
		mnParamId_ = 0;
		
		CRoutines.memset(mszName_, (byte) 0, DbConstants.MAX_DB_FILE_NAME_LEN); 
		mdValue_ = 0;
	}

	public void serialize(InxOutV11 out) {
		super.serialize(out);
		
		out.outS32(mnAction_);
		out.outS32(mnEntityType_);
		out.outS32(mnEntityIndex_);
		out.outS32(mnParamId_);

		out.outStr(mszName_);
		// The double goes last. If it were moved before the name string, the byte stream would no
		// longer match what deserialize expects.
		out.outF64(mdValue_);
	}

	public void deserialize(InxInV11 in) {
		super.deserialize(in);

		mnAction_ = in.inpS32();
		mnEntityType_ = in.inpS32();
		mnEntityIndex_ = in.inpS32();
		mnParamId_ = in.inpS32();

		// String.getBytes uses the platform default charset, so the resulting array length follows
		// the decoded text, not the buffer size.
		mszName_ = in.inpStr(DbConstants.MAX_DB_FILE_NAME_LEN).getBytes();
		mdValue_ = in.inpF64();
	}

	/* GETTERS */

	public int action() {
		return mnAction_;
	}

	public int entityType() {
		return mnEntityType_;
	}

	public int entityIndex() {
		return mnEntityIndex_;
	}

	public int paramId() {
		return mnParamId_;
	}

	public byte[] name() {
		return mszName_;
	}

	public double value() {
		return mdValue_;
	}

	public void setAction(int nAction) {
		mnAction_ = nAction;
	}

	public void setEntityType(int nType) {
		mnEntityType_ = nType;
	}

	public void setEntityIndex(int nIndex) {
		mnEntityIndex_ = nIndex;
	}

	public void setParamId(int nParamId) {
		mnParamId_ = nParamId;
	}

	/**
	 * Stores the given reference directly.
	 */
	public void setName(byte[] szName) {
		mszName_ = szName;
	}

	public void setValue(double dValue) {
		mdValue_ = dValue;
	}
}
