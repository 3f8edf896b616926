/*
 * Integer codes for the type field of a response header, written as the final 32-bit value after
 * the 16-bit last flag. DbRegisterResponse uses DB_REGISTER_RESPONSE.
 */
package com.lorrorix.bighorn.common.dbifc;

public class DbResponsePacketType
{
	public static final int DB_REGISTER_RESPONSE = 0;
	public static final int DB_COUNT_RESPONSE = 1;
	public static final int DB_CONFIG_RESPONSE = 2;
	public static final int DB_LIST_RESPONSE = 3;
	public static final int DB_CURRENT_CONFIG_RESPONSE = 4;
	public static final int DB_PARAMETER_DEFINITION_RESPONSE = 5;
	public static final int DB_PARAMETER_RESPONSE = 6;
	public static final int DB_NUMERIC_RESPONSE = 7;
	public static final int DB_CHARACTER_RESPONSE = 8;
	public static final int DB_BLOB_RESPONSE = 9;
	public static final int DB_LOG_RESPONSE = 10;
}
