package com.lorrorix.bighorn.common.dbifc;

import com.lorrorix.communications.inx.InxInV11;
import com.lorrorix.communications.inx.InxOutV11;

/**
 * The file count response.  Results of a previous file count query.
 * It is fully implemented.
 *
 */
public class DbCount extends DbResponse {
	
	/** Type of count.  Counts either lists or parameters. */
	private int mnCountType_ = 0;
	
	/** Type of entity.  What type of entity to count */
	private int mnEntityType_ = 0;
	
	/** Entity index.  Entity to count.  */
	private int mnEntityIndex_ = 0;
	
	/** Count of objects. */
	private short mnCount_ = 0;
	
	public DbCount() {
		
		super( DbResponsePacketType.DB_COUNT_RESPONSE);
		
	}
	
	/**
	 * Builds a response that echoes the query's count type, entity type and index. The query must
	 * not be null.
	 */
	public DbCount( DbQueryCount query, short nCount) {
		
		super( DbResponsePacketType.DB_COUNT_RESPONSE);
		
		mnCountType_ = query.countType();
		mnEntityType_ = query.entityType();
		mnEntityIndex_ = query.entityIndex();
		mnCount_ = nCount;
		
	}
	
	/**
	 * Copies the query's identifying fields before the base class prepares its own part. The count
	 * is set separately.
	 */
	public void prepareResponse( DbQueryCount query) {
		
		mnCountType_ = query.countType();
		mnEntityType_ = query.entityType();
		mnEntityIndex_ = query.entityIndex();
		
		super.prepareResponse( query);
		
	}
	
	/**
	 * Base fields go first, then the ints and the count in the same order deserialize reads them.
	 * Keep both methods in step.
	 */
	public void serialize( InxOutV11 out) {
		
		super.serialize( out);
		out.outS32( mnCountType_);
		out.outS32( mnEntityType_);
		out.outS32( mnEntityIndex_);
		out.outS16( mnCount_);
		
	}
	
	public void deserialize( InxInV11 in) {
		
		super.deserialize( in);
		
		mnCountType_ = in.inpS32();
		mnEntityType_ = in.inpS32();
		mnEntityIndex_ = in.inpS32();
		mnCount_ = in.inpS16();
		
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
	 * @return Count of objects.
	 */
	public short count() {
		return mnCount_;
	}

	/**
	 * @param countType Type of count.
	 */
	public void setCountType( int countType) {
		mnCountType_ = countType;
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

	/**
	 * @param nCount Count of objects.
	 */
	public void setCount( short nCount) {
		mnCount_ = nCount;
	}
	
}
