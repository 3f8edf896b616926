/*
 * Runs a calibration wizard as a Swing applet that exchanges events with a calibration process in
 * NAVCON over one NavconCommunicator connection. init reads the connection parameters, connects,
 * builds the GUI on the Swing thread and starts a worker thread whose run loop calls stateMachine
 * every 200 ms. setStatus, setEntity, setSpeed and savedSuccess take incoming events and update
 * the shared status, phase, layout and caption fields. stateMachine turns a change in status or
 * phase into a page switch and fresh page text. The button handlers send keypress events back over
 * the same socket through the shared calKey_ object, and most Swing changes are wrapped in small
 * Runnables queued with SwingUtilities.invokeLater, so they run in the order they were queued.
 */
package com.lorrorix.bighorn.vehicle.calibration;

import com.lorrorix.bighorn.common.ui.constants.Dimensions;
import com.lorrorix.bighorn.vehicle.calibration.japi.JAPI_CAL_IN_KEEPALIVE_Event;
import com.lorrorix.bighorn.vehicle.calibration.japi.JAPI_CAL_IN_KEYPRESS_Event;
import com.lorrorix.bighorn.vehicle.calibration.japi.JAPI_CAL_IN_ORIENTATION_Event;
import com.lorrorix.bighorn.vehicle.calibration.japi.JAPI_CAL_IN_QUERY_ENTITY_Event;
import com.lorrorix.bighorn.vehicle.calibration.japi.JAPI_CAL_OUT_CURRENT_SPEED_Event;
import com.lorrorix.bighorn.vehicle.calibration.japi.JAPI_CAL_OUT_ENTITY_Event;
import com.lorrorix.bighorn.vehicle.calibration.japi.JAPI_CAL_OUT_SAVED_SUCCESS_Event;
import com.lorrorix.bighorn.vehicle.calibration.japi.JAPI_CAL_OUT_STATUS_Event;
import com.lorrorix.common.ui.CardPanel;
import com.lorrorix.common.util.ParameterUtilities;
import com.lorrorix.communications.NavconCommunicationParameters;
import com.lorrorix.communications.NavconCommunicator;

import java.applet.AudioClip;
import java.awt.Cursor;
import java.beans.PropertyChangeListener;
import java.lang.reflect.InvocationTargetException;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Vector;

import javax.swing.JApplet;
import javax.swing.JButton;
import javax.swing.JEditorPane;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

/*----------------------------------------------------------------------------
 * Calibration wizard applet
 *
 * Communicates with the calibration process in NAVCON
 *----------------------------------------------------------------------------*/
public class calApplet extends JApplet implements Runnable
{
  private static final long serialVersionUID = 1L;

  /* State Info */
  public class CalStatus
  {
    /** Defines the field values IDs for CAL status */
    /** Minimum status value (no range checking performed) */
    public static final  int CAL_STATE_INACTIVE                 = 0;
    /** Calibration should currently be running */
    public static final  int CAL_STATE_ACTIVE                   = 1;
    /** Calibration should be running, but is paused */
    public static final  int CAL_STATE_USER_PAUSED              = 2;
    /** The vehicle speed is outside the operating limit */
    public static final  int CAL_STATE_SPEED_TOO_LOW            = 3;
    /** User has taken over steer, or excessive error from intended angle */
    public static final  int CAL_STATE_WHEEL_TURNED             = 4;
    /** Something in the vehicle forces can't autosteer */
    public static final  int CAL_STATE_NOT_OK_TO_AUTOSTEER      = 5;
    /** Unused state */
    public static final  int CAL_STATE_SEQ1_PAUSED              = 6;
    /** Unused state */
    public static final  int CAL_STATE_SEQ2_PAUSED              = 7;

    /** User sent an exit event */
    public static final  int CAL_STATE_EXITED                   = 8;
    /** Calibration is completed */
    public static final  int CAL_STATE_COMPLETE                 = 9;
    /** Serious error encountered */
    public static final  int CAL_STATE_ERROR                    = 10;
    /** Calibration paused while waiting for user confirmation at a critical step of the sequence */
    public static final  int CAL_STATE_WAITING                  = 11;
    /** Setting the ECU orientation */
    public static final  int CAL_STATE_ORIENTATION              = 12;
    /** Calibration values */
    public static final  int CAL_STATE_VALUES                   = 13;
  }

  /**
   * Layout codes that select which instruction texts and phase numbers the page setters use;
   * currentLayout_ starts as WHEELED, and setEntity picks a layout from the vehicle type name.
   */
  public class CalLayout
  {
    public static final  int CAL_LAYOUT_WHEELED                   = 0;
    public static final  int CAL_LAYOUT_DEERETRACK                = 1;
    public static final  int CAL_LAYOUT_CANMT                     = 2;
    public static final  int CAL_LAYOUT_ESC                       = 3;
  }


  /**
   * Worker thread that runs run(); it is created only after the connection and the GUI have been
   * set up in init.
   */
  private Thread t_ = null;
  /**
   * Set by stop() and cleared by start(). While it is true the run loop sleeps in 200 ms steps and
   * skips stateMachine, but it keeps checking appletAlive_, so destroy can still end the thread.
   */
  private boolean suspend_ = false;
  /**
   * Cleared only by destroy. The run loop sees this on its next check, at most about one 200 ms
   * sleep later, which lets destroy's join return.
   */
  private boolean appletAlive_ = true;

  /**
   * Built on the Swing thread by createGUI during init; every page setter and handler here reaches
   * its labels, buttons and panels through it.
   */
  private calAppletGUI gui_;

  /**
   * Sensor name placed into the introduction and description texts; it is read when the text is
   * built, so a text already queued keeps the old name.
   */
  private String angleSensorCaption_ = new String();

  /**
   * Played on entering any state that needs the operator's attention: the three interruption
   * states, waiting, orientation and complete.
   */
  private AudioClip boingSound_;

  // Receive input
  private CalInput2Event inp_;

  // Connection to calibration process in NAVCON
  private String ip_ = new String();
  /**
   * Read from the port applet parameter and passed, with ip_ and portOffset_, to
   * NavconCommunicationParameters.
   */
  private short  port_;
  private short  portOffset_;

  private NavconCommunicationParameters navconComParams_;
  /**
   * Built once in init. Its inxSocket() and outp() are the target of every serialize call here,
   * and the run loop watches inxSocket().isAlive() to decide when to quit.
   */
  private NavconCommunicator navconCom_;

  /**
   * One keypress event reused for every key send; each sender calls clear() before setting its
   * single flag, so every send starts from the same cleared state.
   */
  private JAPI_CAL_IN_KEYPRESS_Event calKey_ = new JAPI_CAL_IN_KEYPRESS_Event();

  /**
   * Written by setStatus and read by stateMachine, pause and the page setters to pick their
   * branch.
   */
  private int currentStatus_ = CalStatus.CAL_STATE_INACTIVE;
  /**
   * The previous values start different from the current ones (COMPLETE against INACTIVE, phase 0
   * against 1). So the first stateMachine pass sees a change, shows the introduction page and
   * sends the vehicle query.
   */
  private int previousStatus_ = CalStatus.CAL_STATE_COMPLETE;

  /**
   * Phase number from the last status event; page texts are keyed on it per layout, e.g. ESC phase
   * 3 is the minimum output step.
   */
  private int currentPhase_ = 1;
  private int previousPhase_ = 0;

  /**
   * Total shown in the "Step N of M" progress label; it is 5 by default and setEntity sets it to 4
   * for an ESC vehicle.
   */
  private int totalPhases_ = 5;

  private int currentLayout_ = CalLayout.CAL_LAYOUT_WHEELED;

  /**
   * History of recent status messages, each stored with a trailing <BR> and the oldest at index 0.
   * setStatus keeps at most five and skips a message equal to the newest one stored.
   */
  private Vector messageBoxItems_ = new Vector();

  /**
   * Holds the listeners passed to addStatusListener until removeStatusListener takes them out.
   */
  private ArrayList statusListeners_ = new ArrayList();

  /**
   * Must run on the Swing event thread; init calls it through invokeAndWait, so gui_ is set before
   * the worker thread starts using it.
   */
  private void createGUI()
  {
    gui_ = new calAppletGUI(this);
    gui_.setSize( Dimensions.WIDTH, Dimensions.HEIGHT );
    getContentPane().add(gui_);
  }


