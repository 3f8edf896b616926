/*
 * Common header for database responses: recipient, signature, status, a 16-bit last flag and a
 * type code, written and read in that order. prepareResponse copies the recipient and the success
 * signature from a request so that the reply carries them back.
 */
package com.lorrorix.bighorn.common.dbifc;

import com.lorrorix.communications.inx.InxInV11;
import com.lorrorix.communications.inx.InxOutV11;

public class DbResponse 
{
	protected int mnRecipient_;
	protected int mnSig_;
	protected int mnStatus_;
	protected short mbLast_;
	protected int mType_;
	
	/**
	 * Neither constructor sets mnSig_, so it stays at Java's default of zero until prepareResponse
	 * or setSig assigns it.
	 */
	public DbResponse()
	{
		mnRecipient_ = 0;
		mnStatus_ = 0;
		mbLast_ = 0;
		
		mType_ = 0;
	}
	
	public DbResponse(int type)
	{
		mnRecipient_ = 0;
		mnStatus_ = 0;
		mbLast_ = 0;
		
		mType_ = type;
	}
	
	/**
	 * Copies sigOk, not sigError, into the single response signature and leaves the status
	 * unchanged.
	 */
	void prepareResponse(DbRequest pRequest)
	{
		this.mnRecipient_ = pRequest.recipient();
		this.mnSig_ = pRequest.sigOk();
	}
	
	void serialize(InxOutV11 buf)
	{
		buf.outS32(this.mnRecipient_);
		buf.outS32(this.mnSig_);
		buf.outS32(this.mnStatus_);
		// The last flag goes out as 16 bits, unlike the 32-bit fields around it, and deserialize
		// reads it back with inpS16.
		buf.outS16(this.mbLast_);
		buf.outS32(this.mType_);
	}
	
	void deserialize(InxInV11 buf)
	{
		this.mnRecipient_ = buf.inpS32();
		this.mnSig_ = buf.inpS32();
		this.mnStatus_ = buf.inpS32();
		this.mbLast_ = buf.inpS16();
		this.mType_ = buf.inpS32();
	}
	
	public int recipient()
	{
		return mnRecipient_;
	}
	
	public int sig()
	{
		return mnSig_;
	}
	
	public int status()
	{
		return mnStatus_;
	}
	
	public short last()
	{
		return mbLast_;
	}
	
	public int type()
	{
		return mType_;
	}

	public void setRecipient(int mnRecipient_)
	{
		this.mnRecipient_ = mnRecipient_;
	}
	
	public void setSig(int mnSig_)
	{
		this.mnSig_ = mnSig_;
	}
	
	public void setStatus(int mnStatus_)
	{
		this.mnStatus_ = mnStatus_;
	}
	
	public void setLast(short mbLast_)
	{
		this.mbLast_ = mbLast_;
	}
	
	public void setType(int mType_)
	{
		this.mType_ = mType_;
	}
}
