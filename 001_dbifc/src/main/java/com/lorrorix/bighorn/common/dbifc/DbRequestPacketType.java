/*
 * Integer codes for the type field of a request header. Each request subclass passes its code to
 * the DbRequest constructor, and the number itself is what gets serialized, so values must stay
 * distinct and unchanged.
 */
package com.lorrorix.bighorn.common.dbifc;

public class DbRequestPacketType
{
	public static final int DB_REGISTER_REQ = 0;
	public static final int DB_INIT_REQ = 1;
	public static final int DB_COUNT_QUERY = 2;
	public static final int DB_CONFIG_QUERY = 3;
	public static final int DB_LIST_QUERY = 4;
	public static final int DB_ENTITY_QUERY = 5;
	public static final int DB_PARAMETER_DEFINITION_QUERY = 6;
	public static final int DB_PARAMETER_QUERY = 7;
	public static final int DB_CURRENT_QUERY = 8;
	public static final int DB_BLOB_QUERY = 9;
	public static final int DB_CONFIG_UPDATE = 10;
	public static final int DB_LIST_UPDATE = 11;
	public static final int DB_ENTITY_UPDATE = 12;
	public static final int DB_NUMERIC_UPDATE = 13;	
	public static final int DB_CHARACTER_UPDATE = 14;
	public static final int DB_CURRENT_UPDATE = 15;
	public static final int DB_BLOB_UPDATE = 16;
	public static final int DB_PARAMDEFINITION_UPDATE = 17;
	public static final int DB_INTEGER_DEFAULT_UPDATE = 18;
	public static final int DB_DOUBLE_DEFAULT_UPDATE = 19;
	public static final int DB_CHAR_DEFAULT_UPDATE = 20;
	public static final int DB_POPULATE_NUMERIC = 21;
	public static final int DB_POPULATE_CHAR = 22;
	/**
	 * Used by DbQueryLog.
	 */
	public static final int DB_QUERY_LOG = 23;
}
