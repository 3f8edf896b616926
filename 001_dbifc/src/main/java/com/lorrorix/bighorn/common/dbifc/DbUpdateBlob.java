/*
 * Blob update request whose constructor zero-fills a name buffer of MAX_DB_FILE_NAME_LEN bytes and
 * a data chunk of MAX_DB_CHUNK_SIZE bytes, and sets the byte count to zero.
 */
package com.lorrorix.bighorn.common.dbifc;

import com.lorrorix.communications.inx.CRoutines;

public class DbUpdateBlob extends DbRequest
{
	byte[] mszName_;
	byte[] mszData_;
	int mnBytes_;
	
	public DbUpdateBlob()
	{
		super(DbRequestPacketType.DB_BLOB_UPDATE);
		
		mszName_ = new byte[DbConstants.MAX_DB_FILE_NAME_LEN];
		CRoutines.memset(mszName_, (byte)0, DbConstants.MAX_DB_FILE_NAME_LEN);
		
		mszData_ = new byte[DbConstants.MAX_DB_CHUNK_SIZE];
		CRoutines.memset(mszData_, (byte)0, DbConstants.MAX_DB_CHUNK_SIZE);
		
		mnBytes_ = 0;
	}
}