  /**
   * Applet entry point that reads the parameters, opens the NAVCON connection, builds the GUI and
   * starts the state machine thread, in that order. If the connection cannot be set up, the user
   * picks Retry, which runs init again from the start, or Exit, which calls quit. Either way this
   * call then returns without building the GUI or starting the thread.
   */
  public void init()
  {
    // Sizes the applet to the shared UI dimensions; createGUI gives its panel the same size.
    setSize(Dimensions.WIDTH, Dimensions.HEIGHT);

    // Create objects for sending/receiving data
    inp_ = new CalInput2Event(this);

    // Read applet parameter values
    ip_ = ParameterUtilities.getStrParameter(this, "ip", "127.0.0.1");
    // Port and offset come from applet parameters with defaults 6702 and 0, and ip_ defaults to
    // 127.0.0.1.
    port_ = ParameterUtilities.getShortParameter(this, "port", 6702);
    portOffset_ = ParameterUtilities.getShortParameter(this, "portOffset", 0);
    System.out.println("#### PORT: " + ip_ + ":" + port_ );

    // Sets the communication parameters and creates an object to handle the communication
    try
    {
      navconComParams_ = new NavconCommunicationParameters(ip_, port_, portOffset_);
      // inp_ was built above from this applet and is handed to the communicator here, so it must
      // exist before this call.
      navconCom_ = new NavconCommunicator(inp_, navconComParams_);
    }
    catch (Exception exception)
    {
      Object[] options = {"Retry", "Exit"};
      int n = JOptionPane.showOptionDialog(null, exception.getMessage(), "Error", JOptionPane.YES_NO_OPTION,
                                           JOptionPane.ERROR_MESSAGE, null, options, options[0]);
      // The first option, Retry, maps to YES_OPTION; choosing Exit or closing the dialog leads to
      // quit.
      if (n == JOptionPane.YES_OPTION)
      {
       init(); // retry
      }
      else
      {
       quit();
      }
      // Returning here keeps the GUI and thread setup below, which needs navconCom_, from running
      // after a failed attempt. A successful retry has already finished that setup inside the
      // nested init call.
      return;
    }

    try
    {
      // invokeAndWait blocks until createGUI has run on the Swing thread, so gui_ is ready before
      // the thread started below calls stateMachine.
      SwingUtilities.invokeAndWait(new Runnable()
      {
        public void run()
        {
          createGUI();
        }
      });
    }
    catch(InterruptedException ex) {}
    catch(InvocationTargetException ex2) {}

    // Preloading audio data, before the thread that plays it starts
    boingSound_ = getAudioClip(getDocumentBase(), "sounds/boing.au");

    // From here on, run() polls stateMachine every 200 ms on this thread.
    t_ = new Thread(this);
    t_.start();

    System.out.println("init(): end");
  }


  /**
   * Lets the run loop call stateMachine again on its next 200 ms check; the thread itself keeps
   * running across stop and start.
   */
  public void start()
  {
    System.out.println("CalApplet::start()");
    suspend_ = false;
  }


  /**
   * Only pauses the polling; the socket and the thread stay open until destroy.
   */
  public void stop()
  {
    System.out.println("CalApplet::stop()");
    suspend_ = true;
  }


  /**
   * Shuts down in a fixed order: send NAVCON an exit key, stop the run loop and wait for it, then
   * close the socket.
   */
  public void destroy()
  {
    System.out.println("CalApplet::destroy()");
    if (t_ == null) return; // init() never connected: nothing to tell or close

    // Send exit event
    calKey_.clear();
    calKey_.setExit( (byte)1 );
    calKey_.serialize( navconCom_.inxSocket(), navconCom_.outp() );

    // terminate thread
    appletAlive_ = false;
    try
    {
      // Joining before the socket is closed keeps the run loop from seeing a dead socket and
      // calling quit while the applet is being destroyed.
      t_.join();
    }
    catch(InterruptedException ex)
    {
      Object[] options = {"Exit"};
      JOptionPane.showOptionDialog(null, "Error closing calibration applet: " + ex.toString(),
                                   "Error", JOptionPane.YES_NO_OPTION, JOptionPane.ERROR_MESSAGE, null, options, options[0]);
    }

    // close socket
    if (navconCom_.inxSocket().isAlive())
      navconCom_.inxSocket().close();
  }

  // quit(): Load external HTML file
  public void quit()
  {
    // Asks the browser, through the applet context, to show the page named by the exitpage applet
    // parameter, with "index.html" as the default.
    System.out.println("CalApplet::quit()");

    String exitPage = ParameterUtilities.getUrlParameter(this, "exitpage", "index.html");
    try
    {
      getAppletContext().showDocument(new URL(exitPage));
    }
    catch(MalformedURLException ex)
    {
      // A malformed URL only shows an error dialog, and the applet stays on its current page.
      Object[] options = {"Exit"};
      JOptionPane.showOptionDialog(null, "Error exiting applet: " + ex.toString(),
                                   "Error", JOptionPane.YES_NO_OPTION, JOptionPane.ERROR_MESSAGE,
                                   null, options, options[0]);
    }
  }


  // Drive the state machine until the applet is destroyed
  public void run()
  {
    try
    {
      while (appletAlive_)
      {
        // While stopped, the loop sleeps in 200 ms steps but leaves at once when destroy clears
        // appletAlive_.
        while (suspend_)
        {
          if (appletAlive_ == true)
          {
            Thread.sleep(200);
          }
          else
            break;
        }

        // When there is a socket error - quit the applet
        if (navconCom_.inxSocket().isAlive() == false)
        {
          // A closed socket ends the loop and sends the browser to the exit page; the thread then
          // finishes without calling stateMachine again.
          System.out.println("Applet needs to quit because of socket error.");
          this.quit();
          break;
        }
        else
        {
         /**
          * set gui_ screen status by current status
          */
          stateMachine();

          // This sleep sets how quickly status changes reach the screen: a change stored by
          // setStatus is drawn on the next pass, within about 200 ms.
          Thread.sleep(200);
        }
      } // while appletAlive_
    }
    catch (InterruptedException ex)
    {
      // An interrupt during either sleep ends the thread, and nothing here restarts it.
      System.out.println("CalApplet::run(): Applet needs to quit because of unhandled exception");
    }
  }

  public void startWatchdog()
  {
  }

