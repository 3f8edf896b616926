/*
 * Configuration update request carrying an action code, an entity type, a parent number and a
 * version, plus name, parent-name and description strings. After the DbRequest header the four
 * integers go out first, then the three strings. deserialize reads them in that order, with
 * MAX_DB_NAME, MAX_DB_NAME and MAX_DB_RECORD_LENGTH as the string limits.
 */
package com.lorrorix.bighorn.common.dbifc;

import com.lorrorix.communications.inx.CRoutines;
import com.lorrorix.communications.inx.InxInV11;
import com.lorrorix.communications.inx.InxOutV11;

public class DbUpdateConfig extends DbRequest
{
	private int mnAction_;
	private int mnEntityType_;
	private int mnEntityParent_;
	private int mnVersion_;
	
	private byte mszName_[];
	private byte mszParent_[];
	private byte mszDescription_[];
	
	public DbUpdateConfig()
	{
		super(DbRequestPacketType.DB_CONFIG_UPDATE);
		
		this.mnAction_ = 0;
		this.mnEntityType_ = 0;
		this.mnEntityParent_ = 0;
		this.mnVersion_ = 0;
		
		// The name and parent buffers are MAX_DB_NAME bytes and the description is
		// MAX_DB_RECORD_LENGTH bytes, all zero-filled, matching the limits deserialize uses.
		mszName_ = new byte[DbConstants.MAX_DB_NAME];
		CRoutines.memset(mszName_, (byte) 0, DbConstants.MAX_DB_NAME);
		
		mszParent_ = new byte[DbConstants.MAX_DB_NAME];
		CRoutines.memset(mszParent_, (byte) 0, DbConstants.MAX_DB_NAME);
		
		mszDescription_ = new byte[DbConstants.MAX_DB_RECORD_LENGTH];
		CRoutines.memset(mszDescription_, (byte) 0, DbConstants.MAX_DB_RECORD_LENGTH);
	}
	
	public void serialize(InxOutV11 buf)
	{
		super.serialize(buf);
		buf.outS32(this.mnAction_);
		buf.outS32(this.mnEntityType_);
		buf.outS32(this.mnEntityParent_);
		buf.outS32(this.mnVersion_);		
		buf.outStr(this.mszName_);
		// Name and parent share the MAX_DB_NAME read limit, so swapping their order on only one
		// side would exchange the two values without any length error to reveal it.
		buf.outStr(this.mszParent_);
		buf.outStr(this.mszDescription_);
	}
	
	public void deserialize(InxInV11 buf)
	{
		super.deserialize(buf);
		
		this.mnAction_ = buf.inpS32();
		this.mnEntityType_ = buf.inpS32();
		this.mnEntityParent_ = buf.inpS32();
		this.mnVersion_ = buf.inpS32();
		// Each string read replaces its array, so after deserialize the buffers hold whatever
		// inpStr returned, not the zero-padded arrays from the constructor.
		this.mszName_ = buf.inpStr(DbConstants.MAX_DB_NAME).getBytes();
		this.mszParent_ = buf.inpStr(DbConstants.MAX_DB_NAME).getBytes();
		this.mszDescription_ = buf.inpStr(DbConstants.MAX_DB_RECORD_LENGTH).getBytes();
	}
	
	public int action()
	{
		return mnAction_;
	}
	
	public int entityType()
	{
		return mnEntityType_;
	}
	
	public int entityParent()
	{
		return mnEntityParent_;
	}
	
	public int version()
	{
		return mnVersion_;
	}
	
	public byte[] name()
	{
		return mszName_;
	}
	
	public byte[] parent()
	{
		return mszParent_;
	}
	
	public byte[] description()
	{
		return mszDescription_;
	}
	
	public void setAction(int mnAction_)
	{
		this.mnAction_ = mnAction_;
	}
	
	public void setEntityType(int mnEntityType_)
	{
		this.mnEntityType_ = mnEntityType_;
	}
	
	public void setEntityParent(int mnEntityParent_)
	{
		this.mnEntityParent_ = mnEntityParent_;
	}
	
	public void setVersion(int mnVersion_)
	{
		this.mnVersion_ = mnVersion_;
	}

	public void setName(byte[] szName_)
	{
		this.mszName_ = szName_;
	}
	
	public void setParent(byte[] szParent_)
	{
		this.mszParent_ = szParent_;
	}
	
	public void setDescription(byte[] szDescription_)
	{
		this.mszDescription_ = szDescription_;
	}
}
