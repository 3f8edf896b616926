package com.lorrorix.bighorn.common.dbifc;

import com.lorrorix.communications.inx.CRoutines;

/**
 * Request to obtain a blob of data from the database
 *
 */
public class DbQueryBlob extends DbRequest {

	/** Name of the blob.		 */
	byte mszName_[] = new byte[DbConstants.MAX_DB_FILE_NAME_LEN];
	
	/** First byte desired from the blob.		 */
	short mnStartByte_ = -1;
	
	/** Maximum number of bytes to give in the returned chunk.  */
	short mnMaxBytes_ = 0;
	
	/**
	 * Start and limit are shorts, so they top out at 32767. A full 1024-byte chunk fits.
	 */
	public DbQueryBlob() {
		
		super( DbRequestPacketType.DB_BLOB_QUERY);
		
		CRoutines.memset( mszName_, (byte) 0, DbConstants.MAX_DB_FILE_NAME_LEN);
		
	}
	
}