  /* update the GUI pages when the status or the phase has changed */
  public void stateMachine()
  {
    // Compares the last handled status and phase with the current ones. For example, going from
    // ACTIVE phase 1 to ACTIVE phase 3 redraws the execution page even though the status is
    // unchanged, while repeated identical status events do nothing.
    if ( previousStatus_ !=  currentStatus_ || previousPhase_ !=  currentPhase_) // only do when state changes
    {

      System.out.print("State change: " + previousStatus_ + " ==> " + currentStatus_ + "\n" );

      // Copied before the switch, so statuses without a case (EXITED, ERROR, SEQ1, SEQ2, VALUES)
      // are still marked as handled and are not retried on every pass.
      previousStatus_ = currentStatus_;
      previousPhase_ = currentPhase_;

        // The status alone picks the page; the phase only picks the texts inside the setText
        // helpers.
        switch (currentStatus_)
        {
          ///////////////////////////////////////////////////////
          // Calibration inactive
          ///////////////////////////////////////////////////////
          case CalStatus.CAL_STATE_INACTIVE:

            angleSensorCaption_ = "Wheel Angle Sensor";

            // The card switch and the text updates are all queued with invokeLater, so they run on
            // the Swing thread in this order after this method returns.
            SwingUtilities.invokeLater(new showCard(gui_.screenPanel(), CalPage.INTRODUCTION_PAGE));
            setTextIntroductionPage();

            // Entering INACTIVE resets the caption to the wheel sensor and asks NAVCON again for
            // the current vehicle. Sent after the introduction text is queued, so the vehicle
            // reply, passed to setEntity, then reapplies a vehicle-specific caption and layout.
            new JAPI_CAL_IN_QUERY_ENTITY_Event().serialize( navconCom_.inxSocket(), navconCom_.outp() );

            break;

          ///////////////////////////////////////////////////////
          // In progress
          ///////////////////////////////////////////////////////
          case CalStatus.CAL_STATE_ACTIVE:

            // ACTIVE shows the button as an enabled Pause. pause() decides what to send from
            // currentStatus_, not from the button text.
            SwingUtilities.invokeLater(new setTextJButton(gui_.pauseBtn(), "Pause"));
            SwingUtilities.invokeLater(new setEnableJButton(gui_.pauseBtn(), true));
            SwingUtilities.invokeLater(new showCard(gui_.screenPanel(), CalPage.EXECUTION_PAGE));
            setTextExecutionPage();

            break;

          ///////////////////////////////////////////////////////
          // Calibration paused
          ///////////////////////////////////////////////////////
          case CalStatus.CAL_STATE_USER_PAUSED:

            // The user-paused state is the only one where Resume is enabled; after the
            // interruptions below it is shown but disabled.
            SwingUtilities.invokeLater(new setTextJButton(gui_.pauseBtn(), "Resume"));
            SwingUtilities.invokeLater(new setEnableJButton(gui_.pauseBtn(), true));
            SwingUtilities.invokeLater(new showCard(gui_.screenPanel(), CalPage.EXECUTION_PAGE));

            break;

          ///////////////////////////////////////////////////////
          // Speed out of range
          ///////////////////////////////////////////////////////
          case CalStatus.CAL_STATE_SPEED_TOO_LOW:

            // Speed, wheel-turned and can't-autosteer are handled alike: a sound, Resume shown but
            // disabled, and the execution page kept. pause() also ignores these statuses.
            boingSound_.play();

            SwingUtilities.invokeLater(new setTextJButton(gui_.pauseBtn(), "Resume"));
            SwingUtilities.invokeLater(new setEnableJButton(gui_.pauseBtn(), false));
            SwingUtilities.invokeLater(new showCard(gui_.screenPanel(), CalPage.EXECUTION_PAGE));

            break;

          ///////////////////////////////////////////////////////
          // User turned steering wheel
          ///////////////////////////////////////////////////////
          case CalStatus.CAL_STATE_WHEEL_TURNED:

            boingSound_.play();

            SwingUtilities.invokeLater(new setTextJButton(gui_.pauseBtn(), "Resume"));
            SwingUtilities.invokeLater(new setEnableJButton(gui_.pauseBtn(), false));
            SwingUtilities.invokeLater(new showCard(gui_.screenPanel(), CalPage.EXECUTION_PAGE));

            break;

          ///////////////////////////////////////////////////////
          // Can't autosteer
          ///////////////////////////////////////////////////////
          case CalStatus.CAL_STATE_NOT_OK_TO_AUTOSTEER:

            boingSound_.play();

            SwingUtilities.invokeLater(new setTextJButton(gui_.pauseBtn(), "Resume"));
            SwingUtilities.invokeLater(new setEnableJButton(gui_.pauseBtn(), false));
            SwingUtilities.invokeLater(new showCard(gui_.screenPanel(), CalPage.EXECUTION_PAGE));

            break;

          ///////////////////////////////////////////////////////
          // Calibration complete
          ///////////////////////////////////////////////////////
          case CalStatus.CAL_STATE_COMPLETE:

            boingSound_.play();

            // setTextCompletePage disables both navigation buttons, so only the page's own Save
            // and Exit buttons carry labels for the operator.
            SwingUtilities.invokeLater(new showCard(gui_.screenPanel(), CalPage.COMPLETE_PAGE));
            setTextCompletePage();

            break;

          ///////////////////////////////////////////////////////
          // Waiting for user to respond to a phase change
          ///////////////////////////////////////////////////////
          case CalStatus.CAL_STATE_WAITING:

            boingSound_.play();

            // WAITING shows the description page for the current phase. next() on that page sends
            // a resume key, which is how the operator confirms the step.
            SwingUtilities.invokeLater(new showCard(gui_.screenPanel(), CalPage.DESCRIPTION_PAGE));
            setTextDescriptionPage();

            break;

          ///////////////////////////////////////////////////////
          // Orientation
          ///////////////////////////////////////////////////////
          case CalStatus.CAL_STATE_ORIENTATION:
            boingSound_.play();
            // The orientation page disables Next, and next() has no case for this page; the
            // orientation value goes out through setOrientation instead of a Next key.
            SwingUtilities.invokeLater(new showCard(gui_.screenPanel(), CalPage.ORIENTATION_PAGE));
            setTextOrientationPage();
            break;

          ///////////////////////////////////////////////////////
          // Can't handle the rest of states
          ///////////////////////////////////////////////////////
          default: break;
        }
    }
  }

  /**
   * Handles the vehicle reply: it shows the vehicle name and type, then adjusts layout, caption
   * and phase count from substrings of the type name. The two checks are independent, so a type
   * name containing both substrings ends with the ESC layout and the joint caption.
   */
  public void setEntity( JAPI_CAL_OUT_ENTITY_Event event )
  {
    SwingUtilities.invokeLater(new setTextJLabel(gui_.currentVehNameValue(), event.entityName() ));
    SwingUtilities.invokeLater(new setTextJLabel(gui_.currentVehModelValue(), event.entityTypeName() ));

    // Example: a type name containing "Articulated" keeps the wheeled layout but switches the
    // caption to "Joint Angle Sensor" and rebuilds the introduction text with it.
    if ( event.entityTypeName().indexOf( "Articulated" ) >= 0 )
    {
      currentLayout_ = CalLayout.CAL_LAYOUT_WHEELED;
      angleSensorCaption_ = "Joint Angle Sensor";
      setTextIntroductionPage();
    }

    if ( event.entityTypeName().indexOf( "GdsCalOnTrac2" ) >= 0 )
    {
      currentLayout_ = CalLayout.CAL_LAYOUT_ESC;
      // ESC vehicles run four phases, which the progress label then shows, e.g. "Step 0 of 4" on
      // the introduction page.
      totalPhases_ = 4;
      setTextIntroductionPage();
    }
  }

  /**
   * Replaces every occurrence of repl in text with the string with, scanning left to right, and
   * returns an empty string for null text. Example: for text "a\nb", repl "\n" and with "<BR>",
   * j=1 appends "a" and "<BR>", i becomes 2, no further match is found, and "b" is appended,
   * giving "a<BR>b".
   */
  public static String replace(String text, String repl, String with)
  {
      if (text != null)
      {
          int repllen = repl.length();
          StringBuffer buffer = new StringBuffer();
          int j = -1;
          int i = 0;
          while((j = text.indexOf(repl, i)) != -1)
          {
              buffer.append(text.substring(i, j));
              buffer.append(with);
              // Resuming the search after the matched text keeps overlapping matches from being
              // counted twice; e.g. "aa" in "aaa" is replaced once.
              i = j + repllen;
          }
          buffer.append(text.substring(i));
          return buffer.toString();
      }
      return "";
  }

  /* set cal status text in text field */
  public void setStatus( JAPI_CAL_OUT_STATUS_Event event )
  {
    // set internal Status
    currentStatus_ = event.status();
    // Status and phase are stored first, and the worker thread's stateMachine picks them up on its
    // next pass. The rest of this method only refreshes the message pane and the progress display.
    currentPhase_ = event.calibrationPhase();

    // The status line is built as HTML: a bold prefix plus a caption chosen by status number, with
    // UNKNOWN for any number the switch does not list, such as VALUES (13).
    String str1 = "<html><B>Status: ";
    String str2 = "";

    switch ( currentStatus_ )
    {
      case CalStatus.CAL_STATE_INACTIVE:
        str2 = str1.concat( "Calibration Inactive" );
        break;
      case CalStatus.CAL_STATE_ACTIVE:
        str2 = str1.concat( "Calibration In Progress" );
        break;
      case CalStatus.CAL_STATE_USER_PAUSED:
        str2 = str1.concat( "Calibration Paused" );
        break;
      case CalStatus.CAL_STATE_SPEED_TOO_LOW:
        str2 = str1.concat( "Calibration Interrupted [Speed out of range]" );
        break;
      case CalStatus.CAL_STATE_WHEEL_TURNED:
        str2 = str1.concat( "Calibration Interrupted [User turned steering wheel]" );
        break;
      case CalStatus.CAL_STATE_NOT_OK_TO_AUTOSTEER:
        str2 = str1.concat( "Calibration Interrupted [Can't autosteer]" );
        break;
      case CalStatus.CAL_STATE_SEQ1_PAUSED:
        str2 = str1.concat( "unused state" );
        break;
      case CalStatus.CAL_STATE_SEQ2_PAUSED:
        str2 = str1.concat( "unused state" );
        break;
      case CalStatus.CAL_STATE_EXITED:
        str2 = str1.concat( "Thank you!" );
        break;
      case CalStatus.CAL_STATE_COMPLETE:
        str2 = str1.concat( "Calibration complete" );
        break;
      case CalStatus.CAL_STATE_ERROR:
        str2 = str1.concat( "CALIBRATION ERROR" );
        // ERROR also opens a modal dialog with the event message. The call blocks until the
        // operator closes it, so the pane updates below wait for it.
        JOptionPane.showMessageDialog( null , event.msg(), "ERROR", JOptionPane.ERROR_MESSAGE );
        break;
      case CalStatus.CAL_STATE_WAITING:
        str2 = str1.concat( "waiting..." );
        break;
      case CalStatus.CAL_STATE_ORIENTATION:
        str2 = str1.concat( "Setting the ECU Orientation" );
        break;
      default:
        str2 = str1.concat( "UNKNOWN" );
    }

    //----------------------------------------------------
    String str5 = replace( event.msg(), "\n" , "<BR>&nbsp; &nbsp;" );

    // Example: status ACTIVE with msg "Turning\nleft" gives "<html><B>Status: Calibration In
    // Progress\n<BR>\nTurning<BR>&nbsp; &nbsp;left<BR></B>". The stored history and "</HTML>"
    // follow.
    String str3 = str2.concat("\n<BR>\n").concat(str5).concat("<BR></B>");
    String str4 = "";

    //append the stored previous messages, newest first
    for (int i = messageBoxItems_.size() - 1; i>= 0; i--)
    {
      // The loop walks the history from the end, so the newest stored message comes first. The
      // history is read before this event's message is stored below, so a new message shows only
      // in bold, while a repeated one also appears in the list.
      str4 = str3.concat((String)messageBoxItems_.elementAt(i));
      str3 = str4;
    }
    str4 = str3.concat("</HTML>");

    //if the message differs from the last stored one
    if ( ( messageBoxItems_.size() > 0 &&  ! event.msg().concat("<BR>").equals( (String)messageBoxItems_.elementAt( messageBoxItems_.size() - 1 ) ) )
           || messageBoxItems_.size() == 0 )
    {
      // add current state in a queue
      messageBoxItems_.add( event.msg().concat("<BR>") );
      // Only a message that differs from the newest stored one is added, so the same text twice in
      // a row is stored once, but it can return after another message. Example: with five stored,
      // a sixth new one makes the size 6, and index 0, the oldest, is dropped.
      if ( messageBoxItems_.size() > 5 )
        messageBoxItems_.removeElementAt( 0 );
    }

    //put text into text box
    SwingUtilities.invokeLater(new setTextJEditorPane( gui_.messagesEditorPane(), str4 ));
    // The caret is set to 0 after the new text, in queue order, so the pane scrolls back to the
    // top, where the current status is.
    SwingUtilities.invokeLater(new setCaretPositionJEditorPane( gui_.messagesEditorPane(), 0 ));

    /* update count down status */
    SwingUtilities.invokeLater( new setTextJLabel( gui_.progressLabel(),
                                "Step " + event.calibrationPhase() +" of " + totalPhases_ ) );

    // The progress label uses the event's phase, e.g. phase 2 with four phases gives "Step 2 of
    // 4". The completeness percentage is cast to int for the progress bar, dropping any fraction
    // from a floating value, e.g. 57.9 becomes 57.
    SwingUtilities.invokeLater( new setProgressWizard( (int)event.completenessPct() ) );
  }

