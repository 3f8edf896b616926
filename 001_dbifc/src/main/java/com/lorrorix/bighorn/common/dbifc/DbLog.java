package com.lorrorix.bighorn.common.dbifc;

import com.lorrorix.communications.inx.CRoutines;
import com.lorrorix.communications.inx.InxInV11;
import com.lorrorix.communications.inx.InxOutV11;
import com.lorrorix.communications.inx.Time_t;

/**
 * Log.  All data stored in the log tables.
 * 
 */
public class DbLog extends DbResponse {
	
	/** Name of the parameter.  */
	private byte[] mszName_ = new byte[ DbConstants.MAX_DB_NAME];
	
	/** Floating point value from equipment.  */
	private double mdPreviousParameterValue_ = 0;
	
	/** Value from equipment.  */
	private byte[] mszPreviousParameterValue_ = new byte[ DbConstants.MAX_DB_RECORD_LENGTH];
	
	/** Floating point value from equipment.  */
	private double mdNewParameterValue_ = 0;
	
	/** Value from equipment.  */
	private byte[] mszNewParameterValue_ = new byte[ DbConstants.MAX_DB_RECORD_LENGTH];
	
	/** Last time the parameter was changed.  */
	private Time_t mnModified_ = new Time_t();
	
	/** Type of the parameter.  */
	private int mnParameterType_ = DbParameterType.DB_PARAMTYPE_REAL;
	
	/** Type of the entity.  */
	private byte[] mszEntityTypeName_ = new byte[ DbConstants.MAX_DB_NAME];	
	
	/**
	 * Each field is reset to the same default its declaration gives, and mnModified_ goes to time
	 * zero.
	 */
	public DbLog() {
		
		super( DbResponsePacketType.DB_LOG_RESPONSE);
		
		CRoutines.memset( mszName_, (byte) 0, DbConstants.MAX_DB_NAME);

		mdPreviousParameterValue_ = 0;
		
		CRoutines.memset( mszPreviousParameterValue_, (byte) 0, DbConstants.MAX_DB_RECORD_LENGTH);

		mdNewParameterValue_ = 0;
		
		CRoutines.memset( mszNewParameterValue_, (byte) 0, DbConstants.MAX_DB_RECORD_LENGTH);
				
		mnModified_.fromInt( 0);
		
		mnParameterType_ = DbParameterType.DB_PARAMTYPE_REAL;
		
		CRoutines.memset( mszEntityTypeName_, (byte) 0, DbConstants.MAX_DB_NAME);
		
	}
	
	/**
	 * Order is name, previous double, previous text, new double, new text, modified time as a
	 * 32-bit int, parameter type, entity type name. deserialize reads the same sequence.
	 */
	public void serialize( InxOutV11 out) {
		
		super.serialize( out);

		out.outStr( mszName_);
		out.outF64( mdPreviousParameterValue_);
		out.outStr( mszPreviousParameterValue_);
		out.outF64( mdNewParameterValue_);
		out.outStr( mszNewParameterValue_);
		out.outS32( mnModified_.toInt());
		out.outS32( mnParameterType_);
		out.outStr( mszEntityTypeName_);
		
	}
	
	public void deserialize( InxInV11 in) {
		
		super.deserialize( in);
		
		// The names are read with MAX_DB_NAME and the value texts with MAX_DB_RECORD_LENGTH, the
		// same constants that size their buffers.
		mszName_ = in.inpStr( DbConstants.MAX_DB_NAME).getBytes();
		mdPreviousParameterValue_ = in.inpF64();
		mszPreviousParameterValue_ = in.inpStr( DbConstants.MAX_DB_RECORD_LENGTH).getBytes();
		mdNewParameterValue_ = in.inpF64();
		mszNewParameterValue_ = in.inpStr( DbConstants.MAX_DB_RECORD_LENGTH).getBytes();
		// fromInt updates the Time_t held here. If a caller passed it through setModified, that
		// caller's object changes too.
		mnModified_.fromInt( in.inpS32());
		mnParameterType_ = in.inpS32();
		mszEntityTypeName_ = in.inpStr( DbConstants.MAX_DB_NAME).getBytes();
		
	}

	/**
	 * @return Name of the parameter.
	 */
	public byte[] name() {
		return mszName_;
	}

	/**
	 * @return Floating point value from equipment.
	 */
	public double previousParameterValue() {
		return mdPreviousParameterValue_;
	}
	
	public byte[] previousParameterValueStr() {
		return mszPreviousParameterValue_;
	}

	/**
	 * @return Floating point value from equipment.
	 */
	public double newParameterValue() {
		return mdNewParameterValue_;
	}
	
	public byte[] newParameterValueStr() {
		return mszNewParameterValue_;
	}

	/**
	 * @return Last time the parameter was changed.
	 */
	public Time_t modified() {
		return mnModified_;
	}

	/**
	 * @return Type of the parameter.
	 */
	public int parameterType() {
		return mnParameterType_;
	}

	/**
	 * @return Type of the entity.
	 */
	public byte[] entityTypeName() {
		return mszEntityTypeName_;
	}

	/**
	 * @param mszName_ Name of the parameter.
	 */
	public void setName(byte[] mszName_) {
		this.mszName_ = mszName_;
	}

	/**
	 * @param dPreviousParameterValue Floating point value from equipment.
	 */
	public void setPreviousParameterValue( double dPreviousParameterValue) {
		mdPreviousParameterValue_ = dPreviousParameterValue;
	}

	/**
	 * @param mszPreviousParameterValue Value from equipment.
	 */
	public void setPreviousParameterValue(byte[] mszPreviousParameterValue) {
		// Overloads setPreviousParameterValue. A byte array sets the text form and a double sets
		// the numeric form.
		this.mszPreviousParameterValue_ = mszPreviousParameterValue;
	}

	/**
	 * @param dNewParameterValue Floating point value from equipment.
	 */
	public void setNewParameterValue( double dNewParameterValue) {
		mdNewParameterValue_ = dNewParameterValue;
	}

	/**
	 * @param mszNewParameterValue Value from equipment.
	 */
	public void setNewParameterValue(byte[] mszNewParameterValue) {
		this.mszNewParameterValue_ = mszNewParameterValue;
	}

	/**
	 * @param modified Last time the parameter was changed.
	 */
	public void setModified( Time_t modified) {
		mnModified_ = modified;
	}

	/**
	 * @param nParameterType Type of the parameter.
	 */
	public void setParameterType( int nParameterType) {
		mnParameterType_ = nParameterType;
	}

	/**
	 * @param mszEntityTypeName Type of the entity.
	 */
	public void setEntityTypeName(byte[] mszEntityTypeName) {
		this.mszEntityTypeName_ = mszEntityTypeName;
	}
	
}
