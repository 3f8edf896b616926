package com.lorrorix.bighorn.common.dbifc;

import com.lorrorix.communications.inx.CRoutines;
import com.lorrorix.communications.inx.InxInV11;
import com.lorrorix.communications.inx.InxOutV11;

/**
 * Database entity type data structure.
 */
public class DbEntityType extends DbResponse {

	/** Index of this entity type.  */
	private int mnEntityType_ = 0;

	/** Index of this entity type's parent. */
	private int mnParent_ = 0;

	/** Version of the current entity.  */
	private int mnVersion_ = 0;

	/** Name of the entity type.  */
	private byte[] mszName_ = new byte[DbConstants.MAX_DB_NAME];

	/** Description of the entity type.  */
	private byte[] mszDescription_ = new byte[DbConstants.MAX_DB_RECORD_LENGTH];

	public DbEntityType() {

		super(DbResponsePacketType.DB_CONFIG_RESPONSE);

		CRoutines.memset(mszName_, (byte) 0, DbConstants.MAX_DB_NAME);
		CRoutines.memset(mszDescription_, (byte) 0, DbConstants.MAX_DB_RECORD_LENGTH);

	}

	/**
	 * After the base part come three 32-bit ints, then two strings. deserialize reads them back in
	 * this order.
	 */
	public void serialize(InxOutV11 out) {

		super.serialize(out);
		out.outS32(mnEntityType_);
		out.outS32(mnParent_);
		out.outS32(mnVersion_);
		out.outStr(mszName_);
		out.outStr(mszDescription_);

	}

	public void deserialize(InxInV11 in) {

		super.deserialize(in);
		mnEntityType_ = in.inpS32();
		mnParent_ = in.inpS32();
		mnVersion_ = in.inpS32();
		// Name and description arrays are replaced on read, so their lengths follow the received
		// text rather than 32 and 500.
		mszName_ = in.inpStr(DbConstants.MAX_DB_NAME).getBytes();
		mszDescription_ = in.inpStr(DbConstants.MAX_DB_RECORD_LENGTH).getBytes();

	}

	/**
	 * @return Index of this entity type.
	 */
	public int entityType() {
		return mnEntityType_;
	}

	/**
	 * @return Index of this entity type's parent.
	 */
	public int parent() {
		return mnParent_;
	}

	/**
	 * @return Version of the current entity.
	 */
	public int version() {
		return mnVersion_;
	}

	/**
	 * @return Name of the entity type.
	 */
	public byte[] name() {
		return mszName_;
	}

	/**
	 * @return Description of the entity type.
	 */
	public byte[] description() {
		return mszDescription_;
	}

	/**
	 * @param nEntityType Index of this entity type.
	 */
	public void setEntityType( int nEntityType) {
		mnEntityType_ = nEntityType;
	}

	/**
	 * @param nParent Index of this entity type's parent.
	 */
	public void setParent(int nParent) {
		mnParent_ = nParent;
	}

	/**
	 * @param nVersion Version of the current entity.
	 */
	public void setVersion( int nVersion) {
		mnVersion_ = nVersion;
	}

	/**
	 * @param mszName Name of the entity type.
	 */
	public void setName(byte[] mszName) {
		// Keeps the caller's array by reference. No copy is made.
		this.mszName_ = mszName;
	}

	/**
	 * @param mszDescription Description of the entity type.
	 */
	public void setDescription( byte[] mszDescription) {
		this.mszDescription_ = mszDescription;
	}

}
