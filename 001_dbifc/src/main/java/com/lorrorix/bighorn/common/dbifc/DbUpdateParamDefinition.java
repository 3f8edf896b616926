/*
 * Holds a request to create or change a parameter definition: its id, name, description, type,
 * access level and numeric range. It is sent as a DbRequest of packet type
 * DB_PARAMDEFINITION_UPDATE. serialize writes the superclass fields first and then this class's
 * fields in a fixed order, and deserialize reads them in that same order. The two methods must
 * stay in step, because the stream carries only values and no field tags.
 */
package com.lorrorix.bighorn.common.dbifc;

import com.lorrorix.communications.inx.CRoutines;
import com.lorrorix.communications.inx.InxInV11;
import com.lorrorix.communications.inx.InxOutV11;

public class DbUpdateParamDefinition extends DbRequest {
	/**
	 * These fields have no access modifier, so other classes in this package can read and write
	 * them without the setters.
	 */
	int mnAction_;
	int mnParameterId_;
	/**
	 * The name buffer is sized by MAX_DB_NAME, while the description buffer is sized by
	 * MAX_DB_RECORD_LENGTH. deserialize uses the same two limits.
	 */
	byte[] mszName_ = new byte[DbConstants.MAX_DB_NAME];
	byte[] mszDescription_ = new byte[DbConstants.MAX_DB_RECORD_LENGTH];
	int mnParameterType_;
	/**
	 * Declared as a short so that it matches the 16-bit outS16/inpS16 pair used on the wire.
	 */
	short mnAccessLevel_;
	double mdMinValue_;
	double mdMaxValue_;
	double mdIncrement_;
	
	public DbUpdateParamDefinition() {
		super(DbRequestPacketType.DB_PARAMDEFINITION_UPDATE);

		mnAction_ = 0;
		mnParameterId_ = 0;
		CRoutines.memset(mszName_, (byte) 0, DbConstants.MAX_DB_NAME);
		CRoutines.memset(mszDescription_, (byte) 0, DbConstants.MAX_DB_RECORD_LENGTH);
		// Unless the setter or deserialize changes it, a new request describes a real-valued
		// parameter.
		mnParameterType_ = DbParameterType.DB_PARAMTYPE_REAL;
		mnAccessLevel_ = 0;
		mdMinValue_ = 0.0;
		// Defaults leave max (-1) below min (0.0), with a real type and increment 1.
		mdMaxValue_ = -1;
		mdIncrement_ = 1;
	}

	/** 
	 * Write members of this object
	 * 
	 */
	public void serialize(InxOutV11 o) {

		super.serialize(o);

		o.outS32(mnAction_);
		o.outS32(mnParameterId_);
		o.outStr(mszName_);
		o.outStr(mszDescription_);
		o.outS32(mnParameterType_);
		// Only this field is written as 16 bits. Every other integer field uses 32 bits.
		o.outS16(mnAccessLevel_);
		// The minimum, maximum and increment follow as three doubles, in that order.
		o.outF64(mdMinValue_);
		o.outF64(mdMaxValue_);
		o.outF64(mdIncrement_);

	}

	/** 
	 * Read members of this object
	 * 
	 */
	public void deserialize(InxInV11 o) {

		super.deserialize(o);

		mnAction_ = o.inpS32();
		mnParameterId_ = o.inpS32();
		// The arrays read here replace the buffers allocated in the constructor.
		mszName_ = o.inpStr(DbConstants.MAX_DB_NAME).getBytes();
		// Replaces the description array. Its new length comes from getBytes on the decoded
		// string, not from MAX_DB_RECORD_LENGTH.
		mszDescription_ = o.inpStr(DbConstants.MAX_DB_RECORD_LENGTH).getBytes();
		mnParameterType_ = o.inpS32();
		mnAccessLevel_ = o.inpS16();
		mdMinValue_ = o.inpF64();
		mdMaxValue_ = o.inpF64();
		mdIncrement_ = o.inpF64();

	}

	/* GETTERS */

	public int action() {
		return mnAction_;
	}

	public int parameterId() {
		return mnParameterId_;
	}

	public byte[] name() {
		return mszName_;
	}

	public byte[] description() {
		return mszDescription_;
	}

	public int parameterType() {
		return mnParameterType_;
	}

	public short accessLevel() {
		return mnAccessLevel_;
	}

	public double minValue() {
		return mdMinValue_;
	}

	public double maxValue() {
		return mdMaxValue_;
	}

	public double increment() {
		return mdIncrement_;
	}

	/* SETTERS */

	public void setAction(int nAction) {
		mnAction_ = nAction;
	}

	public void setParameterId(int nId) {
		mnParameterId_ = nId;
	}

	/**
	 * Stores the caller's array without copying it. The same holds for setDescription.
	 */
	public void setName(byte[] szName) {
		mszName_ = szName;
	}

	public void setDescription(byte[] szDescription) {
		mszDescription_ = szDescription;
	}

	public void setParameterType(int nType) {
		mnParameterType_ = nType;
	}

	public void setAccessLevel(short nAccessLevel) {
		mnAccessLevel_ = nAccessLevel;
	}

	public void setMinValue(double dLoValue) {
		mdMinValue_ = dLoValue;
	}

	public void setMaxValue(double dHiValue) {
		mdMaxValue_ = dHiValue;
	}

	public void setIncrement(double dUnitsPerInc) {
		mdIncrement_ = dUnitsPerInc;
	}
}
