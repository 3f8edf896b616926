package com.lorrorix.bighorn.common.dbifc;

/**
 * A query as to the number of things in one of the internal file count tables.  These types broadly
 * determine what kind of things are being counted.
 *
 */
public class DbQueryCountType {
	
	/** Counts entity definitions.  */
	public final static int DB_COUNT_ENTITY_TYPE = 0;
	/** Counts items in an entity list.  */
	public final static int DB_COUNT_ENTITY_LIST = 1;
	/** Counts parameters.  */
	public final static int DB_COUNT_ENTITY_PARAMETER = 2;

}
