package com.lorrorix.bighorn.common.dbifc;

import com.lorrorix.communications.inx.CRoutines;
import com.lorrorix.communications.inx.InxInV11;
import com.lorrorix.communications.inx.InxOutV11;

/**
 * Configuration model information request.  Request a list
 * of the configuration.
 *
 */
public class DbQueryConfig extends DbRequest {

	/** Parent entity.  */
	private int mnParent_ = 0;
	
	/** Name of the parent entity.  */
	private byte[] mszParentName_ = new byte[ DbConstants.MAX_DB_NAME];
	
	public DbQueryConfig() {
		
		super( DbRequestPacketType.DB_CONFIG_QUERY);
		
		CRoutines.memset( mszParentName_, (byte) 0, DbConstants.MAX_DB_NAME);
		
	}
	
	/**
	 * The parent index goes before the parent name, and deserialize reads them in that order.
	 */
	public void serialize( InxOutV11 out) {
		
		super.serialize( out);
		out.outS32( mnParent_);
		out.outStr( mszParentName_);
		
	}
	
	public void deserialize( InxInV11 in) {
		
		super.deserialize( in);
		
		mnParent_ = in.inpS32();
		// The parent name buffer is replaced by the received text's bytes, so its length no longer
		// stays 32.
		mszParentName_ = in.inpStr( DbConstants.MAX_DB_NAME).getBytes();
		
	}

	/**
	 * @return Parent entity.
	 */
	public int parent() {
		return mnParent_;
	}

	/**
	 * @return Name of the parent entity.
	 */
	public byte[] parentName() {
		return mszParentName_;
	}

	/**
	 * @param parent Parent entity.
	 */
	public void setParent(int parent) {
		mnParent_ = parent;
	}

	/**
	 * @param mszParentName Name of the parent entity.
	 */
	public void setParentName( byte[] mszParentName) {
		// Keeps the caller's array. No copy is made.
		this.mszParentName_ = mszParentName;
	}
	
}
