/*
 * Update request of type DB_CURRENT_UPDATE, given an action code, an entity type, an entity index
 * and a name. After the DbRequest header it writes the three integers and then the name, and
 * deserialize reads them back in the same order.
 */
package com.lorrorix.bighorn.common.dbifc;

import com.lorrorix.communications.inx.CRoutines;
import com.lorrorix.communications.inx.InxInV11;
import com.lorrorix.communications.inx.InxOutV11;

public class DbUpdateCurrentConfig extends DbRequest
{
	private int mnAction_;
	private int mnEntityType_;
	private int mnEntityIndex_;
		
	private byte[] mszName_;
	
	public DbUpdateCurrentConfig()
	{
		super(DbRequestPacketType.DB_CURRENT_UPDATE);
		
		mnAction_ = 0;
		mnEntityType_ = 0;
		mnEntityIndex_ = 0;
		
		// Zero-filled MAX_DB_NAME buffer, the same limit deserialize passes to inpStr and the same
		// size DbQueryCurrentConfig uses for its name.
		mszName_ = new byte[DbConstants.MAX_DB_NAME];
		CRoutines.memset(mszName_, (byte) 0, DbConstants.MAX_DB_NAME);
	}
	
	public void serialize(InxOutV11 buf)
	{
		super.serialize(buf);
		buf.outS32(this.mnAction_);
		buf.outS32(this.mnEntityType_);
		buf.outS32(this.mnEntityIndex_);
		buf.outStr(this.mszName_);
	}
	
	public void deserialize(InxInV11 buf)
	{
		super.deserialize(buf);
		
		this.mnAction_ = buf.inpS32();
		this.mnEntityType_ = buf.inpS32();
		this.mnEntityIndex_ = buf.inpS32();
		this.mszName_ = buf.inpStr(DbConstants.MAX_DB_NAME).getBytes();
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
	
	public byte[] name()
	{
		return mszName_;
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

	/**
	 * Stores the caller's array by reference, with no length check against MAX_DB_NAME.
	 */
	public void setName(byte[] szName)
	{
		this.mszName_ = szName;
	}
}
