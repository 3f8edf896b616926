package com.lorrorix.bighorn.common.dbifc;

import com.lorrorix.communications.inx.CRoutines;
import com.lorrorix.communications.inx.InxInV11;
import com.lorrorix.communications.inx.InxOutV11;
import com.lorrorix.communications.inx.Time_t;

/**
 * Generic parameter identifier.  Once key variables have been extracted the data can be decoded into items of the appropriate characteristerics.
 * See the documentation in other objects for a specific definition of the internal variables.
 *
 */
public class DbGenericParameter extends DbResponse {
	
	/** Type of entity to which this parameter belongs.  */
	private int mnEntityType_ = 0;
	
	/** Index of the entity to which this parameter belongs.  */
	private int mnEntityIndex_ = 0;
	
	/** Index of the parameter.  */
	private int mnParameterIndex_ = 0;
	
	/** Name of the parameter.  */
	private byte[] mszName_ = new byte[ DbConstants.MAX_DB_RECORD_LENGTH];
	
	/** Type of the parameter.  */
	private int mnParameterType_ = DbParameterType.DB_PARAMTYPE_REAL;
	
	/** Last time the parameter was changed.  */
	private Time_t mnModified_ = new Time_t();
					
	/** Value of the parameter.  */
	private double mdParameterValue_ = 0;
	
	/** Value of the parameter.  */
	private byte[] mszParameterValue_ = new byte[ DbConstants.MAX_DB_RECORD_LENGTH];
 
	/**
	 * The value is held twice, as a double and as text. serialize always sends both, whatever
	 * mnParameterType_ says.
	 */
	public DbGenericParameter() {
		
		super( DbResponsePacketType.DB_PARAMETER_RESPONSE);
		
		CRoutines.memset( mszName_, (byte) 0, DbConstants.MAX_DB_RECORD_LENGTH);
		
		mnModified_.fromInt( 0);
		
		CRoutines.memset( mszParameterValue_, (byte) 0, DbConstants.MAX_DB_RECORD_LENGTH);
		
	}
	
	/**
	 * Both overloads take only the entity index from the query. Entity type and the parameter
	 * fields are left for the caller to set.
	 */
	public void prepareResponse( DbQueryEntity query) {
		
		mnEntityIndex_ = query.entityIndex();
		
		super.prepareResponse( query);
		
	}
	
	public void prepareResponse( DbQueryParameter query) {
		
		mnEntityIndex_ = query.entityIndex();
		
		super.prepareResponse( query);
		
	}
	
	/**
	 * Order is entity type, entity index, parameter index, name, parameter type, modified time as
	 * a 32-bit int, double value, then text value. deserialize must match.
	 */
	public void serialize( InxOutV11 out) {
		
		super.serialize( out);
		
		out.outS32( mnEntityType_);
		out.outS32( mnEntityIndex_);
		out.outS32( mnParameterIndex_);
		out.outStr( mszName_);
		out.outS32( mnParameterType_);
		out.outS32( mnModified_.toInt());
		out.outF64( mdParameterValue_);
		out.outStr( mszParameterValue_);
		
	}
	
	public void deserialize( InxInV11 in) {
		
		super.deserialize( in);
		
		mnEntityType_ = in.inpS32();
		mnEntityIndex_ = in.inpS32();
		mnParameterIndex_ = in.inpS32();
		mszName_ = in.inpStr( DbConstants.MAX_DB_RECORD_LENGTH).getBytes();
		mnParameterType_ = in.inpS32();
		// Writes into the Time_t held here, which may be one a caller passed to setModified.
		mnModified_.fromInt( in.inpS32());
		mdParameterValue_ = in.inpF64();
		mszParameterValue_ = in.inpStr( DbConstants.MAX_DB_RECORD_LENGTH).getBytes();
		
	}

	/**
	 * @return Type of entity to which this parameter belongs.
	 */
	public int entityType() {
		return mnEntityType_;
	}

	/**
	 * @return Index of the entity to which this parameter belongs.
	 */
	public int entityIndex() {
		return mnEntityIndex_;
	}

	/**
	 * @return Index of the parameter.
	 */
	public int parameterIndex() {
		return mnParameterIndex_;
	}

	/**
	 * @return Name of the parameter.
	 */
	public byte[] name() {
		return mszName_;
	}

	/**
	 * @return Type of the parameter.
	 */
	public int parameterType() {
		return mnParameterType_;
	}

	/**
	 * @return Last time the parameter was changed.
	 */
	public Time_t modified() {
		return mnModified_;
	}

	/**
	 * @return value of the parameter.
	 */
	public double parameterValue() {
		return mdParameterValue_;
	}
	
	public byte[] parameterValueStr() {
		return mszParameterValue_;
	}

	/**
	 * @param entityType Type of entity to which this parameter belongs.
	 */
	public void setEntityType(int entityType) {
		mnEntityType_ = entityType;
	}

	/**
	 * @param entityIndex Index of the entity to which this parameter belongs.
	 */
	public void setEntityIndex( int entityIndex) {
		mnEntityIndex_ = entityIndex;
	}

	/**
	 * @param parameterIndex Index of the parameter.
	 */
	public void setParameterIndex( int parameterIndex) {
		mnParameterIndex_ = parameterIndex;
	}

	/**
	 * @param mszName_ name of the parameter.
	 */
	public void setName( byte[] mszName_) {
		this.mszName_ = mszName_;
	}

	/**
	 * @param parameterType Type of the parameter.
	 */
	public void setParameterType( int parameterType) {
		mnParameterType_ = parameterType;
	}

	/**
	 * @param modified Last time the parameter was changed.
	 */
	public void setModified( Time_t modified) {
		// Stores the caller's Time_t. A later deserialize updates that same object through
		// fromInt.
		mnModified_ = modified;
	}

	/**
	 * @param parameterValue Value of the parameter.
	 */
	public void setParameterValue( double parameterValue) {
		mdParameterValue_= parameterValue;
	}
	
	public void setParameterValue( byte[] mszParameterValue) {
		mszParameterValue_ = mszParameterValue;
	}
	
}
