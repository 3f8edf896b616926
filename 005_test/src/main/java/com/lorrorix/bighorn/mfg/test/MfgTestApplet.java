package com.lorrorix.bighorn.mfg.test;

import com.lorrorix.bighorn.mfg.test.japi.JAPI_MFGTEST_IN_SN_Event;
import com.lorrorix.bighorn.mfg.test.japi.JAPI_MFGTEST_IN_START_TEST_Event;
import com.lorrorix.common.util.ParameterUtilities;
import com.lorrorix.communications.NavconCommunicationParameters;
import com.lorrorix.communications.NavconCommunicator;

import java.net.MalformedURLException;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

import javax.swing.JApplet;
import javax.swing.JOptionPane;

/**
   Top level manufacturing test applet

   Manages the communication with the navcon.  Has a state
   machine that does the right thing for the user.  Relies
   on the mfgTestGUI_ to process user interaction.
*/

public class MfgTestApplet extends JApplet implements Runnable
{
  /**
   * The thread that runs run(); destroy() joins it before the socket is closed.
   */
  private static final long serialVersionUID = 1L;
  private Thread t = null;
  /**
   * suspend_ is set by start() and stop(), and appletAlive_ is cleared by destroy(); the run()
   * loop polls both of them.
   */
  private volatile boolean suspend_ = false;
  private volatile boolean appletAlive_ = true;

  MfgTestGUI mfgTestGUI_;
  int len_;
  /**
   * Holds the serial number bytes taken from the navcon reply; only the first len_ bytes are
   * valid.
   */
  byte[] sn_ = new byte[32];
  double verMfgTest_ = 1.0;
  double verNavcon_ = 0.0;
  /**
   * Seconds since the Unix epoch minus 935280000; a result reply overwrites it with the navcon's
   * value.
   */
  int tsec_;
  int pf_;
  int pfRS422_;
  int pfCAN_;
  int pfCF_;
  int pfUSB_;
  /**
   * Counts state machine passes, about one second each, while waiting for a navcon reply.
   */
  int cntWait_;

  Date          myDate_ = new Date();
  SimpleDateFormat myDateFormat_ = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

  URL url;
  private String referrerURL_ = new String("");
  private MfgTestInput2Event inp_; // upon incoming data.

  private String ip_ = new String();
  private short  port_;
  private short  portOffset_;
  // connection info to navcon
  private NavconCommunicationParameters navconComParams_;

  private NavconCommunicator navconCom_;
  private int  sessionId_ = 2056;
  
  /**
   * The GUI button handlers and the input handler write this state, and run() acts on it on its
   * next pass.
   */
  volatile int mfgTestState_ = MfgTestState.START;

  /**
     java.applet.Applet method override
     Called by the browser after loading by a new applet.
  */
  
  public void init()
  {
    System.out.println("MfgTestApplet::init()");
    inp_ = new MfgTestInput2Event(this);

    ip_ = ParameterUtilities.getStrParameter(this, "ip", "127.0.0.1");
    port_ = ParameterUtilities.getShortParameter(this, "port", (short)6708);
    portOffset_ = ParameterUtilities.getShortParameter(this, "portOffset", (short)0);
    try
    {
      navconComParams_ = new NavconCommunicationParameters(ip_, port_, portOffset_);
      navconCom_ = new NavconCommunicator(inp_, navconComParams_);
    }
    catch (Exception e)
    {
      Object[] options = {"Retry", "Exit"};
      // Retry runs init() again from the start; Exit returns to the referring page through quit().
      if (JOptionPane.showOptionDialog(null, e.getMessage() , "Error",
          JOptionPane.YES_NO_OPTION, JOptionPane.ERROR_MESSAGE,
          null, options, options[0]) == 0) init(); else quit();
      return;
    }
    // Setup mfgTestGUI_ "view"
    mfgTestGUI_ = new MfgTestGUI(this);
    add(mfgTestGUI_);
    // Start thread now that basic infrastructure in place.
    t = new Thread(this);
    t.start();

    // Setup myDateFormat_
    myDateFormat_.setTimeZone(TimeZone.getTimeZone("UTC"));
    System.out.println("MfgTestApplet::init(): end");
  }

