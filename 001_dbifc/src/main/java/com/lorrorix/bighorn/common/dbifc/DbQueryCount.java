package com.lorrorix.bighorn.common.dbifc;

import com.lorrorix.communications.inx.InxInV11;
import com.lorrorix.communications.inx.InxOutV11;

/**
 * The file count request.  A query as to the number of things in one of the internal file tables.
 *
 */
public class DbQueryCount extends DbRequest {
	
	/** Type of count.  */
	private int mnCountType_ = 0;
	
	/** Type of entity.  */
	private int mnEntityType_ = 0;
	
	/** Entity index.  */
	private int mnEntityIndex_ = 0;
	
	public DbQueryCount() {
		
		super( DbRequestPacketType.DB_COUNT_QUERY);
		
	}
	
	/**
	 * Three 32-bit ints follow the base fields. DbCount copies these same three values from the
	 * query when preparing its response.
	 */
	public void serialize( InxOutV11 out) {
		
		super.serialize( out);
		
		out.outS32( mnCountType_);
		out.outS32( mnEntityType_);
		out.outS32( mnEntityIndex_);
		
	}
	
	public void deserialize( InxInV11 in) {
		
		super.deserialize( in);

		mnCountType_ = in.inpS32();
		mnEntityType_ = in.inpS32();
		mnEntityIndex_ = in.inpS32();
		
	}
	
	/**
	 * @return Type of count.
	 */	
	public int countType() {
		return mnCountType_;
	}
	
	/**
	 * @return Type of entity.
	 */
	public int entityType() {
		return mnEntityType_;
	}
	
	/**
	 * @return Entity index.
	 */
	public int entityIndex() {
		return mnEntityIndex_;
	}
	
	/**
	 * @param nCountType Type of count.
	 */
	public void setCountType( int nCountType) {
		// DbQueryCountType defines codes 0 to 2 for this field. No range check is made here.
		mnCountType_ = nCountType;
	}
	
	/**
	 * @param entityType Type of entity.
	 */
	public void setEntityType( int entityType) {
		mnEntityType_ = entityType;
	}
	
	/**
	 * @param entityIndex Entity index.
	 */
	public void setEntityIndex( int entityIndex) {
		mnEntityIndex_ = entityIndex;
	}
	
}
