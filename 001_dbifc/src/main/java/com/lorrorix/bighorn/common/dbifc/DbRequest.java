/*
 * Common header for the request classes here: recipient, success and error signatures, and a type
 * code, each a signed 32-bit value in that order. Subclasses call super.serialize and
 * super.deserialize before handling their own fields, so this header always leads their packets.
 */
package com.lorrorix.bighorn.common.dbifc;

import com.lorrorix.communications.inx.InxInV11;
import com.lorrorix.communications.inx.InxOutV11;

public class DbRequest 
{
	protected int mnRecipient_;
	protected int mnSigOk_;
	protected int mnSigError_;
	protected int mType_;
	
	public DbRequest()
	{
		mnRecipient_ = 0;
		mnSigOk_ = 0;
		mnSigError_ = 0;
		
		mType_ = 0;
	}
	
	/**
	 * Subclasses pass their DbRequestPacketType code here. The no-argument form leaves the type at
	 * 0, which equals DB_REGISTER_REQ.
	 */
	public DbRequest(int type)
	{
		mnRecipient_ = 0;
		mnSigOk_ = 0;
		mnSigError_ = 0;
		
		mType_ = type;
	}
	
	public void serialize(InxOutV11 buf)
	{
		buf.outS32(this.mnRecipient_);
		buf.outS32(this.mnSigOk_);
		buf.outS32(this.mnSigError_);
		buf.outS32(this.mType_);
	}
	
	/**
	 * Reads the fields in the same order serialize writes them, so any change must be made in
	 * both.
	 */
	public void deserialize(InxInV11 buf)
	{
		this.mnRecipient_ = buf.inpS32();
		this.mnSigOk_ = buf.inpS32();
		this.mnSigError_ = buf.inpS32();
		this.mType_ = buf.inpS32();
	}
	
	public int recipient()
	{
		return mnRecipient_;
	}
	
	public int sigOk()
	{
		return mnSigOk_;
	}
	
	public int sigError()
	{
		return mnSigError_;
	}
	
	public int type()
	{
		return mType_;
	}

	public void setRecipient(int mnRecipient_) 
	{
		this.mnRecipient_ = mnRecipient_;
	}

	public void setSigOk(int mnSigOk_)
	{
		this.mnSigOk_ = mnSigOk_;
	}

	public void setSigError(int mnSigError_)
	{
		this.mnSigError_ = mnSigError_;
	}

	public void setType(int mType_)
	{
		this.mType_ = mType_;
	}
}
