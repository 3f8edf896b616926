/*
 * Holds a request to update a database entity: an action code, an entity type, an entity index and
 * a name. It is sent as a DbRequest of packet type DB_ENTITY_UPDATE. serialize writes the
 * superclass fields first and deserialize reads them back in the same order, so the two methods
 * must change together.
 */
package com.lorrorix.bighorn.common.dbifc;

import com.lorrorix.communications.inx.CRoutines;
import com.lorrorix.communications.inx.InxInV11;
import com.lorrorix.communications.inx.InxOutV11;

public class DbUpdateEntity extends DbRequest {
	private int mnAction_;
	private int mnEntityType_;
	private int mnEntityIndex_;
	
	private byte[] mszName_ = new byte[DbConstants.MAX_DB_FILE_NAME_LEN];

	public DbUpdateEntity() {
		super(DbRequestPacketType.DB_ENTITY_UPDATE);

		mnAction_ = 0;
		mnEntityType_ = 0;
		mnEntityIndex_ = 0;
		
		CRoutines.memset(mszName_, (byte) 0, DbConstants.MAX_DB_FILE_NAME_LEN); // memset name
	}

	public void serialize(InxOutV11 out) {
		super.serialize(out);
		out.outS32(mnAction_);
		out.outS32(mnEntityType_);
		out.outS32(mnEntityIndex_);

		// The name follows the three 32-bit integers, and deserialize reads it back in exactly
		// this place.
		out.outStr(mszName_);
	}

	public void deserialize(InxInV11 in) {
		super.deserialize(in);

		mnAction_ = in.inpS32();
		mnEntityType_ = in.inpS32();
		mnEntityIndex_ = in.inpS32();

		// The array read here replaces the zero-filled buffer set in the constructor.
		mszName_ = in.inpStr(DbConstants.MAX_DB_FILE_NAME_LEN).getBytes();
	}

	/* GETTERS */

	public int action() {
		return mnAction_;
	}

	public int entityType() {
		return mnEntityType_;
	}

	public int entityIndex() {
		return mnEntityIndex_;
	}

	/**
	 * Returns the stored array itself, so any change the caller makes alters what serialize sends.
	 */
	public byte[] name() {
		return mszName_;
	}

	/* SETTERS */

	public void setAction(int nAction) {
		mnAction_ = nAction;
	}

	public void setEntityType(int nType) {
		mnEntityType_ = nType;
	}

	public void setEntityIndex(int nIndex) {
		mnEntityIndex_ = nIndex;
	}

	/**
	 * Keeps the caller's array by reference, without copying it or checking its length.
	 */
	public void setName(byte[] szName) {
		mszName_ = szName;
	}

}
