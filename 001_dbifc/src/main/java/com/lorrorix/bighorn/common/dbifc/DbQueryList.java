/*
 * Request for a list of entities, given a type and an entity name. Both are sent after the
 * DbRequest header, first as a 32-bit integer and then as a string.
 */
package com.lorrorix.bighorn.common.dbifc;

import com.lorrorix.communications.inx.CRoutines;
import com.lorrorix.communications.inx.InxInV11;
import com.lorrorix.communications.inx.InxOutV11;

public class DbQueryList extends DbRequest
{
	private int mnEntityType_;
	private byte[] mszEntityName_;

	public DbQueryList()
	{
		super(DbRequestPacketType.DB_LIST_QUERY);
		
		mnEntityType_ = 0;
		
		// Zero-filled MAX_DB_NAME buffer. deserialize passes the same limit to inpStr and replaces
		// this array with the bytes it returns.
		mszEntityName_ = new byte[DbConstants.MAX_DB_NAME];
		CRoutines.memset(mszEntityName_, (byte) 0, DbConstants.MAX_DB_NAME);
	}

	public void serialize(InxOutV11 buf)
	{
		super.serialize(buf);
		buf.outS32(this.mnEntityType_);
		buf.outStr(this.mszEntityName_);
	}
	
	public void deserialize(InxInV11 buf)
	{
		super.deserialize(buf);
		
		this.mnEntityType_ = buf.inpS32();
		this.mszEntityName_ = buf.inpStr(DbConstants.MAX_DB_NAME).getBytes();
	}
	
	public int entityType()
	{
		return mnEntityType_;
	}
	
	public byte[] entityName()
	{
		return mszEntityName_;
	}
	
	public void setEntityType(int mnEntityType_)
	{
		this.mnEntityType_ = mnEntityType_;
	}

	public void setEntityName(byte[] szEntityName_)
	{
		this.mszEntityName_ = szEntityName_;
	}
}
