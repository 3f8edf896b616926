package com.lorrorix.bighorn.common.dbifc;

import com.lorrorix.communications.inx.CRoutines;
import com.lorrorix.communications.inx.InxInV11;
import com.lorrorix.communications.inx.InxOutV11;

/**
 * Parameter definitions.  Information that indentifies a parameter.  Each has original information along with a description of use.
 *
 */
public class DbParameterDefinition extends DbResponse {
	
	/** Index of the parameter.  */
	private int mnParameterId_ = 0;
	
	/** Type of the parameter.  */
	private int mnParameterType_ = DbParameterType.DB_PARAMTYPE_REAL;
	
	/** Access level required to edit this parameter.  */
	private short mnAccessLevel_ = 0;
	
	/** Name of the parameter.  */
	private byte[] mszName_ = new byte[ DbConstants.MAX_DB_NAME];
	
	/** Description of the parameter.  */
	private byte[] mszDescription_ = new byte[ DbConstants.MAX_DB_RECORD_LENGTH];
	
	public DbParameterDefinition() {
		
		super( DbResponsePacketType.DB_PARAMETER_DEFINITION_RESPONSE);
				
		CRoutines.memset( mszName_, (byte) 0, DbConstants.MAX_DB_NAME);
		CRoutines.memset( mszDescription_, (byte) 0, DbConstants.MAX_DB_RECORD_LENGTH);
				
	}
	
	/**
	 * Order is parameter id and type as 32-bit ints, access level as a 16-bit int, then name and
	 * description. deserialize must match each width.
	 */
	public void serialize( InxOutV11 out) {
		
		super.serialize( out);
		
		out.outS32( mnParameterId_);
		out.outS32( mnParameterType_);
		out.outS16( mnAccessLevel_);
		out.outStr( mszName_);
		out.outStr( mszDescription_);
		
	}
	
	public void deserialize( InxInV11 in) {
		
		super.deserialize( in);
		
		mnParameterId_= in.inpS32();
		mnParameterType_ = in.inpS32();
		// Read as 16 bits to match the short written by serialize. Values outside -32768 to 32767
		// cannot be held.
		mnAccessLevel_ = in.inpS16();
		// Name and description replace the fixed buffers, so their lengths follow the received
		// text.
		mszName_ = in.inpStr( DbConstants.MAX_DB_NAME).getBytes();
		mszDescription_ = in.inpStr( DbConstants.MAX_DB_RECORD_LENGTH).getBytes();
		
	}

	/**
	 * @return Index of the parameter.
	 */
	public int parameterId() {
		return mnParameterId_;
	}

	/**
	 * @return type of the parameter.
	 */
	public int parameterType() {
		return mnParameterType_;
	}

	/** 
	 * @return Access level required to edit this parameter.
	 */
	public short accessLevel() {
		return mnAccessLevel_;
	}

	/**
	 * @return Name of the parameter.
	 */
	public byte[] name() {
		return mszName_;
	}

	/** 
	 * @return Description of the parameter.
	 */
	public byte[] description() {
		return mszDescription_;
	}

	/**
	 * @param nParameterId Index of the parameter.
	 */
	public void setParameterId( int nParameterId) {
		mnParameterId_ = nParameterId;
	}

	/**
	 * @param nParameterType Type of the parameter.
	 */
	public void setParameterType( int nParameterType) {
		mnParameterType_ = nParameterType;
	}

	/** 
	 * @param nAccessLevel Access level required to edit this parameter.
	 */
	public void setAccessLevel( short nAccessLevel) {
		mnAccessLevel_ = nAccessLevel;
	}

	/**
	 * @param mszName Name of the parameter.
	 */
	public void setName( byte[] mszName) {
		this.mszName_ = mszName;
	}

	/**
	 * @param mszDescription Description of the parameter.
	 */
	public void setDescription( byte[] mszDescription) {
		this.mszDescription_ = mszDescription;
	}

}
