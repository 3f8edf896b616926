/*
 * Log query naming an entity type, an entity index and a parameter index, all plain integers, so
 * unlike the other requests it holds no byte buffers. The three values follow the DbRequest header
 * as signed 32-bit fields and are read back in the same order.
 */
package com.lorrorix.bighorn.common.dbifc;

import com.lorrorix.communications.inx.InxInV11;
import com.lorrorix.communications.inx.InxOutV11;

public class DbQueryLog extends DbRequest
{
	private int mnEntityType_;
	private int mnEntityIndex_;
	private int mnParameterIndex_;

	public DbQueryLog()
	{
		// Uses code 23, the highest request type defined in DbRequestPacketType.
		super(DbRequestPacketType.DB_QUERY_LOG);
		
		mnEntityType_ = 0;
		mnEntityIndex_ = 0;
		mnParameterIndex_ = 0;
	}

	public void serialize(InxOutV11 buf)
	{
		super.serialize(buf);
		buf.outS32(this.mnEntityType_);
		buf.outS32(this.mnEntityIndex_);
		buf.outS32(this.mnParameterIndex_);
	}
	
	public void deserialize(InxInV11 buf)
	{
		super.deserialize(buf);
		
		this.mnEntityType_ = buf.inpS32();
		this.mnEntityIndex_ = buf.inpS32();
		this.mnParameterIndex_ = buf.inpS32();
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
}
