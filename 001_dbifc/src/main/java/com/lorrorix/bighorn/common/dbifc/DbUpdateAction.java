/*
 * Integer action codes: insert is zero, update one and delete two.
 */
package com.lorrorix.bighorn.common.dbifc;

public class DbUpdateAction
{
	public static final int DB_INSERT = 0;
	public static final int DB_UPDATE = 1;
	public static final int DB_DELETE = 2;
}
