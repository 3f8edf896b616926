package com.lorrorix.bighorn.common.dbifc;

import com.lorrorix.communications.inx.CRoutines;

public class DbUpdateBlob extends DbRequest
{
	byte[] mszName_;
	byte[] mszData_;
	int mnBytes_;
	
	/**
	 * Starts with a zeroed 256-byte name, a zeroed 1024-byte data buffer and a count of 0.
	 */
	public DbUpdateBlob()
	{
		super(DbRequestPacketType.DB_BLOB_UPDATE);
		
		mszName_ = new byte[256];
		CRoutines.memset(mszName_, (byte)0, 256);
		
		mszData_ = new byte[1024];
		CRoutines.memset(mszData_, (byte)0, 1024);
		
		mnBytes_ = 0;
	}
}
