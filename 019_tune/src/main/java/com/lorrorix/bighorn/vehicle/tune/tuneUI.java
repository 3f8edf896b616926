/*
 * Applet that connects to a VcTune server, builds the VcTune GUI and keeps the session alive. init
 * reads the connection parameters and opens a NavconCommunicator with a VcTuneInput2Event as its
 * packet handler. It then builds the GUI on the Swing event thread and starts this object as the
 * keep-alive thread. run sends a startup message and a SAM config request once, then sends a
 * keep-alive roughly every second until destroy clears appletAlive_ or the socket dies. quit shows
 * the wait card and queues QuitThread to send the quit message and leave for the exit page. Each
 * outgoing message type has a single shared event instance, reached through its accessor.
 */
package com.lorrorix.bighorn.vehicle.tune;

import com.lorrorix.bighorn.common.ui.constants.Dimensions;
import com.lorrorix.bighorn.vehicle.tune.japi.JAPI_VCTUNE_IN_CHG_MODE_Event;
import com.lorrorix.bighorn.vehicle.tune.japi.JAPI_VCTUNE_IN_EXPORT_CHAN_Event;
import com.lorrorix.bighorn.vehicle.tune.japi.JAPI_VCTUNE_IN_GET_SAM_CONFIG_REQ_Event;
import com.lorrorix.bighorn.vehicle.tune.japi.JAPI_VCTUNE_IN_KEEPALIVE_Event;
import com.lorrorix.bighorn.vehicle.tune.japi.JAPI_VCTUNE_IN_KEYPRESS_Event;
import com.lorrorix.bighorn.vehicle.tune.japi.JAPI_VCTUNE_IN_PING_SAM_REQ_Event;
import com.lorrorix.bighorn.vehicle.tune.japi.JAPI_VCTUNE_IN_QUIT_Event;
import com.lorrorix.bighorn.vehicle.tune.japi.JAPI_VCTUNE_IN_REMOTE_SWITCH_Event;
import com.lorrorix.bighorn.vehicle.tune.japi.JAPI_VCTUNE_IN_SEND_SAM_DIAG_REQ_Event;
import com.lorrorix.bighorn.vehicle.tune.japi.JAPI_VCTUNE_IN_SET_KICKOUT_LIMIT_Event;
import com.lorrorix.bighorn.vehicle.tune.japi.JAPI_VCTUNE_IN_SET_SA_CONFIG_Event;
import com.lorrorix.bighorn.vehicle.tune.japi.JAPI_VCTUNE_IN_STARTUP_Event;
import com.lorrorix.bighorn.vehicle.tune.japi.JAPI_VCTUNE_OUT_VCMGR_KICKOUT_Event;
import com.lorrorix.common.util.ParameterUtilities;
import com.lorrorix.communications.NavconCommunicationParameters;
import com.lorrorix.communications.NavconCommunicator;

import java.awt.Cursor;
import java.lang.reflect.InvocationTargetException;

import javax.swing.JApplet;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

@SuppressWarnings("serial")
public class tuneUI extends JApplet implements Runnable {

  private static final long serialVersionUID = 1L;
  /**
   * Keep-alive thread; it stays null when init gives up on connecting, and destroy relies on that.
   */
  private Thread t_ = null;
  /**
   * Volatile because destroy writes it on the applet thread while run reads it on the keep-alive
   * thread.
   */
  private volatile boolean appletAlive_ = true;
  private boolean sendOnce_ = true;

  // input control
  private VcTune gui_;
  private VcTuneInput2Event inp_;

  // parsed parameters

  private short waitTimeout_;
  private short waitRequestMax_;

  private String ip_ = new String();

  private short port_;
  private short portOffset_;

  private NavconCommunicationParameters navconComParams_;
  private NavconCommunicator navconCom_;
  
