package com.lorrorix.bighorn.common.dbifc;

import com.lorrorix.communications.inx.CRoutines;

/**
 * Character parameter data structure.
 *
 */
public class DbCharacterParameter extends DbResponse {
	
	/** Index of the entity to which this parameter belongs.  */
	int mnEntityIndex_ = 0;

	/** Index of the parameter.  */
	int mnParameterIndex_ = 0;

	/** Value of the parameter.  */
	byte[] mszParameterValue_ = new byte[ DbConstants.MAX_DB_RECORD_LENGTH];

	/**
	 * Clears the value buffer over its full MAX_DB_RECORD_LENGTH of 500 bytes; the length must
	 * match the array size.
	 */
	public DbCharacterParameter() {
			
		super( DbResponsePacketType.DB_CHARACTER_RESPONSE);
		CRoutines.memset( mszParameterValue_, (byte) 0, DbConstants.MAX_DB_RECORD_LENGTH);
		
	}

}
