/*
 * Request for one parameter of an entity, addressed by entity type, entity index and parameter
 * index, and carrying a name and an access level. On the wire, after the DbRequest header, come
 * the three indices, the name string and then the access level. deserialize must read in exactly
 * this order: the string sits between integer fields, so any shift misreads everything after it.
 */
package com.lorrorix.bighorn.common.dbifc;

import com.lorrorix.communications.inx.CRoutines;
import com.lorrorix.communications.inx.InxInV11;
import com.lorrorix.communications.inx.InxOutV11;

public class DbQueryParameter extends DbRequest
{
	private int mnEntityType_;
	private int mnEntityIndex_;
	private int mnParameterIndex_;
	
	private byte[] mszName_;
	private int mnAccessLevel_;

	public DbQueryParameter()
	{
		super(DbRequestPacketType.DB_PARAMETER_QUERY);
		
		mnEntityType_ = 0;
		mnEntityIndex_ = 0;
		mnParameterIndex_ = 0;
		
		// Zero-filled buffer of MAX_DB_RECORD_LENGTH bytes, the same limit deserialize hands to
		// inpStr.
		mszName_ = new byte[DbConstants.MAX_DB_RECORD_LENGTH];
		CRoutines.memset(mszName_, (byte) 0, DbConstants.MAX_DB_RECORD_LENGTH);
		
		mnAccessLevel_ = 0;
	}

	public void serialize(InxOutV11 buf)
	{
		super.serialize(buf);
		buf.outS32(this.mnEntityType_);
		buf.outS32(this.mnEntityIndex_);
		buf.outS32(this.mnParameterIndex_);
		buf.outStr(this.mszName_);
		buf.outS32(this.mnAccessLevel_);
	}
	
	public void deserialize(InxInV11 buf)
	{
		super.deserialize(buf);
		
		this.mnEntityType_ = buf.inpS32();
		this.mnEntityIndex_ = buf.inpS32();	
		this.mnParameterIndex_ = buf.inpS32();
		// The name is replaced by a new array, so a reference taken earlier from name() keeps the
		// old bytes.
		this.mszName_ = buf.inpStr(DbConstants.MAX_DB_RECORD_LENGTH).getBytes();
		this.mnAccessLevel_ = buf.inpS32();
	}
	
	public int entityType()
	{
		return mnEntityType_;
	}
	
	public int entityIndex()
	{
		return mnEntityIndex_;
	}
	
	public int parameterIndex()
	{
		return mnParameterIndex_;
	}
	
	public byte[] name()
	{
		return mszName_;
	}
	
	public int accessLevel()
	{
		return mnAccessLevel_;
	}
	
	public void setEntityType(int mnEntityType_)
	{
		this.mnEntityType_ = mnEntityType_;
	}
	
	public void setEntityIndex(int mnEntityIndex_)
	{
		this.mnEntityIndex_ = mnEntityIndex_;
	}
	
	public void setParameterIndex(int mnParameterIndex_)
	{
		this.mnParameterIndex_ = mnParameterIndex_;
	}

	public void setName(byte[] szName_)
	{
		this.mszName_ = szName_;
	}
	
	public void setAccessLevel(int mnAccessLevel_)
	{
		this.mnAccessLevel_ = mnAccessLevel_;
	}
}
