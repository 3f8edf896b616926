package com.lorrorix.bighorn.common.dbifc;

/**
 * Defines constants for the database interface.
 *
 */
public class DbConstants {
	
	/** Maximum name length in the database.	 */
	public static final int MAX_DB_NAME = 32;
	
	/** Maximum value string length in the database.		 */
	public static final int MAX_DB_RECORD_LENGTH = 500;
	
	/** Maximum filename length in the database.		 */
	public static final int MAX_DB_FILE_NAME_LEN = 256;
	
	/** Maximum data chunk size of the blob table in the database.		 */
	public static final int MAX_DB_CHUNK_SIZE = 1024;

}
