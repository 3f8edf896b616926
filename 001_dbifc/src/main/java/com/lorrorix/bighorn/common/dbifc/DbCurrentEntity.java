package com.lorrorix.bighorn.common.dbifc;

import com.lorrorix.communications.inx.CRoutines;
import com.lorrorix.communications.inx.InxInV11;
import com.lorrorix.communications.inx.InxOutV11;

/**
 * Database entity data structure.
 *
 */
public class DbCurrentEntity extends DbResponse {
	
	/** Type of the current entity.  */
	private int mnEntityType_ = 0;
	
	
	/** Index of the current entity.  */
	private int mnEntityIndex_ = 0;
	
	
	/** Name of the current entity.  */
	private byte[] mszName_ = new byte[ DbConstants.MAX_DB_NAME];
	
	
	/** Type of the current entity's parent.  */
	private int mnEntityTypeParent_ = 0;
	
	
	/** Name of the current entity's parent.  */
	private byte[] mszParentName_ = new byte[ DbConstants.MAX_DB_NAME];
	
	
	public DbCurrentEntity() {
		
		super( DbResponsePacketType.DB_CURRENT_CONFIG_RESPONSE);
		
		CRoutines.memset( mszName_, (byte) 0, DbConstants.MAX_DB_NAME);
		CRoutines.memset( mszParentName_, (byte) 0, DbConstants.MAX_DB_NAME);
		
	}
	
	/**
	 * Wire order is base fields, entity type, index, name, parent type, parent name. deserialize
	 * must read the same order and widths.
	 */
	public void serialize( InxOutV11 out) {
		
		super.serialize( out);
		
		out.outS32( mnEntityType_);
		out.outS32( mnEntityIndex_);
		out.outStr( mszName_);
		out.outS32( mnEntityTypeParent_);
		out.outStr( mszParentName_);
		
	}
	
	public void deserialize( InxInV11 in) {
		
		super.deserialize( in);
		
		mnEntityType_ = in.inpS32();
		mnEntityIndex_ = in.inpS32();
		// The fixed buffer is replaced. Its length now follows the received string as encoded by
		// the platform's default charset.
		mszName_ = in.inpStr( DbConstants.MAX_DB_NAME).getBytes();
		mnEntityTypeParent_ = in.inpS32();
		mszParentName_ = in.inpStr( DbConstants.MAX_DB_NAME).getBytes();
		
	}

	/**
	 * @return Type of the current entity.
	 */
	public int entityType() {
		return mnEntityType_;
	}

	/**
	 * @return Index of the current entity.
	 */
	public int entityIndex() {
		return mnEntityIndex_;
	}

	/**
	 * @return Name of the current entity.
	 */
	public byte[] name() {
		return mszName_;
	}

	/**
	 * @return Type of the current entity's parent.
	 */
	public int entityTypeParent() {
		return mnEntityTypeParent_;
	}

	/**
	 * @return Name of the current entity's parent.
	 */
	public byte[] parentName() {
		return mszParentName_;
	}

	/**
	 * @param nEntityType Type of the current entity.
	 */
	public void setEntityType( int nEntityType) {
		mnEntityType_ = nEntityType;
	}

	/**
	 * @param nEntityIndex Index of the current entity.
	 */
	public void setEntityIndex( int nEntityIndex) {
		mnEntityIndex_ = nEntityIndex;
	}

	/**
	 * @param mszName Name of the current entity.
	 */
	public void setName( byte[] mszName) {
		// Stores the caller's array itself, not a copy, so later changes by the caller show in
		// this record.
		this.mszName_ = mszName;
	}

	/**
	 * @param nEntityTypeParent Type of the current entity's parent.
	 */
	public void setEntityTypeParent( int nEntityTypeParent) {
		mnEntityTypeParent_ = nEntityTypeParent;
	}

	/**
	 * @param mszParentName Name of the current entity's parent.
	 */
	public void setParentName( byte[] mszParentName) {
		this.mszParentName_ = mszParentName;
	}
	
}
