/*
 * Request that changes a character value, naming an action, the target entity by type and index, a
 * parameter id, a name and the new value. Serialization writes the DbRequest header, four 32-bit
 * integers, and then the name and the value as strings. deserialize reads the same sequence back.
 */
package com.lorrorix.bighorn.common.dbifc;

import com.lorrorix.communications.inx.CRoutines;
import com.lorrorix.communications.inx.InxInV11;
import com.lorrorix.communications.inx.InxOutV11;

public class DbUpdateChar extends DbRequest
{
	private int mnAction_;
	private int mnEntityType_;
	private int mnEntityIndex_;
	private int mnParamId_;
	
	private byte[] mszName_;
	private byte[] mszValue_;
	
	public DbUpdateChar()
	{
		super(DbRequestPacketType.DB_CHARACTER_UPDATE);
		
		mnAction_ = 0;
		mnEntityType_ = 0;
		mnEntityIndex_ = 0;
		mnParamId_ = 0;
		
		// The name buffer uses MAX_DB_FILE_NAME_LEN and the value uses MAX_DB_RECORD_LENGTH.
		// deserialize passes these same two limits to inpStr, in this order.
		mszName_ = new byte[DbConstants.MAX_DB_FILE_NAME_LEN];
		CRoutines.memset(mszName_, (byte) 0, DbConstants.MAX_DB_FILE_NAME_LEN);
		
		mszValue_ = new byte[DbConstants.MAX_DB_RECORD_LENGTH];
		CRoutines.memset(mszValue_, (byte) 0, DbConstants.MAX_DB_RECORD_LENGTH);
	}
	
	public void serialize(InxOutV11 buf)
	{
		super.serialize(buf);
		buf.outS32(this.mnAction_);
		buf.outS32(this.mnEntityType_);
		buf.outS32(this.mnEntityIndex_);
		buf.outS32(this.mnParamId_);
		// Name is written before value. Swapping them here without changing deserialize would read
		// each string under the other's length limit.
		buf.outStr(this.mszName_);
		buf.outStr(this.mszValue_);
	}
	
	public void deserialize(InxInV11 buf)
	{
		super.deserialize(buf);
		
		this.mnAction_ = buf.inpS32();
		this.mnEntityType_ = buf.inpS32();
		this.mnEntityIndex_ = buf.inpS32();
		this.mnParamId_ = buf.inpS32();
		this.mszName_ = buf.inpStr(DbConstants.MAX_DB_FILE_NAME_LEN).getBytes();
		this.mszValue_ = buf.inpStr(DbConstants.MAX_DB_RECORD_LENGTH).getBytes();
	}
	
	public int action()
	{
		return mnAction_;
	}
	
	public int entityType()
	{
		return mnEntityType_;
	}
	
	public int entityIndex()
	{
		return mnEntityIndex_;
	}
	
	public int paramId()
	{
		return mnParamId_;
	}
	
	public byte[] name()
	{
		return mszName_;
	}
	
	public byte[] value()
	{
		return mszValue_;
	}
	
	public void setAction(int mnAction_)
	{
		this.mnAction_ = mnAction_;
	}
	
	public void setEntityType(int mnEntityType_)
	{
		this.mnEntityType_ = mnEntityType_;
	}
	
	public void setEntityIndex(int mnEntityIndex_)
	{
		this.mnEntityIndex_ = mnEntityIndex_;
	}
	
	public void setParamId(int mnParamId_)
	{
		this.mnParamId_ = mnParamId_;
	}

	public void setName(byte[] szName)
	{
		this.mszName_ = szName;
	}

	/**
	 * Keeps the caller's array as given; it is not copied or padded to MAX_DB_RECORD_LENGTH.
	 */
	public void setValue(byte[] szValue)
	{
		this.mszValue_ = szValue;
	}
}