  /* reset all text of the introduction page */
  private void setTextIntroductionPage()
  {
    // Resets every label and button the introduction page shows, then picks a layout-specific
    // instruction text and scrolls it to the top.
    SwingUtilities.invokeLater(new setTextJLabel(gui_.titleLabel(), "CALIBRATION"));
    SwingUtilities.invokeLater(new setTextJLabel(gui_.previousLabel(), ""));
    SwingUtilities.invokeLater(new setTextJLabel(gui_.nextLabel(), "Step 1"));
    SwingUtilities.invokeLater(new setTextJButton(gui_.previousBtn(), "Cancel"));
    SwingUtilities.invokeLater(new setTextJButton(gui_.nextBtn(), "Next"));

    // The progress label is queued here and again inside each layout branch with the same text;
    // the one queued later is what stays on screen.
    SwingUtilities.invokeLater( new setTextJLabel(gui_.progressLabel(), "Step 0 of " + totalPhases_ ) );

    SwingUtilities.invokeLater(new setEnableJButton(gui_.nextBtn(), true));
    SwingUtilities.invokeLater(new setProgressWizard(0));

    SwingUtilities.invokeLater(new setTextJLabel(gui_.currentVehLabel(), "Currently Selected Vehicle"));
    SwingUtilities.invokeLater(new setTextJLabel(gui_.currentVehNameLabel(), "Name"));
    SwingUtilities.invokeLater(new setTextJLabel(gui_.currentVehModelLabel(), "Model"));
    SwingUtilities.invokeLater(new setTextJLabel(gui_.instructionsLabel(), "Description"));

    // Only the wheeled text includes angleSensorCaption_, so it must be rebuilt whenever the
    // caption changes, as setEntity does.
    if ( currentLayout_ == CalLayout.CAL_LAYOUT_WHEELED )
    {
      /* update count down status */
      SwingUtilities.invokeLater( new setTextJLabel( gui_.progressLabel(),
                                   "Step 0 of " + totalPhases_ ) );

      SwingUtilities.invokeLater( new setTextJEditorPane(gui_.instructionsEditorPane(),
        "<html><b>Calibration</b><br>"
        + "In order to run properly, two components of the system <br>"
        + "must be calibrated:"

        + "<ul style=\"margin-top: 0px;margin-bottom: 0px;margin-left: 10px;padding-left: 10px;list-style-type: none;\">"
        + "<li>- the hydraulic actuator</li>"
        + "<li>- the " + angleSensorCaption_ + "</li>"
        + "</ul>"

        + "Before you start:"

        + "<ul style=\"margin-top: 0px;margin-bottom: 0px;margin-left: 10px;padding-left: 10px;list-style-type: none;\">"
        + "<li>- assure there is enough room around your vehicle to allow the automatic sequence to operate</li>"
        + "<li>- engine should maintain a minimum of 2000 RPM ( Note: This is required to make sure the hydraulic actuator acts the same as in real operation</li>"
        + "</ul>"
        + "Please press \"NEXT\" to launch the calibration sequence."
        ) ) ;
    }
    else if ( currentLayout_ == CalLayout.CAL_LAYOUT_DEERETRACK )
    {
      /* update count down status */
      SwingUtilities.invokeLater( new setTextJLabel( gui_.progressLabel(),
                                   "Step 0 of " + totalPhases_ ) );

      SwingUtilities.invokeLater( new setTextJEditorPane(gui_.instructionsEditorPane(),
                    "<html><b>Calibration - This is the DeereTrack Calibration!</b><br>" +
                    "<br>" +
                    "To calibrate this vehicle type you must:<br>" +
                    "<br>" +
                    "<table>" +
                    "<tr>" +
                    "<td>" +
                    "&nbsp;1. Calibrate the Left, Right and Center Positions of the Steering &nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;Wheel." +
                    "</td>" +
                    "</tr>" +
                    "<tr>" +
                    "<td>" +
                    "&nbsp;2. Calibrate the Curvature of the vehicle for various Steering &nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;Wheel positions." +
                    "</td>" +
                    "</tr>" +
                    "</table>" +
                    "<br>" +
                    "Press \"NEXT\" to start the Steering Wheel Calibration."
                    ) );
    }
    else if ( currentLayout_ == CalLayout.CAL_LAYOUT_CANMT )
    {
      /* update count down status */
      SwingUtilities.invokeLater( new setTextJLabel( gui_.progressLabel(),
                                   "Step 0 of " + totalPhases_ ) );

      SwingUtilities.invokeLater( new setTextJEditorPane(gui_.instructionsEditorPane(),
                    "<html><b>Calibration - This is the MT Calibration!</b><br>" +
                    "<br>" +
                    "To calibrate this vehicle type you must:<br>" +
                    "<br>" +
                    "<table>" +
                    "<tr>" +
                    "<td>" +
                    "&nbsp;1. Calibrate the Curvature of the vehicle for various Steering &nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;Wheel positions." +
                    "</td>" +
                    "</tr>" +
                    "</table>" +
                    "<br>" +
                    "Press \"NEXT\" to start the Steering Wheel Calibration."
                    ) );
    }
    else if ( currentLayout_ == CalLayout.CAL_LAYOUT_ESC )
    {
      /* update count down status */
      SwingUtilities.invokeLater( new setTextJLabel( gui_.progressLabel(),
                                   "Step 0 of " + totalPhases_ ) );

      SwingUtilities.invokeLater( new setTextJEditorPane(gui_.instructionsEditorPane(),
                    "<html><b>Steering Calibration</b><br>" +
                    "<br>" +
                    "To calibrate this vehicle type you must:<br>" +
                    "&nbsp; &nbsp; 1. Select ECU orientation.<br>" +
                    "&nbsp; &nbsp; 2. Calibrate tilt sensor.<br>" +
                    "&nbsp; &nbsp; 3. Adjust minimum output for the Motor Drive Unit.<br>" +
                    "&nbsp; &nbsp; 4. Adjust disengage sensitivity.<br>" +
                    "<br>" +
                    "Press \"NEXT\" to start the Steering Wheel Calibration."
                    ) );

    }
    //set instruction context scroll to top
    SwingUtilities.invokeLater( new setCaretPositionJEditorPane( gui_.instructionsEditorPane(), 0 ) );
  }

