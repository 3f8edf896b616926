/*
 * Request for one entity, addressed by type, index and name. Serialization writes the DbRequest
 * header, the two 32-bit numbers and then the name string, and deserialize reads in that same
 * order.
 */
package com.lorrorix.bighorn.common.dbifc;

import com.lorrorix.communications.inx.CRoutines;
import com.lorrorix.communications.inx.InxInV11;
import com.lorrorix.communications.inx.InxOutV11;

public class DbQueryEntity extends DbRequest
{
	private int mnEntityType_;
	private int mnEntityIndex_;
	
	private byte[] mszName_;

	public DbQueryEntity()
	{
		super(DbRequestPacketType.DB_ENTITY_QUERY);
		
		mnEntityType_ = 0;
		mnEntityIndex_ = 0;
		
		// Unlike the list and current-config queries, the name buffer here is MAX_DB_RECORD_LENGTH
		// bytes, and deserialize passes that same limit to inpStr.
		mszName_ = new byte[DbConstants.MAX_DB_RECORD_LENGTH];
		CRoutines.memset(mszName_, (byte) 0, DbConstants.MAX_DB_RECORD_LENGTH);
	}

	public void serialize(InxOutV11 buf)
	{
		super.serialize(buf);
		buf.outS32(this.mnEntityType_);
		buf.outS32(this.mnEntityIndex_);
		buf.outStr(this.mszName_);
	}
	
	public void deserialize(InxInV11 buf)
	{
		super.deserialize(buf);
		
		this.mnEntityType_ = buf.inpS32();
		this.mnEntityIndex_ = buf.inpS32();
		this.mszName_ = buf.inpStr(DbConstants.MAX_DB_RECORD_LENGTH).getBytes();
	}
	
	public int entityType()
	{
		return mnEntityType_;
	}
	
	public int entityIndex()
	{
		return mnEntityIndex_;
	}
	
	public byte[] name()
	{
		return mszName_;		
	}
	
	public void setEntityType(int mnEntityType_)
	{
		this.mnEntityType_ = mnEntityType_;
	}
	
	public void setEntityIndex(int mnEntityIndex_)
	{
		this.mnEntityIndex_ = mnEntityIndex_;
	}

	/**
	 * Stores the given array itself, so later changes the caller makes to it show up in the next
	 * serialize.
	 */
	public void setName(byte[] szName_) 
	{
		this.mszName_ = szName_;
	}
}
