package com.lorrorix.bighorn.common.dbifc;

/**
 * Parameter types.  Parameter types are codes for the values used to handle parameter data in the system.
 *
 */
public class DbParameterType {
	
	/** Unknown type  */
	public final static int DB_PARAMTYPE_UNKNOWN=0;
	/** Real number type  */
	public final static int DB_PARAMTYPE_REAL=1;
	/** Integer type  */
	public final static int DB_PARAMTYPE_INT=2;
	/** Character or string type  */
	public final static int DB_PARAMTYPE_CHAR=3;
	
	/**
	 * The index equals the type code, so NAMES[2] is "DB_PARAMTYPE_INT". Keep the entries in step
	 * with the constants above.
	 */
	public static String NAMES[] = {
		"DB_PARAMTYPE_UNKNOWN",
		"DB_PARAMTYPE_REAL",
		"DB_PARAMTYPE_INT",
		"DB_PARAMTYPE_CHAR"
	};
	
	/**
	 * Codes outside 0 to 3, such as -1 or 4, give "DEFAULT" instead of throwing.
	 */
	public static String toString( int i) {
		String rv;
		if (i<0 || i>=NAMES.length) {
			rv = "DEFAULT";
		} else {
			rv = NAMES[i];
		}
		return rv;
	}

	
}