  /**
     java.applet.Applet method override
     Called by the browser after the user happens to visit the applet page.
  */

  public void start()
  {
    System.out.println("MfgTestApplet::start()");
    suspend_ = false;
  }
  
  /**
      java.applet.Applet method override
      Called by the browser after the user happens to leave the applet page.
  */

  public void stop()
  {
    System.out.println("MfgTestApplet::stop()");
    suspend_ = true;
  }
  
  /**
      java.applet.Applet method override
      Called by the browser after the user is closing the browser session.

      Clean up here
  */

  public void destroy()
  {
    System.out.println("MfgTestApplet::destroy()");
    if (t == null) return; // init() never connected: nothing to stop or close
    // request thread stop
    appletAlive_ = false;
    // wait for thread to stop before closing socket   
    try { t.join(); } catch (InterruptedException e) 
    {
      Object[] options = {"Exit"};
      JOptionPane.showOptionDialog(null, "Error closing mfg test applet: " + e.toString(), "Error",
        JOptionPane.YES_NO_OPTION, JOptionPane.ERROR_MESSAGE,
        null, options, options[0]); 
    }
    // close the socket... navconCom_.finalize() is too late!
    if (navconCom_.inxSocket().isAlive())  navconCom_.inxSocket().close();
  }

  /**
      Called by init() and run() on failure
      Return to referring page
  */

  public void quit()
  {
    System.out.println("MfgTestApplet::quit()");
    try
    {
      String urlString = new String("");
      // With no referrer the applet falls back to close.html on the navcon host given by the ip
      // parameter.
      if (referrerURL_ == null || referrerURL_.length() == 0)
      {
        urlString = urlString.concat("http://");
        urlString = urlString.concat(ip_);
        urlString = urlString.concat("/close.html"); // generic page to close applet
      }
      else
      {
        urlString = urlString.concat(referrerURL_);
      }

      getAppletContext().showDocument(new URL(urlString));
    }
    catch (MalformedURLException e) 
    {
      Object[] options = {"Exit"};
      JOptionPane.showOptionDialog(null, "Error exiting applet: " + e.toString(), "Error",
        JOptionPane.YES_NO_OPTION, JOptionPane.ERROR_MESSAGE,
        null, options, options[0]); 
    }
  }

  /**
      Implementation method of Runnable interface (so MfgTestApplet need
      not extend Thread, since extending JApplet)
  */
  public void run()
  {
    System.out.println("MfgTestApplet::run() begin");
    try
    {
      while (appletAlive_)
      {
        // Also checking appletAlive_ lets destroy() end a suspended thread instead of blocking in
        // join().
        while (suspend_ && appletAlive_)
          {
            Thread.sleep(200);
          }
        // A dead socket ends the loop for good; the state machine never runs without a live
        // connection.
        if (!(navconCom_.inxSocket().isAlive()))
          {
            System.out.println("Applet needs to quit because of socket error.");
            quit();
            break;
          }
        // Apply simple state machine for manufacturing test
        mfgTestStateMachine();
        // This sleep sets the timeout unit: cntWait_ counts these one-second passes.
        Thread.sleep(1000);
      }
    }
    catch (InterruptedException e) { /* really don't need handle */ }
    System.out.println("MfgTestApplet::run() Applet needs to quit because of unhandled exception.");
  }

  /**
      Send the serial number to the navcon
      @param len, length of serial number
      @param sn, serial number string
  */

  public void sendSN(int len, String sn)
  {
    // Construct the outgoing pkt
    JAPI_MFGTEST_IN_SN_Event msg = new JAPI_MFGTEST_IN_SN_Event();
    // Fill out the pkt
    msg.len_ = (byte)len;
    if (len > 0)
    {
      // Each char is cast to one byte, so only the low 8 bits of each character are sent.
      for (int i = 0; i < len; i++) msg.sn_[i] = (byte)sn.charAt(i);
      // The terminating zero needs msg.sn_ to hold at least len+1 bytes.
      msg.sn_[len] = 0; // add null char, good practice
    }
    // Send it on its way out
    msg.setSessionId(sessionId_);
    msg.serialize(navconCom_.inxSocket(), navconCom_.outp());
  }

