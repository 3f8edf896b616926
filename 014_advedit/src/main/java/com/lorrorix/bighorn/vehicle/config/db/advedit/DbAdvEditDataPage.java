package com.lorrorix.bighorn.vehicle.config.db.advedit;

/**
 *
 * Vehicle Configuration: Data Page
 * 
 * This is a helper class to facilitate the use of the CardPanel panel and function in Swing.
 * 
 */
public class DbAdvEditDataPage {
  /** Index for the "please wait" message panel */
  public static final int PLEASE_WAIT_PAGE = 0;

  /** Index for the VC Param table panel */
  public static final int PARAM_PAGE = 1;

  /** Index for the VC Param help text panel */
  public static final int INFO_PAGE = 2;

  /** Names of the data pages that are arranged in a Swing card layout */
  public static final String[] NAMES = { "PLEASE_WAIT_PAGE", "PARAM_PAGE", "INFO_PAGE" };
}