  /* reset all text of the orientation page */
  private void setTextOrientationPage()
  {
    // Next is disabled here, and setSpeed keeps disabling it on this page. previous() answers
    // Previous from this page with an exit key.
    SwingUtilities.invokeLater(new setTextJLabel(gui_.titleLabel(), "CALIBRATION"));
    SwingUtilities.invokeLater(new setTextJButton(gui_.previousBtn(), "Previous"));
    SwingUtilities.invokeLater(new setTextJButton(gui_.nextBtn(), "Next"));
    SwingUtilities.invokeLater(new setEnableJButton(gui_.nextBtn(), false));

    SwingUtilities.invokeLater(new setTextJLabel(gui_.previousLabel(), "Intro"));
    SwingUtilities.invokeLater(new setTextJLabel(gui_.nextLabel(), "Step 2: Tilt Calibration"));
  }



  /* reset all text of the description page */
  private void setTextDescriptionPage()
  {
    // Sets the common labels first, then the step names and the instruction HTML for each layout
    // and phase. A phase with no branch leaves the earlier description text in place.
    SwingUtilities.invokeLater(new setTextJLabel(gui_.titleLabel(), "CALIBRATION"));
    SwingUtilities.invokeLater(new setTextJButton(gui_.previousBtn(), "Previous"));
    SwingUtilities.invokeLater(new setTextJButton(gui_.nextBtn(), "Next"));
    SwingUtilities.invokeLater(new setTextJLabel(gui_.descriptionInfoLabel(), "Description"));
    // Next starts disabled. setSpeed enables it on this page while the speed is in range, and in
    // phase 4 even when it is out of range.
    SwingUtilities.invokeLater(new setEnableJButton(gui_.nextBtn(), false));

    // The wheeled layout has texts for phases 1, 3 and 4 only.
    if ( currentLayout_ == CalLayout.CAL_LAYOUT_WHEELED )
    {
      // Step 1 : determine dead band
      // Step 3 : determine joint angle
      if ( currentPhase_ == 1 )
      {
        //change instruction text
        SwingUtilities.invokeLater(new setTextJLabel(gui_.previousLabel(), "Intro"));
        SwingUtilities.invokeLater(new setTextJLabel(gui_.nextLabel(), "Deadband and Stops"));

        SwingUtilities.invokeLater(new setTextJEditorPane( gui_.descriptionInfoEditorPane(),
                "<html><u>Deadband and Stops</u><br>" +
                "Step 1: Measures the deadband of the hydraulic actuator<br>" +
                "Step 2: Measures the minimum and maximum values of the " + angleSensorCaption_ + ".<br>" +
                "The values will be used in subsequent stages of the calibration<BR><BR>" +
                "BEGIN: Drive in a straight line. Hit \"NEXT\" to start. The vehicle will "+
                "proceed straight, then go from full right to full left.<BR><BR>" +
                "OBSTACLES: If approaching an obstacle:<br>" +
                "&nbsp;&nbsp;&nbsp;&nbsp;" +" - press \"PAUSE\" to interrupt the calibration.<br> " +
                "&nbsp;&nbsp;&nbsp;&nbsp;" +" - press \"RESUME\" to bring the system back to calibration mode.<br>" +
                "Please press \"NEXT\" to continue the calibration sequence."
                ));
      }
      else if(currentPhase_ == 3) // determine joint angle
      {
        // update instruction text
        SwingUtilities.invokeLater(new setTextJLabel(gui_.previousLabel(), "Deadband and Stops"));
        SwingUtilities.invokeLater(new setTextJLabel(gui_.nextLabel(), angleSensorCaption_ ));

        SwingUtilities.invokeLater(new setTextJEditorPane( gui_.descriptionInfoEditorPane(),
                       "<html><u><b>" + angleSensorCaption_ + " calibration</b></u><br>" +
                       "Step 3: Calibrates" +
                       " the " + angleSensorCaption_ + " <br><br>" +
                       "Vehicle should go from full left to full" +
                       " right with steps.<br><br>" +
                       "Note: Higher speed is required for" +
                       " this step.<br><br>" +
                       "OBSTACLES: If approaching an obstacle:<br>"+
                       "&nbsp;&nbsp;&nbsp;&nbsp;" +" - press \"PAUSE\" to interrupt the calibration.<br>" +
                       "&nbsp;&nbsp;&nbsp;&nbsp;" +" - press \"RESUME\" to bring the system back to calibration mode.<br>" +
                       "Please press \"NEXT\" to continue the calibration sequence."
                       ));
      }
      else if(currentPhase_ == 4) // determine hydraulic actuator
      {
        //change instruction text
        SwingUtilities.invokeLater(new setTextJLabel(gui_.previousLabel(), angleSensorCaption_));
        SwingUtilities.invokeLater(new setTextJLabel(gui_.nextLabel(), "Hydraulic Actuator"));

        SwingUtilities.invokeLater(new setTextJEditorPane( gui_.descriptionInfoEditorPane(),
                     "<html><b><u>Hydraulic actuator calibration</b></u><br>" +
                     "Step 4: Measures the maximum speed at which the wheels turn<br>" +
                     "Step 5: Calibrates the hydraulic actuator<br><br>" +
                     "Vehicle should go rapidly from full left to full right " +
                     "and back (3 times).<br> Vehicle will go slowly from left " +
                     "to right and back (about 10 times)<br><br>" +
                     "Note: Step 5 might take more than 5 minutes to perform<br><br>" +
                     "OBSTACLES: If approaching an obstacle:<br>" +
                     "&nbsp;&nbsp;&nbsp;&nbsp;" +" - press \"PAUSE\" to interrupt the calibration.<br>" +
                     "&nbsp;&nbsp;&nbsp;&nbsp;" +" - press \"RESUME\" to bring the system back to calibration mode.<br>" +
                     "Press \"NEXT\" to continue the calibration sequence."
                    ));
      }
    }

    else if ( currentLayout_ == CalLayout.CAL_LAYOUT_DEERETRACK )
    {
      if ( currentPhase_ == 1 )
      {
        // The DeereTrack stop and center phases hide both speedometers and the speed description
        // directly rather than through invokeLater; phase 4 shows them again.
        gui_.descriptionSpeedometer().setVisible( false );
        gui_.executionSpeedometer().setVisible( false );
        gui_.hideSpeedDescription();

        //change instruction text
        SwingUtilities.invokeLater(new setTextJLabel(gui_.previousLabel(), "Intro"));
        SwingUtilities.invokeLater(new setTextJLabel(gui_.nextLabel(), "Left Stop"));
        SwingUtilities.invokeLater(new setTextJEditorPane( gui_.descriptionInfoEditorPane(),
               "<html><u><b>Left Stop Calibration</b></u><br><br>" +
               "Step 1: Calibrates the Left most position of steering wheel.<br><br>" +
               "The vehicle must be placed in <b>PARK</b> before starting the calibration<br><br>" +
               "Turn the steering wheel completely to the left and press \"NEXT\" to start the calibration."
               ));
      }
      else if ( currentPhase_ == 2 ) // Right Stop
      {
        gui_.descriptionSpeedometer().setVisible( false );
        gui_.executionSpeedometer().setVisible( false );
        gui_.hideSpeedDescription();

        //change instruction text
        SwingUtilities.invokeLater(new setTextJLabel(gui_.previousLabel(), "Left Stop"));
        SwingUtilities.invokeLater(new setTextJLabel(gui_.nextLabel(), "Right Stop"));
        SwingUtilities.invokeLater(new setTextJEditorPane( gui_.descriptionInfoEditorPane(),
               "<html><u><b>Right Stop calibration</b></u><br><br>" +
               "Step 2: Calibrates the Right most position of steering wheel.<br><br>" +
               "The vehicle must be placed in <b>PARK</b> before continuing.<br><br>" +
               "Turn the steering wheel completely to the right and press \"NEXT\" to continue the calibration."
               ));
      }
      else if ( currentPhase_ == 3 ) // Center
      {
        gui_.descriptionSpeedometer().setVisible( false );
        gui_.executionSpeedometer().setVisible( false );
        gui_.hideSpeedDescription();

        //change instruction text
        SwingUtilities.invokeLater(new setTextJLabel(gui_.previousLabel(), "Right Stop"));
        SwingUtilities.invokeLater(new setTextJLabel(gui_.nextLabel(), "Center"));
        SwingUtilities.invokeLater(new setTextJEditorPane( gui_.descriptionInfoEditorPane(),
               "<html><u><b>Center calibration</b></u><br><br>" +
               "Step 3: Calibrates the Center position of the steering wheel.<br><br>" +
               "The vehicle must be placed in <b>PARK</b> before continuing.<br><br>" +
               "Let go of the steering wheel and make sure it is stopped and centered.<br>" +
               "Press \"NEXT\" to continue the calibration."
               ));
      }
      else if ( currentPhase_ == 4 ) // Steering
      {
        gui_.descriptionSpeedometer().setVisible( true );
        gui_.executionSpeedometer().setVisible( true );
        gui_.showSpeedDescription();

        //change instruction text
        SwingUtilities.invokeLater(new setTextJLabel(gui_.previousLabel(), "Center"));
        SwingUtilities.invokeLater(new setTextJLabel(gui_.nextLabel(), "Steering"));
        SwingUtilities.invokeLater(new setTextJEditorPane( gui_.descriptionInfoEditorPane(),
               "<html><u><b>Steering calibration</b></u><br><br>" +
               "Step 4: Calibrates the curvature of the vehicle for different position of the steering wheel.<br><br>" +
               "The Vehicle must be moving at least 2 mph.<br><br>" +
               "OBSTACLES: If approaching an obstacle:<br>" +
               "&nbsp;&nbsp;&nbsp;&nbsp;" +" - press \"PAUSE\" to interrupt the calibration.<br>" +
               "&nbsp;&nbsp;&nbsp;&nbsp;" +" - press \"RESUME\" to bring the system back to calibration mode.<br><br>" +
               "Press \"NEXT\" to complete the calibration."
               ));
      }
    }

    else if ( currentLayout_ == CalLayout.CAL_LAYOUT_CANMT )
    {
      // CAN MT has a single steering phase, numbered 1.
      if ( currentPhase_ == 1 ) // Steering
      {
        gui_.descriptionSpeedometer().setVisible( true );
        gui_.executionSpeedometer().setVisible( true );
        gui_.showSpeedDescription();

        //change instruction text
        SwingUtilities.invokeLater(new setTextJLabel(gui_.previousLabel(), "Center"));
        SwingUtilities.invokeLater(new setTextJLabel(gui_.nextLabel(), "Steering"));
        SwingUtilities.invokeLater(new setTextJEditorPane( gui_.descriptionInfoEditorPane(),
               "<html><u><b>Steering calibration</b></u><br><br>" +
               "Step 1: Calibrates the curvature of the vehicle for different position of the steering wheel.<br><br>" +
               "The Vehicle must be moving at least 2 mph.<br><br>" +
               "OBSTACLES: If approaching an obstacle:<br>" +
               "&nbsp;&nbsp;&nbsp;&nbsp;" +" - press \"PAUSE\" to interrupt the calibration.<br>" +
               "&nbsp;&nbsp;&nbsp;&nbsp;" +" - press \"RESUME\" to bring the system back to calibration mode.<br><br>" +
               "Press \"NEXT\" to complete the calibration."
               ));
      }
    }
    else if ( currentLayout_ == CalLayout.CAL_LAYOUT_ESC )
    {
      // ESC texts cover phases 2 to 4, and the labels name ECU orientation as step 1. These are
      // separate ifs, but at most one matches a given phase.
      if ( currentPhase_ == 2 ) // Tilt Calibration
      {
        gui_.descriptionSpeedometer().setVisible( true );
        gui_.executionSpeedometer().setVisible( true );
        gui_.showSpeedDescription();

        //change instruction text
        SwingUtilities.invokeLater(new setTextJLabel(gui_.previousLabel(), "Step 1: ECU Orientation"));
        SwingUtilities.invokeLater(new setTextJLabel(gui_.nextLabel(), "Step 2: Tilt Calibration"));
        SwingUtilities.invokeLater(new setTextJEditorPane( gui_.descriptionInfoEditorPane(),
               "<html><u><b>Step 2: Tilt Calibration</b></u><br><br>" +
               "Position the vehicle on a flat, level surface.<br><br>" +
               "The vehicle must be placed in <b>PARK</b> before continuing.<br><br>" +
               "Press \"NEXT\" to start the calibration."
               ));
      }

      if ( currentPhase_ == 3 ) // Minimum output
      {
        gui_.descriptionSpeedometer().setVisible( true );
        gui_.executionSpeedometer().setVisible( true );
        gui_.showSpeedDescription();

        //change instruction text
        SwingUtilities.invokeLater(new setTextJLabel(gui_.previousLabel(), "Step 2: Tilt Calibration"));
        SwingUtilities.invokeLater(new setTextJLabel(gui_.nextLabel(), "Step 3: Minimum output"));
        SwingUtilities.invokeLater(new setTextJEditorPane( gui_.descriptionInfoEditorPane(),
               "<html><u><b>Step 3: Minimum Output calibration</b></u><br><br>" +
               "In the next step, the display will automatically send a slowly increasing<br>" +
               "command to the steering motor. When you see the steering wheel rotate, press " +
               "the \"Wheel Rotating\" button at the bottom of the screen.<br><br>" +
               "Drive forward slowly, between 0.5 \u2013 3mph.<br><br>" +
               "Press \"NEXT\" to start the calibration."
               ));
      }

      // Disengage Test keeps the speedometers but hides the speed description; its text only
      // points the operator to another page.
      if ( currentPhase_ == 4 ) // Disengage Test
      {
        gui_.descriptionSpeedometer().setVisible( true );
        gui_.executionSpeedometer().setVisible( true );
        gui_.hideSpeedDescription();

        //change instruction text
        SwingUtilities.invokeLater(new setTextJLabel(gui_.previousLabel(), "Step 3: Minimum output"));
        SwingUtilities.invokeLater(new setTextJLabel(gui_.nextLabel(), "Step 4: Disengage Test"));
        SwingUtilities.invokeLater(new setTextJEditorPane( gui_.descriptionInfoEditorPane(),
               "<html><u><b>Step 4: Disengage Test</b></u><br><br>" +
               "To adjust the current disengage sensitivity, go to " +
               "\"Tools->Steering Diagnostics\" page under the OnTrac2 tab.<br></html>"
               ));
      }
    }

    //set instruction context scroll to top
    SwingUtilities.invokeLater(new setCaretPositionJEditorPane(gui_.descriptionInfoEditorPane(), 0));
  }


