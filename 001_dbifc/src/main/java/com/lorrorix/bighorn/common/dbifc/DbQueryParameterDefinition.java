/*
 * Request for a parameter definition, looked up by parameter id and name, and unlike
 * DbQueryParameter it carries no entity fields. After the DbRequest header it sends the id as a
 * 32-bit integer and then the name string.
 */
package com.lorrorix.bighorn.common.dbifc;

import com.lorrorix.communications.inx.CRoutines;
import com.lorrorix.communications.inx.InxInV11;
import com.lorrorix.communications.inx.InxOutV11;

public class DbQueryParameterDefinition extends DbRequest
{
	private int mnParameterId_;
	
	private byte[] mszName_;

	public DbQueryParameterDefinition()
	{
		super(DbRequestPacketType.DB_PARAMETER_DEFINITION_QUERY);
		
		mnParameterId_ = 0;
		
		// Starts as MAX_DB_RECORD_LENGTH zero bytes. setName stores the caller's array without
		// copying it or checking its length.
		mszName_ = new byte[DbConstants.MAX_DB_RECORD_LENGTH];
		CRoutines.memset(mszName_, (byte) 0, DbConstants.MAX_DB_RECORD_LENGTH);
	}

	public void serialize(InxOutV11 buf)
	{
		super.serialize(buf);
		buf.outS32(this.mnParameterId_);
		buf.outStr(this.mszName_);
	}
	
	public void deserialize(InxInV11 buf)
	{
		super.deserialize(buf);
		
		this.mnParameterId_ = buf.inpS32();
		this.mszName_ = buf.inpStr(DbConstants.MAX_DB_RECORD_LENGTH).getBytes();
	}
	
	public int parameterId()
	{
		return mnParameterId_;
	}
	
	public byte[] name()
	{
		return mszName_;
	}
	
	public void setParameterId(int mnParameterId_)
	{
		this.mnParameterId_ = mnParameterId_;
	}
	
	public void setName(byte[] szName_) 
	{
		this.mszName_ = szName_;
	}
}
