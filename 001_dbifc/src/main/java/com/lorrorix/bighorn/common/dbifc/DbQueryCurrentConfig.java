/*
 * Request for the current configuration of one entity, named by entity type and name, which also
 * carries the requester's parameter and configuration signatures. After the DbRequest header it
 * writes the type, the name string and then the two signatures. deserialize reads them back in
 * that same order, so the two methods must change together.
 */
package com.lorrorix.bighorn.common.dbifc;

import com.lorrorix.communications.inx.CRoutines;
import com.lorrorix.communications.inx.InxInV11;
import com.lorrorix.communications.inx.InxOutV11;

public class DbQueryCurrentConfig extends DbRequest
{
	private int mnEntityType_;
	private byte[] mszName_;
	private int mnParamSig_;		// param signature of requester
	private int mnConfigSig_;		// config signature of requester

	public DbQueryCurrentConfig()
	{
		super(DbRequestPacketType.DB_CURRENT_QUERY);
		
		mnEntityType_ = 0;
		
		// Zero-filled name buffer of MAX_DB_NAME bytes. setName and deserialize replace this array
		// rather than fill it, so its length is not fixed after construction.
		mszName_ = new byte[DbConstants.MAX_DB_NAME];
		CRoutines.memset(mszName_, (byte) 0, DbConstants.MAX_DB_NAME);
		
		mnParamSig_ = 0;
		mnConfigSig_ = 0;
	}

	public void serialize(InxOutV11 buf)
	{
		super.serialize(buf);
		buf.outS32(this.mnEntityType_);
		buf.outStr(this.mszName_);
		buf.outS32(this.mnParamSig_);
		buf.outS32(this.mnConfigSig_);
	}
	
	public void deserialize(InxInV11 buf)
	{
		super.deserialize(buf);
		
		this.mnEntityType_ = buf.inpS32();
		this.mszName_ = buf.inpStr(DbConstants.MAX_DB_NAME).getBytes();
		this.mnParamSig_ = buf.inpS32();
		this.mnConfigSig_ = buf.inpS32();
	}
	
	public int entityType()
	{
		return mnEntityType_;
	}
	
	public byte[] name()
	{
		return mszName_;
	}
	
	public int paramSig()
	{
		return mnParamSig_;
	}
	
	public int configSig()
	{
		return mnConfigSig_;
	}
	
	public void setEntityType(int mnEntityType_)
	{
		this.mnEntityType_ = mnEntityType_;
	}
	
	public void setName(byte[] szName_)
	{
		this.mszName_ = szName_;
	}
	
	public void setParamSig(int mnParamSig_) 
	{
		this.mnParamSig_ = mnParamSig_;
	}

	public void setConfigSig(int mnConfigSig_) 
	{
		this.mnConfigSig_ = mnConfigSig_;
	}
}