  /* reset all text of the execution page */
  private void setTextExecutionPage()
  {
    // Every call resets Next's text to "Next" and disables it, which also undoes the "Wheel
    // Rotating" caption of ESC phase 3 once a later phase arrives.
    SwingUtilities.invokeLater(new setTextJLabel(gui_.titleLabel(), "CALIBRATION"));
    SwingUtilities.invokeLater(new setTextJButton(gui_.previousBtn(), "Previous"));
    SwingUtilities.invokeLater(new setTextJButton(gui_.nextBtn(), "Next"));
    SwingUtilities.invokeLater(new setTextJLabel(gui_.statusLabel(), "Messages"));
    SwingUtilities.invokeLater(new setTextJButton(gui_.pauseBtn(), "Pause"));
    SwingUtilities.invokeLater(new setEnableJButton(gui_.nextBtn(), false));

    if ( currentLayout_ == CalLayout.CAL_LAYOUT_WHEELED )
    {
      // Step 1 : determine dead band
      // Step 3 : determine joint angle
      if ( currentPhase_ == 1 )
      {
        SwingUtilities.invokeLater(new setTextJLabel(gui_.previousLabel(), "Step 1: determine dead band"));
        SwingUtilities.invokeLater(new setTextJLabel(gui_.nextLabel(), "Step 3: " + angleSensorCaption_ ));
      }
      else if( currentPhase_ == 3 ) // determine joint angle
      {
        //change instruction text
        SwingUtilities.invokeLater(new setTextJLabel(gui_.previousLabel(), "Step 2: determine dead band"));
        SwingUtilities.invokeLater(new setTextJLabel(gui_.nextLabel(), "Step 4: Hydraulic Actuator"));
      }
      else if( currentPhase_ == 4 ) // determine hydraulic actuator
      {
        //change instruction text
        SwingUtilities.invokeLater(new setTextJLabel(gui_.previousLabel(), "Step 3: " + angleSensorCaption_));
        SwingUtilities.invokeLater(new setTextJLabel(gui_.nextLabel(), "Completion"));
      }
    }

    else if ( currentLayout_ == CalLayout.CAL_LAYOUT_DEERETRACK )
    {
      if ( currentPhase_ == 1 )
      {

        //change instruction text
        SwingUtilities.invokeLater(new setTextJLabel(gui_.previousLabel(), "Step 1: Left Stop"));
        SwingUtilities.invokeLater(new setTextJLabel(gui_.nextLabel(), "Step 3: Center"));
      }
      else if ( currentPhase_ == 3 )
      {
        //change instruction text
        SwingUtilities.invokeLater(new setTextJLabel(gui_.previousLabel(), "Step 2: Right Stop"));
        SwingUtilities.invokeLater(new setTextJLabel(gui_.nextLabel(), "Step 4: Steering"));
      }
      else if ( currentPhase_ == 4 )
      {
        //change instruction text
        SwingUtilities.invokeLater(new setTextJLabel(gui_.previousLabel(), "Step 3: Center"));
        SwingUtilities.invokeLater(new setTextJLabel(gui_.nextLabel(), "Completion"));
      }
    }

    else if ( currentLayout_ == CalLayout.CAL_LAYOUT_CANMT )
    {
      if ( currentPhase_ == 1 )
      {

        //change instruction text
        SwingUtilities.invokeLater(new setTextJLabel(gui_.previousLabel(), "Step 1: Left Stop"));
        SwingUtilities.invokeLater(new setTextJLabel(gui_.nextLabel(), "Completion"));
      }
    }
    else if ( currentLayout_ == CalLayout.CAL_LAYOUT_ESC )
    {
      if ( currentPhase_ == 2 ) // Tilt Calibration
      {

        //change instruction text
        SwingUtilities.invokeLater(new setTextJLabel(gui_.previousLabel(), "Step 2: Tilt Calibration"));
        SwingUtilities.invokeLater(new setTextJLabel(gui_.nextLabel(), "Step 3: Minimum Output"));
      }
      if ( currentPhase_ == 3 ) // Minimum Output
      {

        //change instruction text
        SwingUtilities.invokeLater(new setTextJLabel(gui_.previousLabel(), "Step 3: Minimum output"));
        SwingUtilities.invokeLater(new setTextJLabel(gui_.nextLabel(), "Step 4: Disengage Test"));
        // In ESC phase 3 the disable queued above is followed by this enable, and queue order
        // makes the later one win. setSpeed also keeps Next enabled on this page for ESC phase 3,
        // where next() sends the next key.
        SwingUtilities.invokeLater(new setEnableJButton(gui_.nextBtn(), true));
        SwingUtilities.invokeLater(new setTextJButton(gui_.nextBtn(), "Wheel Rotating"));
      }
      if ( currentPhase_ == 4 ) // Disengage Test
      {

        //change instruction text
        SwingUtilities.invokeLater(new setTextJLabel(gui_.previousLabel(), "Step 4: Disengage Test"));
        SwingUtilities.invokeLater(new setTextJLabel(gui_.nextLabel(), "Completion"));
        // Disengage Test also enables Next here, but setSpeed's execution-page rule sets it
        // disabled on each speed event for any case other than ESC phase 3.
        SwingUtilities.invokeLater(new setEnableJButton(gui_.nextBtn(), true));
      }
    }
  }

