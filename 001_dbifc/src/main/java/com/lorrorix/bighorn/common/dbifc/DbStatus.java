/*
 * Integer result codes, with success at zero and failure at one.
 */
package com.lorrorix.bighorn.common.dbifc;

public class DbStatus
{
	public static final int DB_SUCCESS = 0;
	public static final int DB_FAILURE = 1;
}
