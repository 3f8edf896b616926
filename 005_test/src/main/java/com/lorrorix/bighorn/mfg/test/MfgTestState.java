package com.lorrorix.bighorn.mfg.test;

/**
   Cute way to hold constants to the nodal states of the mfg test state machine.
*/

public class MfgTestState
{
  /**
   * These values are used as switch case labels, so they must stay distinct compile-time
   * constants.
   */
  public static final int START = 0;
  public static final int WAIT_FOR_SN = 1;
  public static final int RECEIVED_SN = 2;
  public static final int WAIT_FOR_SN_SET_BUTTON = 3;
  public static final int SN_SET_BUTTON_PRESSED = 4;
  public static final int WAIT_FOR_START_TEST_BUTTON = 5;
  public static final int START_TEST_BUTTON_PRESSED = 6;
  public static final int WAIT_FOR_RESULT = 7;
  public static final int RECEIVED_RESULT = 8;
  public static final int END = 9;

}
