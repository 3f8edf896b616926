package com.lorrorix.bighorn.common.dbifc;

import com.lorrorix.communications.inx.CRoutines;
import com.lorrorix.communications.inx.InxInV11;
import com.lorrorix.communications.inx.InxOutV11;

/**
 * File list record.  One record in the file list.  Each record states the
 * database index and name of an entity that is in the list and of a particular entity type.
 * This is a fully implemented block.  All variables have been defined.
 *
 */
public class DbEntityRecord extends DbResponse {
	
	/** Entity type in the records.  */
	private int mnEntityType_ = 0;
	
	/** Database entity index.  */
	private int mnEntityIndex_ = 0;
	
	/** Database entity name. */
	private byte[] mszName_ = new byte[ DbConstants.MAX_DB_NAME];
	
	public DbEntityRecord() {
		
		super( DbResponsePacketType.DB_LIST_RESPONSE);
		
		CRoutines.memset( mszName_, (byte) 0, DbConstants.MAX_DB_NAME);
		
	}
	
	/**
	 * Only the entity type is taken from the list query. Index and name are set per record with
	 * the setters.
	 */
	public void prepareResponse( DbQueryList query) {
		
		mnEntityType_ = query.entityType();
		
		super.prepareResponse( query);
		
	}
	
	/**
	 * Write order here must match the read order in deserialize: type, index, name.
	 */
	public void serialize( InxOutV11 out) {
		
		super.serialize( out);
		
		out.outS32( mnEntityType_);
		out.outS32( mnEntityIndex_);
		out.outStr( mszName_);
		
	}
	
	public void deserialize( InxInV11 in) {
		
		super.deserialize( in);
		
		mnEntityType_ = in.inpS32();
		mnEntityIndex_ = in.inpS32();
		// Replaces the fixed 32-byte buffer. The new length follows the received string.
		mszName_ = in.inpStr( DbConstants.MAX_DB_NAME).getBytes();
		
	}

	/** 
	 * @return Entity type in the records.
	 */
	public int entityType() {
		return mnEntityType_;
	}

	/** 
	 * @return Database entity index.
	 */
	public int entityIndex() {
		return mnEntityIndex_;
	}

	/** 
	 * @return Database entity name.
	 */
	public byte[] name() {
		return mszName_;
	}

	/** 
	 * @param entityType Entity type in the records.
	 */
	public void setEntityType( int entityType) {
		mnEntityType_ = entityType;
	}

	/** 
	 * @param entityIndex Database entity index.
	 */
	public void setEntityIndex( int entityIndex) {
		mnEntityIndex_ = entityIndex;
	}

	/**
	 * @param mszName_ database entity name
	 */
	public void setName( byte[] mszName_) {
		this.mszName_ = mszName_;
	}

}