  /**
      Send the start test request to the navcon
  */

  public void sendStartTestReq()
  {
    // Construct the outgoing pkt
    JAPI_MFGTEST_IN_START_TEST_Event msg = new JAPI_MFGTEST_IN_START_TEST_Event();
    // Fill out the pkt
    myDate_ = new Date();
    System.out.println("Date: " + myDateFormat_.format(myDate_));
    // Worked example: a Unix time of 1000000000 s gives tsec_ = 1000000000 - 935280000 = 64720000.
    tsec_ = (int)(myDate_.getTime()/1000) - 935280000;
    msg.ver_ = verMfgTest_;
    msg.tsec_ = tsec_;
    // Send it on its way out
    msg.setSessionId(sessionId_);
    msg.serialize(navconCom_.inxSocket(), navconCom_.outp());
  }

  /**
      Called by mfgTestGUI_ when user pushes SN button
  */

  public void onSNSetButtonPressed()
  {
    // A serial number must be non-empty and contain only ASCII letters, digits, '-' and '_'.
    String validChars = new String("abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789-_");
    int cond = 1;
    int len = mfgTestGUI_.tfSN.getText().length();
    if (len == 0)
    {
      JOptionPane.showMessageDialog(null, "Invalid serial number...", "Error",
                                   JOptionPane.ERROR_MESSAGE);
      cond = 0;
    }
    else for (int i = 0; i < len; i++)
    {
      if (mfgTestGUI_.tfSN.getText().charAt(i) == ' ')
      {
        JOptionPane.showMessageDialog(null, "Invalid serial number...", "Error",
                                   JOptionPane.ERROR_MESSAGE);
        cond = 0;
        break;
      }
      int cond2 = 0;
      for (int k = 0; k < validChars.length(); k++)
        if (validChars.charAt(k) == mfgTestGUI_.tfSN.getText().charAt(i)) cond2 = 1;
      if (cond2 == 0)
      {
        JOptionPane.showMessageDialog(null, "Invalid serial number...", "Error",
                                   JOptionPane.ERROR_MESSAGE);
        cond = 0;
        break;
      }
    }

    // On invalid input the state is left unchanged, so nothing is sent. The state machine thread
    // sends a valid number on its next pass.
    if (cond == 1) mfgTestState_ = MfgTestState.SN_SET_BUTTON_PRESSED; 
    return;
  }

  /**
      Called by mfgTestGUI_ when user pushes Start button
  */

  public void onStartButtonPressed()
  {
    mfgTestState_ = MfgTestState.START_TEST_BUTTON_PRESSED;
  }

  /**
      Called by mfgTestGUI_ when user pushes DL button
  */

  public void onDownloadButtonPressed()
  {
    String urlString = new String("http://");
    urlString = urlString.concat(ip_);
    // The port is added only for a positive offset; for example, an offset of 2 gives ":8082".
    if(portOffset_ > 0) urlString = urlString.concat(":").concat(Integer.toString(8080+portOffset_));
    String sn = "";
    // Each byte is written as its decimal value, so the bytes 'A','1' give "6549".
    for (int i = 0; i < len_; i++) sn = sn.concat(Byte.toString(sn_[i]));
    urlString = urlString.concat("/sn").concat(sn).concat("_mfg_test_result.log");
    try
    {
      url = new URL(urlString);
    }
    catch (MalformedURLException e)
    {
      System.err.println("Malformed URL: " + urlString);
    }
    getAppletContext().showDocument(url, "_blank");
  }

  /**
      Simple state machine for the sequence of mfg test events.

      Called by run() only after socket confirmed alive.

      Everything here IS synchronized because created and
      run by same thread.  All "navcon" events received
      via inxIn socket (which is shared with this thread).
  */
  