  /**
   * QuitThread reads this to decide whether a quit message can be sent.
   */
  boolean socketInitialized_ = false;
  public JAPI_VCTUNE_IN_CHG_MODE_Event sendChangeModeRequest_ = new JAPI_VCTUNE_IN_CHG_MODE_Event();
  public JAPI_VCTUNE_IN_EXPORT_CHAN_Event sendSaveHighPressLimReq_ = new JAPI_VCTUNE_IN_EXPORT_CHAN_Event();
  public JAPI_VCTUNE_OUT_VCMGR_KICKOUT_Event onVcMgrKickout_ = new JAPI_VCTUNE_OUT_VCMGR_KICKOUT_Event();
  public JAPI_VCTUNE_IN_STARTUP_Event sendStartUpMsg_ = new JAPI_VCTUNE_IN_STARTUP_Event();
  public JAPI_VCTUNE_IN_KEEPALIVE_Event sendKeepAliveMsg_ = new JAPI_VCTUNE_IN_KEEPALIVE_Event();
  public JAPI_VCTUNE_IN_QUIT_Event sendQuitMsg_ = new JAPI_VCTUNE_IN_QUIT_Event();
  public JAPI_VCTUNE_IN_SET_KICKOUT_LIMIT_Event sendSetKickoutLimitMsg_ = new JAPI_VCTUNE_IN_SET_KICKOUT_LIMIT_Event();
  public JAPI_VCTUNE_IN_KEYPRESS_Event sendKeyPressEventMsg_ = new JAPI_VCTUNE_IN_KEYPRESS_Event();
  public JAPI_VCTUNE_IN_GET_SAM_CONFIG_REQ_Event sendGetSamConfigEventMsg_ = new JAPI_VCTUNE_IN_GET_SAM_CONFIG_REQ_Event();
  public JAPI_VCTUNE_IN_PING_SAM_REQ_Event sendSamPingMsg_ = new JAPI_VCTUNE_IN_PING_SAM_REQ_Event();
  public JAPI_VCTUNE_IN_SEND_SAM_DIAG_REQ_Event sendSamDiagMsg_ = new JAPI_VCTUNE_IN_SEND_SAM_DIAG_REQ_Event();
  public JAPI_VCTUNE_IN_REMOTE_SWITCH_Event sendRemoteSwitchEvt_ = new JAPI_VCTUNE_IN_REMOTE_SWITCH_Event();
  public JAPI_VCTUNE_IN_SET_SA_CONFIG_Event sendSetSAConfig_ = new JAPI_VCTUNE_IN_SET_SA_CONFIG_Event();
  
  
  /**
   * VcTuneInput2Event checks this flag before touching gui(), so it must not be true before
   * createGUI has run.
   */
  public boolean initialized_ = false;

  // applet parameters
  public String referrerURL_;
  private void createGUI()
  {
    gui_ = new VcTune(this);
    gui_.setSize(Dimensions.WIDTH,Dimensions.HEIGHT);
    
    this.getContentPane().add(gui_);
    
  }
  
  public void init()
  {
    System.out.println("Steering Diagnostics Applet::init()");
    
    this.setSize(475,475);
    
    inp_ = new VcTuneInput2Event(this);
    // The defaults are the fields' current values: zero on the first call, or the previously
    // parsed values when init is re-entered through Retry.
    waitTimeout_ = ParameterUtilities.getShortParameter(this,"waitTimeout", waitTimeout_);
    waitRequestMax_ = ParameterUtilities.getShortParameter(this,"waitRequestMax", waitRequestMax_);
    ip_ = ParameterUtilities.getStrParameter(this,"ip", "127.0.0.1");
    port_ = ParameterUtilities.getShortParameter(this,"port", (short)6710);
    
    portOffset_ = ParameterUtilities.getShortParameter(this,"portOffset",(short)0);
    
    try
    {
    	// Either constructor may throw; the catch asks the user to retry or exit instead of
    	// continuing without a connection.
    	navconComParams_ = new NavconCommunicationParameters(ip_,port_,portOffset_);
    	navconCom_ = new NavconCommunicator(inp_,navconComParams_);
    	socketInitialized_ = true;
    }
    catch (Exception e)
    {
    	// Create the arguments for the button names.
      Object[] possibleValues = { "Retry", "Exit" };
      // Default selected button
      Object selectedValue = possibleValues[0];

      // Ask the user whether to retry the connection or exit
      int retCode = JOptionPane.showOptionDialog(null, e.getMessage(),
                "Error", JOptionPane.YES_NO_OPTION, JOptionPane.ERROR_MESSAGE,
                null, possibleValues, selectedValue);

      // Retry is button index 0, which equals OK_OPTION, so choosing it re-runs init recursively,
      // once for each further failure.
      if (retCode == JOptionPane.OK_OPTION) // Retry (checked first as this is default)
      {
        init();
      }
      else // Exit or dialog closed
      {
        socketInitialized_ = false;
        quit();
      }
      // The nested init has already finished the setup, or quit has been queued, so the rest of
      // this call must be skipped.
      return;
    }

    referrerURL_ = getParameter("referrer");
    
    try {
		// invokeAndWait blocks until gui_ is set on the event thread, so the keep-alive thread and
		// initialized_ never see a missing GUI. If GUI creation fails, the exception is swallowed.
		SwingUtilities.invokeAndWait(new Runnable() {
		public void run()
		{	
		createGUI();	
		}	
		});	 // end of invokeAndWait	
		} catch (InterruptedException ignored) {	
		} catch (InvocationTargetException ignored) { }
		
    // start the keep-alive thread
    t_ = new Thread (this);
    t_.start();
    
    // Set last, after the GUI exists and the thread is started, so incoming packets cannot reach
    // the GUI too early.
    initialized_ = socketInitialized_;

    System.out.println("init(): end");

  }
  public void start() {
    System.out.println("Steering Diagnostics Applet::start()");
  }
  public void stop() {
    System.out.println("Steering Diagnostics Applet::stop()");
  }
  public void destroy() {
    System.out.println("Steering Diagnostics Applet::destroy()");
    // Undoes the wait cursor that quit sets.
    setCursor(new Cursor(Cursor.DEFAULT_CURSOR));

    appletAlive_ = false;
    if (t_ == null) return; // init() never connected: nothing to stop or close
    
    // wait for the keep-alive loop to terminate
    try {
      // Waits for run to notice appletAlive_ is false, which can take up to one 950 ms sleep.
      t_.join();
     } catch (InterruptedException ie) {
       // Create the arguments for the button names.
       Object[] possibleValues = {"Exit"};
       // Default selected button
       Object selectedValue = possibleValues[0];
       JOptionPane.showOptionDialog(null,
           "Error closing Steering Diagnostics applet: "+ie.toString(),
           "Error", JOptionPane.YES_NO_OPTION,
           JOptionPane.ERROR_MESSAGE, null,
           possibleValues, selectedValue);
     }

    // The socket is closed only after the loop has stopped, so no keep-alive write happens on a
    // closing socket.
    if (navconCom_.inxSocket().isAlive())
    {
    	navconCom_.inxSocket().close();
    }
  }