  /* reset all text of the calibration complete page */
  private void setTextCompletePage()
  {
    // Disables both navigation buttons; setSpeed repeats this on every speed event while the
    // complete page shows.
    SwingUtilities.invokeLater(new setTextJLabel(gui_.titleLabel(), "CALIBRATION"));
    SwingUtilities.invokeLater(new setTextJButton(gui_.previousBtn(), "Previous"));
    SwingUtilities.invokeLater(new setEnableJButton(gui_.previousBtn(), false));
    SwingUtilities.invokeLater(new setTextJButton(gui_.nextBtn(), "Next"));
    SwingUtilities.invokeLater(new setEnableJButton(gui_.nextBtn(), false));

    //change instruction text
    SwingUtilities.invokeLater(new setTextJLabel(gui_.previousLabel(), "Step 4: Disengage Test"));
    SwingUtilities.invokeLater(new setTextJLabel(gui_.nextLabel(), ""));

    SwingUtilities.invokeLater( new setTextJEditorPane(
      gui_.calibrationCompletePageCalibrationCompleteLabel(),
      "<html><center><b>Calibration Completed. To store calibration press \"Save\".<br>"
      + "If you do not wish to save calibration press \"Exit\".</b></center></html>"
      ));

    SwingUtilities.invokeLater(new setTextJButton(gui_.calibrationCompletePageExitButton(), "Exit"));
    SwingUtilities.invokeLater(new setTextJButton(gui_.calibrationCompletePageSaveButton(), "Save"));
  }


  // Send keep alive event
  public void watchdog()
  {
     System.out.print("This is only one ...");
     // Built fresh on each call and kept apart from calKey_, so sending it leaves the keypress
     // event's flags untouched.
     new JAPI_CAL_IN_KEEPALIVE_Event().serialize( navconCom_.inxSocket(), navconCom_.outp() );
  }

  /**
   * What Previous does depends on the page and, on the description page, on the phase. For
   * example, the description page in phase 1 sends an exit key, while in phase 3 it sends a
   * previous key.
   */
  public void previous()
  {
    // Only the introduction, orientation, description and execution pages handle Previous.
    switch ( gui_.currentPage() )
    {
      // Cancelling from the introduction page sends no key; after confirmation it goes straight to
      // quit.
      case CalPage.INTRODUCTION_PAGE:
        // Show message box.
        if ( JOptionPane.showConfirmDialog(null, "Do you wish to cancel the calibration?",
                                   "Cancel Vehicle Configuration?", JOptionPane.YES_NO_OPTION,
                                   JOptionPane.QUESTION_MESSAGE) == JOptionPane.YES_OPTION)
        {
          quit();
        }
        break;

      case CalPage.ORIENTATION_PAGE:
        calKey_.clear();
        calKey_.setExit( (byte)1 );
        calKey_.serialize( navconCom_.inxSocket(), navconCom_.outp() );
        break;

      case CalPage.DESCRIPTION_PAGE:
        // Phase 1 is the first description step, so Previous here exits the calibration instead of
        // stepping back.
        if ( currentPhase_ == 1 ) // Step 1
        {
          // Send exit code
          calKey_.clear();
          calKey_.setExit( (byte)1 );
          calKey_.serialize( navconCom_.inxSocket(), navconCom_.outp() );
        }
        else
          gotoPreviousStep();
        break;

      case CalPage.EXECUTION_PAGE:
        gotoPreviousStep();
        break;
    }
  }


  /**
   * Next starts calibration on the introduction page, resumes the waiting sequence on the
   * description page and sends a next key on the execution page; other pages ignore it.
   */
  public void next()
  {
    switch ( gui_.currentPage() )
    {
      case CalPage.INTRODUCTION_PAGE:

        startCalibration();
        break;

      case CalPage.DESCRIPTION_PAGE:

        resumeExecution();
        break;


      // In ESC phase 3 this key is how the operator answers "Wheel Rotating", since that phase
      // renames and enables this button.
      case CalPage.EXECUTION_PAGE:
        // send next key code
        calKey_.clear();
        calKey_.setNext( (byte)1 );
        calKey_.serialize( navconCom_.inxSocket(), navconCom_.outp() );

        break;
    }
  }


  /* pause/resume sequence */
  public void pause()
  {
    // Pause/Resume acts only on the execution page and only in ACTIVE or USER_PAUSED; the
    // interruption states disable the button in stateMachine and are also ignored here.
    switch ( gui_.currentPage() )
    {
      case CalPage.EXECUTION_PAGE:

        switch ( currentStatus_ )
        {
          case CalStatus.CAL_STATE_ACTIVE:
            pauseExecution();
            break;

          case CalStatus.CAL_STATE_USER_PAUSED:
            resumeExecution();
            break;
        }
        break;
    }
  }

  public void savedSuccess( JAPI_CAL_OUT_SAVED_SUCCESS_Event event )
  {
     // Ends the wait cursor set by saveAndExit. The applet leaves only once the save has worked.
     setCursor( new Cursor( Cursor.DEFAULT_CURSOR ) );
     // A success value of 0 counts as failure: the error dialog shows and the applet stays. Any
     // other value calls quit.
     if ( event.success() == 0 )
     {
       JOptionPane.showMessageDialog(null, "The calibration could not be saved.", "Error", JOptionPane.ERROR_MESSAGE);
       return;
     }
     quit();
  }