  private void mfgTestStateMachine()
  {
    switch (mfgTestState_)
    {
      case MfgTestState.START:
        // With zero length no characters are copied, so the request carries only len_ = 0.
        mfgTestState_ = MfgTestState.WAIT_FOR_SN;
        cntWait_ = 0;
        sendSN(0, ""); // request sn and date from navcon. System guarantee over tcp.
        break;
      case MfgTestState.WAIT_FOR_SN:
        // The check passes with cntWait_ at 0..10 and times out on the 12th pass, about 12
        // seconds. Returning to START sends the request again.
        if(cntWait_++ > 10)
        {
          mfgTestGUI_.tResult.setText("<html><br>No response from Navcon...<br></html>");
          mfgTestState_ = MfgTestState.START;
        }
        break;
      case MfgTestState.RECEIVED_SN:

        mfgTestGUI_.tResult.setText(""); // erase old messages
        String sn="";
        for (int i = 0; i < len_; i++) sn = sn.concat(String.valueOf((char) sn_[i]));
        System.out.println("len=" + len_ + " sn=");
        // A zero length in the reply means the navcon has no serial number stored yet.
        if (len_==0) // No serial number yet
        {
          mfgTestState_ = MfgTestState.WAIT_FOR_SN_SET_BUTTON;
          mfgTestGUI_.tfSN.setText("Enter Serial Number");
          mfgTestGUI_.bSN.setText("Set");
          mfgTestGUI_.bSN.setEnabled(true); // activate SN button
        }
        else // Have serial number
        {
          mfgTestGUI_.tfSN.setText(sn);
          mfgTestGUI_.bSN.setText("Reset");
          mfgTestGUI_.bSN.setEnabled(true); // activate SN button
          mfgTestGUI_.bStart.setEnabled(true); // activate start button
          mfgTestState_ = MfgTestState.WAIT_FOR_START_TEST_BUTTON;
        }
        break;
      case MfgTestState.WAIT_FOR_SN_SET_BUTTON:
        // Handled by mfgTestGUI_.actionPerformed
        break;
      case MfgTestState.SN_SET_BUTTON_PRESSED:
        mfgTestGUI_.bSN.setEnabled(false); // deactivate SN button
        mfgTestGUI_.bStart.setEnabled(false); // deactivate Start button
        mfgTestGUI_.bDL.setEnabled(false); // deactivate DL button
        String SN = mfgTestGUI_.tfSN.getText();
        // After a set, the state machine waits for the navcon to echo the serial number back, as
        // it does at startup.
        mfgTestState_ = MfgTestState.WAIT_FOR_SN;
        cntWait_ = 0;
        sendSN(SN.length(), SN); // send SN to navcon
        break;
      case MfgTestState.WAIT_FOR_START_TEST_BUTTON:
          // Handled by mfgTestGUI_.actionPerformed
        break;
      case MfgTestState.START_TEST_BUTTON_PRESSED:
        mfgTestGUI_.bSN.setEnabled(false); // deactivate SN button
        mfgTestGUI_.bStart.setEnabled(false); // deactivate Start button
        mfgTestGUI_.bDL.setEnabled(false); // deactivate DL button
        mfgTestGUI_.tResult.setText("<html><br>Testing... Please wait.<br></html>");
        mfgTestState_ = MfgTestState.WAIT_FOR_RESULT;
        cntWait_ = 0;
        sendStartTestReq();
        break;
      case MfgTestState.WAIT_FOR_RESULT:
        // The same 12-pass timeout applies. The SN and Start buttons come back, so the test can
        // be run again.
        if(cntWait_++ > 10)
        {
          mfgTestGUI_.tResult.setText("<html><br>No response from Navcon...<br></html>");
          mfgTestGUI_.bSN.setEnabled(true); // activate SN button
          mfgTestGUI_.bStart.setEnabled(true); // activate Start button
          mfgTestState_ = MfgTestState.WAIT_FOR_START_TEST_BUTTON;
        }
        break;
      case MfgTestState.RECEIVED_RESULT:
        String SNres="";
        for (int i = 0; i < len_; i++) SNres = SNres.concat(String.valueOf((char) sn_[i]));
        String tEnd = new String("</center><br>");
        String tStart = new String("<html>");
        tStart = tStart.concat("<br><center>");
        String tPF;
        // Any nonzero pass/fail flag makes the whole test a FAIL; the Overall row repeats this
        // rule.
        if (pfRS422_ != 0 || pfCAN_ != 0 || pfCF_ != 0 || pfUSB_ != 0)
          tPF = tStart.concat("<font color=red>FAIL</font>");
        else
          tPF = tStart.concat("<font color=green>PASS</font>");
        String tTable = tPF.concat(tEnd);

        tTable = tTable.concat("<table>");

        // Row:
        tTable = tTable.concat("<tr>");
        // Col:
        tTable = tTable.concat("<td>S/N</td>");
        tTable = tTable.concat("<td>").concat(SNres).concat("</td>");
        tTable = tTable.concat("</tr>");

        // Row:
        tTable = tTable.concat("<tr>");
        // Col:
        tTable = tTable.concat("<td>Date</td>");
        // 619315200 + 315964800 = 935280000, which undoes the offset that sendStartTestReq()
        // subtracts, giving Unix seconds again.
        myDate_.setTime((tsec_ + 619315200L + 315964800L)*1000);
        tTable = tTable.concat("<td>").concat(myDateFormat_.format(myDate_)).concat("</td>");
        tTable = tTable.concat("</tr>");

        // Row:
        tTable = tTable.concat("<tr>");
        // Col:
        tTable = tTable.concat("<td>MfgTest</td>");
        // FORMAT uses "#.00", so a version of 1.0 is shown as "1.00".
        tTable = tTable.concat("<td>Ver").concat(MfgTestGUI.FORMAT.format(verMfgTest_)).concat("</td>");
        tTable = tTable.concat("</tr>");

        // Row:
        tTable = tTable.concat("<tr>");
        // Col:
        tTable = tTable.concat("<td>ESC</td>");
        tTable = tTable.concat("<td>Ver ").concat(MfgTestGUI.FORMAT.format(verNavcon_)).concat("</td>");
        tTable = tTable.concat("</tr>");

        // Row:
        tTable = tTable.concat("<tr>");
        // Col:
        tTable = tTable.concat("<td>RS422</td>");
        if (pfRS422_ == 0)
          tTable = tTable.concat("<td>Pass</td>");
        else
          tTable = tTable.concat("<td>Fail</td>");
        tTable = tTable.concat("</tr>");

        // Row:
        tTable = tTable.concat("<tr>");
        // Col:
        tTable = tTable.concat("<td>CAN</td>");
        if (pfCAN_ == 0)
          tTable = tTable.concat("<td>Pass</td>");
        else
          tTable = tTable.concat("<td>Fail</td>");
        tTable = tTable.concat("</tr>");

        // Row:
        tTable = tTable.concat("<tr>");
        // Col:
        tTable = tTable.concat("<td>CF</td>");
        if (pfCF_ == 0)
          tTable = tTable.concat("<td>Pass</td>");
        else
          tTable = tTable.concat("<td>Fail</td>");
        tTable = tTable.concat("</tr>");

        // Row:
        tTable = tTable.concat("<tr>");
        // Col:
        tTable = tTable.concat("<td>USB</td>");
        if (pfUSB_ == 0)
          tTable = tTable.concat("<td>Pass</td>");
        else
          tTable = tTable.concat("<td>Fail</td>");
        tTable = tTable.concat("</tr>");

        // Row:
        tTable = tTable.concat("<tr>");
        // Col:
        tTable = tTable.concat("<td>Overall</td>");
        if (pfRS422_ != 0 || pfCAN_ != 0 || pfCF_ != 0 || pfUSB_ != 0)
          tTable = tTable.concat("<td>Fail</td>");
        else
          tTable = tTable.concat("<td>Pass</td>");
        tTable = tTable.concat("</tr>");

        tTable = tTable.concat("</table>");
        tTable = tTable.concat("</html>");

        mfgTestGUI_.tResult.setText(tTable);
        mfgTestGUI_.bSN.setEnabled(true); // activate SN button
        mfgTestGUI_.bStart.setEnabled(true); // activate Start button
        mfgTestGUI_.bDL.setEnabled(true); // activate DL button
        // The SN, Start and Download buttons stay enabled, so the user can run the test again or
        // reset the serial number.
        mfgTestState_ = MfgTestState.WAIT_FOR_START_TEST_BUTTON; // go back to being ready to run another test
        break;
      case MfgTestState.END:
        break;
      default:
        break;
    }
    return;
  }


}