  // main loop
  public void run() {
  
  	try
    {
			while (appletAlive_) {
	      // A dead socket ends the session through quit rather than waiting for destroy.
	      if ( ! navconCom_.inxSocket().isAlive())
	      {
	        // socket not alive, so make applet quit
	        System.out.println("Applet needs to quit because of socket error.");
	        quit();
	        return;
	      }
	      
	      // Runs on the first pass only: the startup message goes out first and the SAM config
	      // request follows it.
	      if ( sendOnce_)
	      {
					sendOnce_ = false;
					
					publishStartUpMsg();
					sendGetSamConfigEventMsg().serialize(navconCom().inxSocket(), navconCom().outp());
				}
				
	      // publish keep alive message about once a second
				sendKeepAliveMsg().serialize(navconCom().inxSocket(), navconCom().outp());
				
				System.out.println("Sending Keep Alive Message");
		
				// 950 ms plus the time spent sending gives about one keep-alive per second.
				Thread.sleep(950);
			}
		}
		catch (InterruptedException e)
    {
      // An interrupted sleep ends the loop without calling quit.
      System.out.println("Applet needs to quit because of unhandled exception.");
    }
  }

  /**
   * Called from init, from the keep-alive thread, or through home and cancel. invokeLater runs
   * QuitThread's run on the Swing event thread rather than starting it as a thread.
   */
  public void quit()
  {
    System.out.println("Steering Diagnostics Applet::quit()");
    setCursor(new Cursor(Cursor.WAIT_CURSOR));
    // gui_ is null when init failed before createGUI.
    if (gui_ != null) gui_.showCard("waitpanel"); // none yet when the start is abandoned
    
    // let thread return control to the browser
    SwingUtilities.invokeLater(new QuitThread(this));
  }

  public void home()
  {
    quit();
  }

  public void cancel()
  {
    // exit applet
    System.out.println("Steering Diagnostics Applet::quit()");
    quit();
  }
  
  public void publishStartUpMsg()
  {
  	// Writes the shared startup event to the communicator's socket output; run calls this only on
  	// its first pass.
  	sendStartUpMsg_.serialize(navconCom_.inxSocket(), navconCom_.outp());
  }

  /**
   * Returns null until createGUI has run on the event thread.
   */
  public VcTune gui() { return gui_; }
  public NavconCommunicator navconCom() { return navconCom_; }
  public JAPI_VCTUNE_IN_CHG_MODE_Event sendChangeModeRequest() { return sendChangeModeRequest_; }
  public JAPI_VCTUNE_IN_EXPORT_CHAN_Event sendSaveHighPressLimReq() { return sendSaveHighPressLimReq_; }
  public JAPI_VCTUNE_OUT_VCMGR_KICKOUT_Event onVcMgrKickout() { return onVcMgrKickout_; }
  public JAPI_VCTUNE_IN_KEEPALIVE_Event sendKeepAliveMsg() { return sendKeepAliveMsg_; }
  public JAPI_VCTUNE_IN_STARTUP_Event sendStartUpMsg() { return sendStartUpMsg_; }
  public JAPI_VCTUNE_IN_QUIT_Event sendQuitMsg() { return sendQuitMsg_; }
  public JAPI_VCTUNE_IN_SET_KICKOUT_LIMIT_Event sendSetKickoutLimitMsg(){ return sendSetKickoutLimitMsg_; }
  public JAPI_VCTUNE_IN_KEYPRESS_Event sendKeyPressEventMsg(){ return sendKeyPressEventMsg_; }
  public JAPI_VCTUNE_IN_GET_SAM_CONFIG_REQ_Event sendGetSamConfigEventMsg() { return sendGetSamConfigEventMsg_; }
  public JAPI_VCTUNE_IN_PING_SAM_REQ_Event sendSamPingMsg() { return sendSamPingMsg_; }
  public JAPI_VCTUNE_IN_SEND_SAM_DIAG_REQ_Event sendSamDiagMsg() { return sendSamDiagMsg_; }
  public JAPI_VCTUNE_IN_REMOTE_SWITCH_Event sendRemoteSwitchEvt() { return sendRemoteSwitchEvt_; }
  public JAPI_VCTUNE_IN_SET_SA_CONFIG_Event sendSetSAConfig() { return sendSetSAConfig_; }
  
}