  /**
   * Handles a speed event: converts the speeds to mph, updates both speed captions and
   * speedometers, then sets the Next and Previous buttons by page, layout and phase.
   */
  public void setSpeed( JAPI_CAL_OUT_CURRENT_SPEED_Event event )
  {
    // Factor from metres per second to miles per hour; e.g. a speed of 1.0 m/s is shown as about
    // 2.24 mph.
    double convertMPS2Speed = 2.23693629;
    double speed = event.speed() * convertMPS2Speed;
    double minSpeed = event.minSpeed() * convertMPS2Speed; // convert MPS units to MPH.
    double maxSpeed = event.maxSpeed() * convertMPS2Speed; // convert MPS units to MPH.

    String str;
    // A positive minimum means the step needs the vehicle to move, so the caption says to drive
    // slowly; a minimum of 0 or less asks the driver to stop.
    if ( minSpeed > 0 )
      str = "Drive slowly.";
    else
      str = "Please stop vehicle.";

    SwingUtilities.invokeLater(new setTextJLabel(gui_.descriptionSpeedLabel(), str ));
    SwingUtilities.invokeLater(new setTextJLabel(gui_.executionSpeedLabel(), str ));

    // Both speedometers get the same values, including the fixed -1.0 and 4.0 as the last two
    // arguments.
    gui_.descriptionSpeedometer().set( minSpeed,
                                       maxSpeed,
                                       speed,
                                       -1.0,
                                       4.0);

    gui_.executionSpeedometer().set( minSpeed,
                                     maxSpeed,
                                     speed,
                                     -1.0,
                                     4.0);


    // Rules checked in order: the execution page enables Next only in ESC phase 3; the orientation
    // page disables it; the description page with speed out of range enables it only in phase 4;
    // the complete page disables both buttons. Any other case, including a description page with
    // speed in range, enables Next.
    if ( gui_.currentPage() == CalPage.EXECUTION_PAGE )
    {
      if ( currentLayout_ == CalLayout.CAL_LAYOUT_ESC && currentPhase_ == 3 )
        SwingUtilities.invokeLater( new setEnableJButton( gui_.nextBtn(), true ) );
      else
        SwingUtilities.invokeLater(new setEnableJButton(gui_.nextBtn(), false));
    }
    else if ( gui_.currentPage() == CalPage.ORIENTATION_PAGE )
    {
      SwingUtilities.invokeLater(new setEnableJButton(gui_.nextBtn(), false));
    }
    else if ( gui_.currentPage() == CalPage.DESCRIPTION_PAGE && event.speedOutOfRange() )
    {
      // Step 4.  Allow the Next button to be clicked when speedTooLow is specified.
      if ( currentPhase_ == 4 )
        SwingUtilities.invokeLater( new setEnableJButton( gui_.nextBtn(), true ) );
      else
        SwingUtilities.invokeLater(new setEnableJButton(gui_.nextBtn(), false));
    }
    else if ( gui_.currentPage() == CalPage.COMPLETE_PAGE )
    {
      SwingUtilities.invokeLater(new setEnableJButton(gui_.previousBtn(), false));
      SwingUtilities.invokeLater(new setEnableJButton(gui_.nextBtn(), false));
    }
    else
      SwingUtilities.invokeLater(new setEnableJButton(gui_.nextBtn(), true));
  }


  // Send Start code
  public void startCalibration()
  {
    // This call does not change the page; the page changes only when a new status reaches
    // stateMachine.
    calKey_.clear();
    calKey_.setStart( (byte)1 );
    calKey_.serialize( navconCom_.inxSocket(), navconCom_.outp() );
  }


  /**
   * Sent from the execution page and from description pages after phase 1.
   */
  public void gotoPreviousStep()
  {
    // send previous key code
    calKey_.clear();
    calKey_.setPrevious( (byte)1 );
    calKey_.serialize( navconCom_.inxSocket(), navconCom_.outp() );
  }


  /**
   * Sent only from pause() while the status is ACTIVE.
   */
  public void pauseExecution()
  {
    calKey_.clear();
    calKey_.setPause( (byte)1 );
    calKey_.serialize( navconCom_.inxSocket(), navconCom_.outp() );
  }


  /**
   * Sent from pause() while USER_PAUSED and from next() on the description page.
   */
  public void resumeExecution()
  {
    calKey_.clear();
    calKey_.setResume( (byte)1 );
    calKey_.serialize( navconCom_.inxSocket(), navconCom_.outp() );
  }

  /**
   * After confirmation it sends the exit key and calls quit right away, without waiting for a
   * reply, unlike saveAndExit, which leaves quitting to savedSuccess.
   */
  public void discardAndExit()
  {
    // Show message box.
    if ( JOptionPane.showConfirmDialog(null, "Any parameter change will be lost.\nAre you sure?",
                              "Discard Calibration?", JOptionPane.YES_NO_OPTION,
                              JOptionPane.QUESTION_MESSAGE)  == JOptionPane.YES_OPTION )
    {
      // Send exit code
      calKey_.clear();
      calKey_.setExit( (byte)1 );
      calKey_.serialize( navconCom_.inxSocket(), navconCom_.outp() );
      quit();
    }
  }

  /**
   * After confirmation it shows the exit page with a wait cursor and sends save, then exit, as two
   * separate key events; savedSuccess restores the cursor and decides whether to quit.
   */
  public void saveAndExit()
  {
    // Show message box.
    if ( JOptionPane.showConfirmDialog(null, "You are about to save current calibration.\nAre you sure?",
                                   "Save Calibration?", JOptionPane.YES_NO_OPTION,
                                   JOptionPane.QUESTION_MESSAGE)  == JOptionPane.YES_OPTION )
    {

        setCursor( new Cursor( Cursor.WAIT_CURSOR ) );
        // The exit page is queued before the keys are sent, so it is showing while the save is
        // under way.
        SwingUtilities.invokeLater(new showCard(gui_.screenPanel(), CalPage.EXIT_PAGE));
        // Send save and exit codes
        calKey_.clear();
        // Save is serialized before exit on the same stream, so NAVCON receives the save request
        // first.
        calKey_.setSave( (byte)1 );
        calKey_.serialize( navconCom_.inxSocket(), navconCom_.outp() );

        calKey_.clear();
        calKey_.setExit( (byte)1 );
        calKey_.serialize( navconCom_.inxSocket(), navconCom_.outp() );


    }
  }

  // Send ECU orientation
  public void setOrientation(char orientation)
  {
    // The chosen orientation character goes out in its own event rather than through calKey_.
    JAPI_CAL_IN_ORIENTATION_Event event = new JAPI_CAL_IN_ORIENTATION_Event();
    event.setOrientation( orientation );

System.out.println("public void setOrientation(char orientation__) orientation = " + orientation );

    event.serialize( navconCom_.inxSocket(), navconCom_.outp() );
  }



  /**
   * These Runnable wrappers carry a component and a value into invokeLater, so Swing state changes
   * on the event thread. Values are captured when a wrapper is built, so later field changes do
   * not alter an update already queued.
   */
  private class setTextJEditorPane implements Runnable
  {
    JEditorPane editorPane_;
    String text_;
    public setTextJEditorPane(JEditorPane ep, String text)
    {
      editorPane_ = ep;
      text_ = text;
    }

    public void run()
    {
       editorPane_.setText(text_);
    }
  }

  /**
   * Setting the caret to 0 after new text scrolls the pane back to the top.
   */
  private class setCaretPositionJEditorPane implements Runnable
  {
    JEditorPane editorPane_;
    int p_;
    public setCaretPositionJEditorPane(JEditorPane ep, int p)
    {
      editorPane_ = ep;
      p_ = p;
    }

    public void run()
    {
       editorPane_.setCaretPosition(p_);
    }
  }

  private class setTextJLabel implements Runnable
  {
    JLabel label_;
    String text_;
    public setTextJLabel(JLabel label ,String text)
    {
      label_ = label;
      text_ = text;
    }

    public void run()
    {
       label_.setText(text_);
    }
  }

  private class setTextJButton implements Runnable
  {
    JButton button_;
    String text_;
    public setTextJButton(JButton button ,String text)
    {
      button_ = button;
      text_ = text;
    }

    public void run()
    {
       button_.setText(text_);
    }
  }

  /**
   * Switches the page through gui_.setCurrentPage, and only when the given panel is gui_'s screen
   * panel; any other panel is ignored.
   */
  private class showCard implements Runnable
  {
    CardPanel cardPanel_;
    int page_;
    public showCard(CardPanel cp,int page)
    {
      cardPanel_=cp;
      page_=page;
    }

    public void run()
    {
       if(cardPanel_==gui_.screenPanel())
         gui_.setCurrentPage(page_);
    }
  }

  /**
   * Sets the GUI progress bar to the int percentage from setStatus, or to 0 from the introduction
   * page.
   */
  private class setProgressWizard implements Runnable
  {
      int value_;
      public setProgressWizard(int value)
      {
        value_ = value;
      }

      public void run()
      {
         gui_.progressBar().setValue(value_);
      }
  }

  private class setEnableJButton implements Runnable
  {
    JButton button_;
    boolean enabled_;
    public setEnableJButton(JButton button, boolean enabled)
    {
      button_ = button;
      enabled_ = enabled;
    }

    public void run()
    {
       button_.setEnabled(enabled_);
    }
  }

  /**
   * Lets other classes read the status last stored by setStatus.
   */
  public int currentStatus()
  {
     return currentStatus_;
  }

  public NavconCommunicator navconCom()
  {
      return navconCom_;
  }

  /**
   * Exposes the shared keypress event; the methods here clear it before setting a flag and
   * serializing it.
   */
  public JAPI_CAL_IN_KEYPRESS_Event calKey()
  {
      return calKey_;
  }

  /**
   * Adds the listener to statusListeners_; removeStatusListener uses ArrayList.remove, which drops
   * the first equal entry.
   */
  public void addStatusListener( PropertyChangeListener listener )
  {
     statusListeners_.add(listener);
  }

  public void removeStatusListener( PropertyChangeListener listener )
  {
     statusListeners_.remove(listener);
  }

}
