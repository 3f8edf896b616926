/*
 * Two selection index constants; NAMES holds each constant's name at that constant's index.
 */
package com.lorrorix.bighorn.vehicle.config.edit;

public class EditSelection {
	public static int SELECTION_LIST = 0;
	public static int SELECTION_INFO = 1;
	public static final String[] NAMES = {"SELECTION_LIST", "SELECTION_INFO"};
}
