package com.lorrorix.bighorn.common.dbifc;

import com.lorrorix.communications.inx.CRoutines;

/**
 * A binary file stored in the database
 */
public class DbBlobData extends DbResponse {

	/** Name of the blob.		 */
	byte mszName_[] = new byte[DbConstants.MAX_DB_FILE_NAME_LEN];
	
	/** Data of the blob.		 */
	byte mszData_[] = new byte[DbConstants.MAX_DB_CHUNK_SIZE];
	
	/** Bytes of data used in the chunk.		 */
	int mnBytes_ = 0;
	
	/**
	 * Starts with an empty name and data chunk; mnBytes_ says how many bytes of the 1024-byte
	 * chunk are in use.
	 */
	public DbBlobData() {
		
		super( DbResponsePacketType.DB_BLOB_RESPONSE);
		
		CRoutines.memset( mszName_, (byte) 0, DbConstants.MAX_DB_FILE_NAME_LEN);
		CRoutines.memset( mszData_, (byte) 0, DbConstants.MAX_DB_CHUNK_SIZE);
		
	}
		
}
