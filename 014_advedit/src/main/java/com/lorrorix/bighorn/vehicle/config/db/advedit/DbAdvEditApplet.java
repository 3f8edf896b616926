/*
 * Runs a worker thread that drives a session with a configuration database over a
 * NavconCommunicator, loads the parameters of the current vehicle configuration into a table and
 * writes one edited value back. init builds the communicator and the GUI and then starts run(),
 * which every 200 ms steps stateMachine() and then waitTimeout(). Each request state stores itself
 * in waitingState_ and switches to WAIT; the response* methods move currentState_ to the next
 * step, and waitTimeout() resends when no answer comes. listQueryPipe_ and entityQueryPipe_ tag
 * outstanding requests so that answers are matched in order. Swing changes go through small
 * Runnables posted to the event dispatch thread.
 */
package com.lorrorix.bighorn.vehicle.config.db.advedit;

import com.lorrorix.bighorn.common.dbifc.DbGenericParameter;
import com.lorrorix.bighorn.common.dbifc.DbParameterType;
import com.lorrorix.bighorn.common.dbifc.DbUpdateAction;
import com.lorrorix.bighorn.common.ui.constants.Dimensions;
import com.lorrorix.bighorn.vehicle.config.common.VcConfig;
import com.lorrorix.bighorn.vehicle.config.japi.JAPI_CFG_IN_BEGIN_SESSION_Event;
import com.lorrorix.bighorn.vehicle.config.japi.JAPI_CFG_IN_BEGIN_TRANSACTION_Event;
import com.lorrorix.bighorn.vehicle.config.japi.JAPI_CFG_IN_COMMIT_Event;
import com.lorrorix.bighorn.vehicle.config.japi.JAPI_CFG_IN_END_SESSION_Event;
import com.lorrorix.bighorn.vehicle.config.japi.JAPI_CFG_IN_QUERY_CONFIG_Event;
import com.lorrorix.bighorn.vehicle.config.japi.JAPI_CFG_IN_QUERY_CURRENT_CONFIG_Event;
import com.lorrorix.bighorn.vehicle.config.japi.JAPI_CFG_IN_QUERY_ENTITY_Event;
import com.lorrorix.bighorn.vehicle.config.japi.JAPI_CFG_IN_QUERY_LIST_Event;
import com.lorrorix.bighorn.vehicle.config.japi.JAPI_CFG_IN_REINIT_DB_Event;
import com.lorrorix.bighorn.vehicle.config.japi.JAPI_CFG_IN_UPDATE_CHAR_Event;
import com.lorrorix.bighorn.vehicle.config.japi.JAPI_CFG_IN_UPDATE_NUMERIC_Event;
import com.lorrorix.bighorn.vehicle.config.japi.JAPI_CFG_OUT_CONFIG_Event;
import com.lorrorix.bighorn.vehicle.config.japi.JAPI_CFG_OUT_CURRENT_CONFIG_Event;
import com.lorrorix.bighorn.vehicle.config.japi.JAPI_CFG_OUT_ENTITY_Event;
import com.lorrorix.bighorn.vehicle.config.japi.JAPI_CFG_OUT_LIST_Event;
import com.lorrorix.bighorn.vehicle.config.japi.JAPI_CFG_OUT_PARAM_Event;
import com.lorrorix.common.ui.CardPanel;
import com.lorrorix.common.util.ParameterUtilities;
import com.lorrorix.communications.NavconCommunicationParameters;
import com.lorrorix.communications.NavconCommunicator;

import java.awt.Cursor;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Vector;

import javax.swing.JApplet;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

/**
 * Implements Runnable so the applet itself is the body of the worker thread started in init;
 * start, stop and destroy reach that thread only through the suspend_ and appletAlive_ flags.
 */
public class DbAdvEditApplet extends JApplet implements Runnable
{
  private static final long serialVersionUID = 1L;

	/**
	 * Holds the state codes as int constants; each value is also the index of its name in
	 * VcParamStateNames, so a new state needs a name at the same position or the transition
	 * printout in stateMachine indexes past the array.
	 */
	private class VcParamState
	{
  	/**
  	 * Entered after a request is sent; a response method, waitTimeout() or apply() moves the
  	 * machine on from here.
  	 */
  	public static final int WAIT = 				                    0;
  	public static final int BEGIN_SESSION =                         1;
  	public static final int GET_CURRENT_CONFIGURATION = 			2;
  	public static final int GET_CURRENT_CONFIGURATION_NAME = 	    3;
  	public static final int GET_CURRENT_CONFIGURATION_ETN = 		4;
  	public static final int UPDATE_PARAM_LIST = 					5;
  	/**
  	 * Resting state: the table is shown and the machine sends no request of its own until apply()
  	 * asks for APPLY_CHANGE.
  	 */
  	public static final int ENTER_PARAM_VALUE = 					6;
  	public static final int APPLY_CHANGE =       			        7;
	
  }
	
  /**
   * Indexed by the VcParamState codes and used only for the transition printout in stateMachine.
   */
  private static final String[] VcParamStateNames = {
                          "WAIT",						                                      //0
                          "BEGIN_SESSION",                                                    //1
                          "GET_CURRENT_CONFIGURATION",	                                      //2
                          "GET_CURRENT_CONFIGURATION_NAME",                                   //3
                          "GET_CURRENT_CONFIGURATION_ETN",                                    //4
                          "UPDATE_PARAM_LIST",                                                //5
                          "ENTER_PARAM_VALUE",                                                //6
                          "APPLY_CHANGE"                                                      //7
                          };

  private static final int VCCONFIG_INDEX = 2;
  
  /**
   * Worker thread running run(); it stays null when init returns before starting it, which
   * destroy() checks.
   */
  private Thread t = null;
  /**
   * While true, run() sleeps in 200 ms steps instead of stepping the state machine; set by stop()
   * and by the response methods while they apply an answer.
   */
  private boolean suspend_ = false;
  /**
   * Cleared only by destroy(); the run() loop ends when it next checks this flag.
   */
  private boolean appletAlive_ = true;
  
  /**
   * Read into every request at the moment it is sent; setSessionId can replace it.
   */
  private int sessionId_ = 0x00000303;
  /**
   * Set by responseBeginSession; destroy() and exit() send END_SESSION or REINIT_DB only once it
   * is true.
   */
  private boolean sessionOpened_ = false;
  
  /**
   * Built on the event dispatch thread in createGUI; the worker thread reads its table, buttons
   * and panels.
   */
  private DbAdvEditAppletGUI gui_;
  /**
   * Receives the communicator's incoming events; it is handed this applet when built in init.
   */
  private DbAdvEditInput2Event inp_;
  
  private String ip_ = new String();
  private short port_;
  private short portOffset_;
  private NavconCommunicationParameters navconComParams_;

  // The navcon communicator used for dbed.
  private NavconCommunicator navconCom_;

  //
  // state machine variables
  //
  private int previousState_ = VcParamState.APPLY_CHANGE;
  /**
   * Starts at BEGIN_SESSION while previousState_ starts at APPLY_CHANGE, so the first stateMachine
   * call sees a change and sends the begin-session request; any start value for previousState_
   * other than BEGIN_SESSION would do the same.
   */
  private int currentState_  = VcParamState.BEGIN_SESSION;

  //parameters required for wait/timeout
  private long                                        waitStartTime_          = System.currentTimeMillis();
  /**
   * Number of resends since the last answer; waitReset() and the warning in waitTimeout() set it
   * back to 0.
   */
  private short                                       requestAttempts_        = 0;
  /**
   * The request state to return to when waitTimeout() resends; each sending state stores itself
   * here before switching to WAIT.
   */
  private int                                         waitingState_           = VcParamState.WAIT;
  /**
   * Milliseconds a WAIT may last before a resend, 2500 unless the waitTimeout applet parameter
   * sets another value.
   */
  private short                                       waitTimeout_            = 2500;
  private short                                       waitRequestMax_         = 10;
  
  //
  //all the relevant strings for this application denoted in the codebase for the html page
  //
  private String exitpageStr;
  /**
   * Pages opened by quit(): the exit page normally, the help page when help() asks for it.
   */
  private String helppageStr;
  
  //1 instace of vcConfig has all the information required for a configuration
  private VcConfig vcConfig_ = new VcConfig();
  
  /**
   * Set by apply() and appended last in the dotted name built in APPLY_CHANGE.
   */
  private String parameterName_ = new String("");
  
  //synchronization of identfying responses for multiple asynch request
  private Vector listQueryPipe_ = new Vector();
  /**
   * Tags for outstanding entity queries: VCCONFIG for the current-configuration query, an instance
   * index for each query from UPDATE_PARAM_LIST; responseQueryEntity reads the head and removes it
   * when an answer's last record arrives.
   */
  private Vector entityQueryPipe_ = new Vector();
  
  /**
   * Next free table row; each entity answer writes its records from this row on and then advances
   * it by the record count.
   */
  private int entityQueryIndex_ = 0;
  
  /**
   * Shared by two paths: apply() stores the entity name to write, responseQueryList overwrites it
   * with each listed instance name, and responseQueryEntity writes its current value into column 2
   * of every new row.
   */
  private String instanceName_ = new String("");
  //
  // Parameter List for the current configuration
  //
  private Vector parameters_ = new Vector();
  
  //entity categories for the current configuration
  private class category
  {
    private String name_ = new String("");
    /**
     * Number of entity records counted against this category by responseQueryEntity.
     */
    private int count_ = 0;
  
    public category(String name)
    {
      name_ = name;
    }
  
    public String name()
    {
      return name_;
    }
    
    public int count()
    {
      return count_;
    }
    
    /**
     * Called once per entity record, always on the last category in categories_.
     */
    public void inc()
    {
      count_++;
    }
  }
  
  /**
   * One entry per instance name in a list answer, in arrival order; only printed in
   * ENTER_PARAM_VALUE and cleared after a successful apply.
   */
  private Vector categories_ = new Vector();
  
  /**
   * Builds the panel and adds it to the applet; init runs it on the event dispatch thread through
   * invokeAndWait, so gui_ is set before the worker thread starts.
   */
  private void createGUI()
  {
    gui_ = new DbAdvEditAppletGUI(this);
    gui_.setSize(Dimensions.WIDTH, Dimensions.HEIGHT);
    getContentPane().add(gui_);
  }
  
  /**
   * Reads the applet parameters, opens the communicator, builds the GUI and only then starts the
   * worker, because the first state-machine step already uses both the socket and gui_.
   */
  public void init()
  {
    this.setSize(Dimensions.WIDTH, Dimensions.HEIGHT);

    // the object that receives the navcon communication events.
    inp_ = new DbAdvEditInput2Event(this);

    // Get the communication parameters.
    waitTimeout_ = ParameterUtilities.getShortParameter(this, "waitTimeout", waitTimeout_);
    waitRequestMax_ = ParameterUtilities.getShortParameter(this, "waitRequestMax", waitRequestMax_);

    // getUrlParameter is given index.html as the fallback when the page leaves exitpage or
    // helppage unset.
    exitpageStr = ParameterUtilities.getUrlParameter(this, "exitpage", "index.html");
    helppageStr = ParameterUtilities.getUrlParameter(this, "helppage", "index.html");

    ip_ = ParameterUtilities.getStrParameter(this, "ip", "127.0.0.1");
    port_ = ParameterUtilities.getShortParameter(this, "port", (short)6701);
    portOffset_ = ParameterUtilities.getShortParameter(this, "portOffset", (short)0);
    
    try
    {
      navconComParams_ = new NavconCommunicationParameters(ip_, port_, portOffset_);
      navconCom_ = new NavconCommunicator(inp_, navconComParams_);
    }
    catch (Exception e)
    {
      // Either constructor may throw; Retry reruns init() from the top and so rereads every
      // parameter, while Exit leaves the page.
      Object[] os = {"Retry", "Exit"};
      if (JOptionPane.showOptionDialog(null, e.getMessage(), "Error",
          JOptionPane.YES_NO_OPTION, JOptionPane.ERROR_MESSAGE, null, os, os[0])
          == JOptionPane.YES_OPTION)
      {
        init();
      }
      else
      {
        quit();
      }
      // This call skips GUI and thread creation; after Exit t stays null and destroy() does
      // nothing, while after a successful Retry the nested init() has already done both.
      return;
    }

    try
    {
      // invokeAndWait blocks until createGUI has run on the event dispatch thread.
      SwingUtilities.invokeAndWait(new Runnable()
      {
				public void run() 
				{
					createGUI();
				}
			});
    }
    catch (Exception e)
    {
      System.out.println("DbAdvEditApplet.java - exception from creatGUI()");
      e.printStackTrace();
      errorQuit("Error creating GUI.");
    }
    // The worker thread runs this applet's own run() method.
    t = new Thread(this);
    t.start();
    
    System.out.println("init(): end");
  }

  /**
   * Resumes the run() loop paused by stop().
   */
  public void start()
  {
    System.out.println("DbLoggingApplet::start()");
    suspend_ = false;
  }

  /**
   * Pauses the state-machine steps without ending the worker thread; run() keeps sleeping 200 ms
   * at a time until start() or destroy().
   */
  public void stop()
  {
    System.out.println("DbLoggingApplet::stop()");
    suspend_ = true;
  }


  public void destroy()
  {
    System.out.println("DbLoggingApplet::destroy()");
    if (t == null) return; // init() never connected: nothing to end or close

    // The end-session request goes out while the worker is still running and before the socket is
    // closed below.
    if (sessionOpened_ && navconCom_.inxSocket().isAlive())
    {
      JAPI_CFG_IN_END_SESSION_Event event = new JAPI_CFG_IN_END_SESSION_Event();
      event.setSessionId(sessionId_);
      event.serialize(navconCom_.inxSocket(), navconCom_.outp());
    }
    // Clearing the flag ends the run() loop at its next check, and join waits for that thread to
    // finish.
    appletAlive_ = false;
    try
    {
      t.join();
    }
    catch (InterruptedException e)
    {
      Object[] os = {"Exit"};
      JOptionPane.showOptionDialog(null, "Error closing config applet: " +
          e.toString(), "Error", JOptionPane.YES_NO_OPTION,
          JOptionPane.ERROR_MESSAGE, null, os, os[0]);
    }
    // The socket is closed only after the loop has ended, so run() cannot meet the closed socket
    // and call quit() during teardown.
    if (navconCom_.inxSocket().isAlive())
    {
      navconCom_.inxSocket().close();
    }
  }


  public void quit()
  {
    quit(false);
  }


  /**
   * Navigates the browser to the help page when helpPage is true, else to the exit page; a
   * malformed URL only shows an error dialog and the applet stays on screen.
   */
  public void quit(boolean helpPage)
  {
    System.out.println("DbLoggingApplet::quit()");
    try
    {
      getAppletContext().showDocument(new URL(helpPage ? helppageStr : exitpageStr));
    }
    catch (MalformedURLException e)
    {
      Object[] os = {"Exit"};
      JOptionPane.showOptionDialog(null, "Error exiting applet: " +
          e.toString(), "Error", JOptionPane.YES_NO_OPTION,
          JOptionPane.ERROR_MESSAGE, null, os, os[0]);
    }
  }


  /**
   * Shows the message in a modal dialog with a single Exit choice, then leaves through quit()
   * whatever the user does.
   */
  private void errorQuit(String message)
  {
    Object[] os = {"Exit"};
    JOptionPane.showOptionDialog(null, message, "Error",
        JOptionPane.YES_NO_OPTION, JOptionPane.ERROR_MESSAGE, null,
        os, os[0]);
    quit();
  }


  /**
   * Modal error dialog with a single Ok choice; unlike errorQuit it returns and the applet carries
   * on.
   */
  private void error(String message)
  {
    Object[] os = {"Ok"};
    JOptionPane.showOptionDialog(null, message, "Error",
        JOptionPane.YES_NO_OPTION, JOptionPane.ERROR_MESSAGE, null,
        os, os[0]);
  }


  /**
   * Each pass waits out any suspension, stops if the socket is no longer alive, runs one
   * state-machine step, then the timeout check, then sleeps 200 ms.
   */
  public void run()
  {
    try
    {
      while (appletAlive_)
      {
        while (suspend_ && appletAlive_)
        {
          Thread.sleep(200);
        }

        // A dead socket ends the loop for good; nothing here reconnects.
        if (!navconCom_.inxSocket().isAlive())
        {
          System.out.println("Applet needs to quit because of socket error.");
          quit();
          break;
        }

        stateMachine();

        // Runs after stateMachine, so the timer is checked only once stateMachine has processed
        // the entry into WAIT and set its start time.
        waitTimeout();

        Thread.sleep(200);
      }
    }
    catch (InterruptedException e)
    {
      // An interrupted sleep ends the worker and sends the user to the exit page.
      errorQuit("Error in run method");
    }
  }

  /////////////////////////////////////////
  //
  // This is the primary state machine for this application. It will handle
  // the responses coming from the backend DB in order.
  //
  /////////////////////////////////////////
  private void stateMachine()
  {
    // Work happens only on a state change: each state's action runs once on entry, and a state is
    // re-entered only when waitTimeout() resets previousState_ to WAIT. Example: on the first pass
    // BEGIN_SESSION sends its request and sets WAIT; the next pass enters WAIT and starts the
    // timer.
    if (previousState_ != currentState_)  //state change
    {
    	//print out the state....for debugging only
    	System.out.print(VcParamStateNames[previousState_] + " ==> " + VcParamStateNames[currentState_] + "\n");
    	// Recorded before the switch, so a state that sets currentState_ inside the switch is seen
    	// as a new change on the next pass.
    	previousState_ = currentState_;

      	switch(currentState_)
      	{   	  
      	case VcParamState.WAIT:
      	
      		
        	// Start of the wait that waitTimeout() measures.
        	waitStartTime_ = System.currentTimeMillis( );
        	SwingUtilities.invokeLater(new showCard(gui_.infoPanel(), DbAdvEditDataPage.PLEASE_WAIT_PAGE));
        	break;
      	case VcParamState.BEGIN_SESSION:
      		{
        		JAPI_CFG_IN_BEGIN_SESSION_Event event = new JAPI_CFG_IN_BEGIN_SESSION_Event();
        		event.setSessionId(sessionId_);
        		// The wait cursor stays until ENTER_PARAM_VALUE restores the default one.
        		setCursor(new Cursor(Cursor.WAIT_CURSOR));
        		// Remembered so waitTimeout() can re-enter this state and send the request again.
        		waitingState_ = currentState_;
        		currentState_ = VcParamState.WAIT;
        		event.serialize(navconCom_.inxSocket(), navconCom_.outp());
      		}
        	break;
      	case VcParamState.GET_CURRENT_CONFIGURATION:
      		{
   				// Tags the coming entity answer as the configuration's own record, from which
   				// responseQueryEntity fills the instance names and ETNs and then moves to
   				// GET_CURRENT_CONFIGURATION_NAME.
   				entityQueryPipe_.add(new Integer(VcConfig.VCCONFIG));
   				JAPI_CFG_IN_QUERY_CURRENT_CONFIG_Event event = new JAPI_CFG_IN_QUERY_CURRENT_CONFIG_Event();
   				event.setSessionId(sessionId_);
   				event.request().setEntityType(2);
   				waitingState_ = currentState_;
        		currentState_ = VcParamState.WAIT;
   				event.serialize(navconCom_.inxSocket(), navconCom_.outp());
      		}
        	break;

      	case VcParamState.GET_CURRENT_CONFIGURATION_NAME:
      		{
        		// The VCCONFIG tag makes responseQueryList look for the record whose entity index
        		// matches the current configuration.
        		listQueryPipe_.add(new Integer(VcConfig.VCCONFIG));
        		JAPI_CFG_IN_QUERY_LIST_Event event = new JAPI_CFG_IN_QUERY_LIST_Event();
        		event.setSessionId(sessionId_);
        		// Lists the VcConfig entities; responseQueryList keeps the one whose entity index
        		// was stored from the current-config answer.
        		event.request().setEntityName("VcConfig".getBytes());
        		waitingState_ = currentState_;
        		currentState_ = VcParamState.WAIT;
        		event.serialize(navconCom_.inxSocket(), navconCom_.outp());
      		}
        	break;
        	
      	case VcParamState.GET_CURRENT_CONFIGURATION_ETN:
      	{
        	JAPI_CFG_IN_QUERY_CONFIG_Event event = new JAPI_CFG_IN_QUERY_CONFIG_Event();
        	event.setSessionId(sessionId_);
        	// Asks for the configurations under the VcConfig parent; responseQueryConfig keeps the
        	// name whose entity type matches the one stored from the list answer and then moves on
        	// to UPDATE_PARAM_LIST.
        	event.request().setParentName("VcConfig".getBytes());
        	waitingState_ = currentState_;
        	currentState_ = VcParamState.WAIT;
        	event.serialize(navconCom_.inxSocket(), navconCom_.outp());
      	}
            break;
           
      	case VcParamState.UPDATE_PARAM_LIST:
      	
        	// Sends one entity query per instance back to back and never enters WAIT, so these
        	// requests are not resent; their answers fill the table while the state is already
        	// ENTER_PARAM_VALUE.
        	for (int i=0; i<vcConfig_.instancesETN().size(); i=i+1)
        	{
        		Integer integer = new Integer(i);
        		
        		// The same index tags both pipes, so list and entity answers are matched to
        		// instance i in request order.
        		listQueryPipe_.add(integer);
          		entityQueryPipe_.add(integer);
          		String dottedName = new String("");
          		// Example: ETN "E" and instance name "A" give the query name "E.A"; instancesName
          		// must hold at least as many entries as instancesETN.
          		dottedName = dottedName.concat((String)vcConfig_.instancesETN().elementAt(i));
          		dottedName = dottedName.concat(".");
          		dottedName = dottedName.concat((String)vcConfig_.instancesName().elementAt(i));
         	    
          		System.out.println("Query Entity Request: dottedName = " + dottedName);
            
          		JAPI_CFG_IN_QUERY_ENTITY_Event event = new JAPI_CFG_IN_QUERY_ENTITY_Event();
          		event.setSessionId(sessionId_);
          		event.request().setName(dottedName.getBytes());
          		event.serialize(navconCom_.inxSocket(), navconCom_.outp());
        	}

      		// Goes straight to the parameter page; the state is not WAIT, so the timer stays idle.
      		currentState_ = VcParamState.ENTER_PARAM_VALUE;
      		break;
      		
      	case VcParamState.ENTER_PARAM_VALUE:
      		// Shows the parameter page and, if a row is already selected, re-enables Apply, which
      		// APPLY_CHANGE disabled.
      		SwingUtilities.invokeLater(new showCard(gui_.infoPanel(), DbAdvEditDataPage.PARAM_PAGE));

      		setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
      		if(gui_.dataTable().getSelectedRow()!=-1)
      		{
      			SwingUtilities.invokeLater(new setEnabled(gui_.applyBtn(), true));
      		}
      		// The printed counts cover only the answers that arrived before this state was
      		// entered.
      		System.out.println("Total items: " + entityQueryIndex_);
      		for (int i=0; i<categories_.size(); i=i+1)
      		{
      			category category = (category)categories_.elementAt(i);
      			System.out.println("Total " + category.name() + " items: " + category.count());
      		}
      		break;
      		
      	case VcParamState.APPLY_CHANGE:
      	{
      		// Cleared only when the typed value fails to parse; any other outcome, including a
      		// type with no case below, reloads the whole table.
      		boolean bFound = true;
      		
      		setCursor(new Cursor(Cursor.WAIT_CURSOR));
      		// Apply stays disabled until ENTER_PARAM_VALUE finds a selected row or itemSelected()
      		// enables it.
      		SwingUtilities.invokeLater(new setEnabled(gui_.applyBtn(), false));

      		//Build out the dot notation
      		String dottedName = new String("");

      		// Takes the first instance, in this order, whose stored name equals instanceName_ and
      		// builds ETN.instance.parameter; for example controllerETN "E", controllerName "A" and
      		// parameter "p" give "E.A.p". When no name matches, dottedName stays empty and is sent
      		// that way.
      		if(instanceName_.compareTo( vcConfig_.vehicleName()) == 0)
		    {
		    	dottedName = dottedName.concat(vcConfig_.vehicleETN());
		    	dottedName = dottedName.concat(".");
		    	dottedName = dottedName.concat(vcConfig_.vehicleName());
		    	dottedName = dottedName.concat(".");
		    	dottedName = dottedName.concat(parameterName_);
			}
			else if(instanceName_.compareTo( vcConfig_.controllerName()) == 0)
			{
		    	dottedName = dottedName.concat(vcConfig_.controllerETN());
		    	dottedName = dottedName.concat(".");
		    	dottedName = dottedName.concat(vcConfig_.controllerName());
		    	dottedName = dottedName.concat(".");
		    	dottedName = dottedName.concat(parameterName_);
			}
			else if(instanceName_.compareTo( vcConfig_.calibrationName()) == 0)
			{
		    	dottedName = dottedName.concat(vcConfig_.calibrationETN());
		    	dottedName = dottedName.concat(".");
		    	dottedName = dottedName.concat(vcConfig_.calibrationName());
		    	dottedName = dottedName.concat(".");
		    	dottedName = dottedName.concat(parameterName_);
			}
			else if(instanceName_.compareTo( vcConfig_.measName()) == 0)
			{
		    	dottedName = dottedName.concat(vcConfig_.measETN());
		    	dottedName = dottedName.concat(".");
		    	dottedName = dottedName.concat(vcConfig_.measName());
		    	dottedName = dottedName.concat(".");
		    	dottedName = dottedName.concat(parameterName_);
			}
			else if(instanceName_.compareTo( vcConfig_.steerMeasName()) == 0)
			{
		    	dottedName = dottedName.concat(vcConfig_.steerMeasETN());
		    	dottedName = dottedName.concat(".");
		    	dottedName = dottedName.concat(vcConfig_.steerMeasName());
		    	dottedName = dottedName.concat(".");
		    	dottedName = dottedName.concat(parameterName_);
			}
			else if(instanceName_.compareTo( vcConfig_.steerOutName()) == 0)
			{
		    	dottedName = dottedName.concat(vcConfig_.steerOutETN());
		    	dottedName = dottedName.concat(".");
		    	dottedName = dottedName.concat(vcConfig_.steerOutName());
		    	dottedName = dottedName.concat(".");
		    	dottedName = dottedName.concat(parameterName_);
			}
			else if(instanceName_.compareTo( vcConfig_.jobName()) == 0)
			{
		    	dottedName = dottedName.concat(vcConfig_.jobETN());
		    	dottedName = dottedName.concat(".");
		    	dottedName = dottedName.concat(vcConfig_.jobName());
		    	dottedName = dottedName.concat(".");
		    	dottedName = dottedName.concat(parameterName_);
			}
			else if(instanceName_.compareTo( vcConfig_.implementName()) == 0)
			{
		    	dottedName = dottedName.concat(vcConfig_.implementETN());
		    	dottedName = dottedName.concat(".");
		    	dottedName = dottedName.concat(vcConfig_.implementName());
		    	dottedName = dottedName.concat(".");
		    	dottedName = dottedName.concat(parameterName_);
			}
			else if(instanceName_.compareTo( vcConfig_.simVehicleName()) == 0)
			{
		    	dottedName = dottedName.concat(vcConfig_.simVehicleETN());
		    	dottedName = dottedName.concat(".");
		    	dottedName = dottedName.concat(vcConfig_.simVehicleName());
		    	dottedName = dottedName.concat(".");
		    	dottedName = dottedName.concat(parameterName_);
			}
			else if(instanceName_.compareTo( vcConfig_.controlDataName()) == 0)
			{
		    	dottedName = dottedName.concat(vcConfig_.controlDataETN());
		    	dottedName = dottedName.concat(".");
		    	dottedName = dottedName.concat(vcConfig_.controlDataName());
		    	dottedName = dottedName.concat(".");
		    	dottedName = dottedName.concat(parameterName_);
			}
      		
	      		// Needs a selected row, because getSelectedRow returning -1 makes elementAt throw.
	      		switch(((DbGenericParameter)parameters_.elementAt(gui_.dataTable().getSelectedRow())).parameterType())
	      		{
	      		// A parse failure runs break inside the catch, which leaves the whole switch with
	      		// nothing sent.
	      		case DbParameterType.DB_PARAMTYPE_REAL:
	      			{
	      			
		      			double VALUE;
		      			try
		      			{
			      			VALUE = Double.parseDouble(gui_.paramTextField().getText());  
		      			}
		      			catch(NumberFormatException el)
		      			{
		      				System.out.println(el.toString());
		      				error("Please enter a valid decimal number");
		      				bFound = false;
		      				break;
		      			}
		      			// The same update event is serialized twice inside one transaction, first
		      			// as DB_INSERT and then as DB_UPDATE, between the begin-transaction and
		      			// commit signals.
		      			JAPI_CFG_IN_UPDATE_NUMERIC_Event event = new JAPI_CFG_IN_UPDATE_NUMERIC_Event();
			      		event.setSessionId(sessionId_);
			      		event.request().setAction(DbUpdateAction.DB_INSERT);
		    			event.request().setName(dottedName.getBytes());
		    			System.out.println("UpdateNumeric request: dottedName = " + dottedName);
		    			event.request().setValue(VALUE);
	
		    			//send the update
		      			JAPI_CFG_IN_BEGIN_TRANSACTION_Event.signal(sessionId_, navconCom_.inxSocket(), navconCom_.outp());
			      		event.serialize(navconCom_.inxSocket(), navconCom_.outp());
		    			event.request().setAction(DbUpdateAction.DB_UPDATE);
		    			event.serialize(navconCom_.inxSocket(),navconCom_.outp());
			      		//send the commit
		    			JAPI_CFG_IN_COMMIT_Event.signal(sessionId_, navconCom_.inxSocket(), navconCom_.outp());

			      		break;
	      			}
	      		// Same sequence as the real case, but the text must parse as an int, so "2.5" or a
	      		// value beyond the int range is rejected.
	      		case DbParameterType.DB_PARAMTYPE_INT:
	      			{

		      			int VALUE;
		      			try
		      			{
			      			VALUE = Integer.parseInt(gui_.paramTextField().getText());  
		      			}
		      			catch(NumberFormatException el)
		      			{
		      				System.out.println(el.toString());
		      				error("Please enter a valid integer");
		      				bFound = false;
		      				break;
		      			}
		      			JAPI_CFG_IN_UPDATE_NUMERIC_Event event = new JAPI_CFG_IN_UPDATE_NUMERIC_Event();
		      			event.setSessionId(sessionId_);
			      		event.request().setAction(DbUpdateAction.DB_INSERT);
		    			event.request().setName(dottedName.getBytes());
		    			System.out.println("UpdateNumeric request: dottedName = " + dottedName);
		    			event.request().setValue(VALUE);

		    			//send the update
		    			JAPI_CFG_IN_BEGIN_TRANSACTION_Event.signal(sessionId_, navconCom_.inxSocket(), navconCom_.outp());
			      		event.serialize(navconCom_.inxSocket(), navconCom_.outp());
			      		event.request().setAction(DbUpdateAction.DB_UPDATE);
			      		event.serialize(navconCom_.inxSocket(),navconCom_.outp());
			      		//send the commit
		    			JAPI_CFG_IN_COMMIT_Event.signal(sessionId_, navconCom_.inxSocket(), navconCom_.outp());
			      		break;
	      			}
	      		// Any text is accepted: its bytes in the platform's default charset become the
	      		// value.
	      		case DbParameterType.DB_PARAMTYPE_CHAR:
	      			{
		      			
  		    			JAPI_CFG_IN_UPDATE_CHAR_Event event = new JAPI_CFG_IN_UPDATE_CHAR_Event();
  		    			event.setSessionId(sessionId_);
  		    			event.request().setAction(DbUpdateAction.DB_INSERT);
  		    			event.request().setName(dottedName.getBytes());
  		    			System.out.println("UpdateChar request: dottedName = " + dottedName);
  		    			event.request().setValue(gui_.paramTextField().getText().getBytes());

  		    			//send the update
  		    			JAPI_CFG_IN_BEGIN_TRANSACTION_Event.signal(sessionId_, navconCom_.inxSocket(), navconCom_.outp());
  		    			event.serialize(navconCom_.inxSocket(), navconCom_.outp());
  		    			event.request().setAction(DbUpdateAction.DB_UPDATE);
  		    			event.serialize(navconCom_.inxSocket(),navconCom_.outp());
  		    			//send the commit
  		    			JAPI_CFG_IN_COMMIT_Event.signal(sessionId_, navconCom_.inxSocket(), navconCom_.outp());
  		    			break;
	      			}
	      		// Other types send nothing, yet bFound stays true, so the table is still reloaded.
	      		default:
	      		{
	      			break;
	      		}
	      			
	      		}
      		
      		// After a sent change every cached list is emptied and the parameters are queried
      		// again, so the table shows the values now stored.
      		if(bFound == true)
      		{
      			//clear out all the stored parameters
      			SwingUtilities.invokeLater(new removeAll(gui_.dataTable()));
	      		listQueryPipe_.clear();
	    	  	entityQueryPipe_.clear();
	    	  	entityQueryIndex_ = 0;
	    	  	parameters_.removeAllElements();
	
	    	  	
	    	  	categories_.clear();

	    	  	//reenumerate the parameters
	    	  	currentState_ = VcParamState.UPDATE_PARAM_LIST;
      		}
      		else
      		{
	    	  	// A parse failure keeps the cache and returns to the editing page so the user can
	    	  	// correct the value.
	    	  	currentState_ = VcParamState.ENTER_PARAM_VALUE;
      		}
      		
      	}
    	break;

      default:
        break;

      }
    }
  }

  // If no response is seen during a wait state, the wait timer
  // resends the last request.

  private void waitTimeout()
  {
    // Acts only once stateMachine has entered WAIT. After waitTimeout_ ms it points currentState_
    // back at the request state and sets previousState_ to WAIT, which makes the next step resend.
    // With the default 2500 ms and 200 ms passes, the resend comes on the first pass at least 2500
    // ms after the wait began.
    if( previousState_ == VcParamState.WAIT && currentState_ == VcParamState.WAIT)
    {
        if ((System.currentTimeMillis( ) - waitStartTime_) >= waitTimeout_)
        {
          currentState_ = waitingState_;
          previousState_ = VcParamState.WAIT;
          requestAttempts_++;
          System.out.println("Wait timeout (" + Integer.toString(waitTimeout_) + "ms) Resend request (attempt " + Integer.toString( requestAttempts_) + ").................");
          waitStartTime_ = System.currentTimeMillis();
        }
      // On the fifth resend without an answer a modal warning appears on the worker thread, which
      // holds up further steps until it is closed, and the count starts again.
      if(requestAttempts_ >= 5)
      {
        //No response from the ESC.  Warn the user
        JOptionPane.showMessageDialog(null, "No response from esc", "Error", JOptionPane.ERROR_MESSAGE);
        waitStartTime_ = System.currentTimeMillis();
        requestAttempts_ = 0;
      }
    }
  }
  
  /**
   * Called at the start of every response method, so an answer restarts the timer and clears the
   * resend count.
   */
  private void waitReset( )
  {
    waitStartTime_ = System.currentTimeMillis();
    requestAttempts_ = 0;
  }
  
  //////////////////////////////
  //
  //public interface methods
  //
  /////////////////////////////

  public void itemSelected()
  {
	  
	  // Enables Apply on the event dispatch thread once a table row is chosen.
	  SwingUtilities.invokeLater(new setEnabled(gui_.applyBtn(), true));
  }
  
  /**
   * Stores the parameter and entity names and asks for APPLY_CHANGE, which the worker runs on its
   * next pass; that state looks up the selected row's parameter type.
   */
  public void apply(String parameterName, String entityName)
  {
	  parameterName_ = parameterName;
	  instanceName_ = entityName;
	  currentState_ = VcParamState.APPLY_CHANGE;
  }
  
  public void exit()
  {
	  // Shows the please-wait page by calling run() directly on the calling thread rather than
	  // posting it.
	  new showCard(gui_.infoPanel(), DbAdvEditDataPage.PLEASE_WAIT_PAGE).run();

	  // Asks the database to reinitialise if a session is open, then goes to the exit page; the
	  // session itself is not ended here.
	  if (sessionOpened_ && navconCom_.inxSocket().isAlive())
	  {
		  JAPI_CFG_IN_REINIT_DB_Event event = new JAPI_CFG_IN_REINIT_DB_Event();
		  event.serialize(navconCom_.inxSocket(),navconCom_.outp());
	  }
	  quit();
  }
  
  /**
   * Sends the browser to the help page through quit(true).
   */
  public void help()
  {
	  quit(true);
  }
    
  //////////////////////////////
  //
  //classes posted to the event dispatch thread
  //
  /////////////////////////////
  private class showCard implements Runnable
  {
	  /**
	   * This and the Runnables below carry a target and a value so the worker thread can post
	   * Swing changes with invokeLater instead of touching components itself.
	   */
	  CardPanel cardPanel_;
	  int card_;
	  
	  public showCard(CardPanel cardPanel, int card)
	  {
		  cardPanel_ = cardPanel;
		  card_ = card;
	  }
	  
	  /**
	   * Records the card in the GUI, then shows it by looking up its name in
	   * DbAdvEditDataPage.NAMES through the recorded index.
	   */
	  public void run()
	  {
	  	gui_.setInfoCard(card_);
	  	cardPanel_.showCard(DbAdvEditDataPage.NAMES[gui_.infoCard()]);
	  }
  }
  
  /**
   * Sets a label's text on the event dispatch thread.
   */
  private class setText implements Runnable
  {
	  JLabel label_;
	  String value_;
	  
	  public setText(JLabel label, String text)
	  {
		  label_ = label;
		  value_ = text;
	  }
	  
	  public void run()
	  {
		  label_.setText(value_);
	  }
  }
  
  /**
   * Enables or disables a component on the event dispatch thread.
   */
  private class setEnabled implements Runnable
  {
	  JComponent widget_;
	  boolean value_;
	  
	  public setEnabled(JComponent widget, boolean state)
	  {
		  widget_ = widget;
		  value_ = state;
	  }
	  
	  public void run()
	  {
		  widget_.setEnabled(value_);
	  }
  }
  
  /**
   * Empties the table on the event dispatch thread.
   */
  private class removeAll implements Runnable
  {
	  DbAdvEditTable table_;
	  
	  public removeAll(DbAdvEditTable table)
	  {
		  table_ = table;
	  }
	  
	  public void run()
	  {
		  table_.removeAll();
	  }
  }
  
  /**
   * The constructor takes the value before row and column; run() passes them to the table as
   * value, row, column.
   */
  private class setValueAt implements Runnable
  {
	  DbAdvEditTable table_;
	  int row_;
	  int column_;
	  Object value_;
	  
	  public setValueAt(DbAdvEditTable table, Object value, int row, int column )
	  {
		  table_ = table;
		  row_ = row;
		  column_ = column;
		  value_ = value;
	  }
	  
	  public void run()
	  {
		  table_.setValueAt(value_, row_, column_);
	  }
  }
  
  //////////////////////////////////////////
  // Engineering Service Center API response methods.
  //////////////////////////////////////////
  public void responseBeginSession()
  {
    // Marks the session open so destroy() and exit() will close or reset it, and moves on to
    // querying the current configuration.
    sessionOpened_ = true;
    currentState_ = VcParamState.GET_CURRENT_CONFIGURATION;
    waitReset();
  }
  
  //get EntityIndex
  
	public void responseQueryCurrentConfig(JAPI_CFG_OUT_CURRENT_CONFIG_Event event)
	{
		// suspend_ is raised while the answer is applied so the run() loop, at its next check,
		// pauses; clearing it at the end resumes the loop even if stop() had set it meanwhile.
		suspend_ = true;
		//reset wait values
		waitReset();
	
		//Set the entity we want
		vcConfig_.setEntityIndex(event.record().entityIndex());
  	
		suspend_ = false;
	}
	
	public void responseQueryList(JAPI_CFG_OUT_LIST_Event event)
	{
	    suspend_ = true;
		//reset wait values
		waitReset();
		
		// The tag at the head of listQueryPipe_ says which request this answers: VCCONFIG for the
		// configuration-name query, otherwise an instance index pushed in UPDATE_PARAM_LIST.
		// Answers are matched to requests in the order they were queued.
		if(((Integer)listQueryPipe_.firstElement()).intValue() == VcConfig.VCCONFIG) //Configuration name
		{
			// Scans every record up to the one flagged last. Example: three records with entity
			// indexes 4, 7 and 9, a stored index of 7 and the last flag on the third: the second
			// record's name is kept, then the tag is popped and the state moves to
			// GET_CURRENT_CONFIGURATION_ETN.
			for (int i=0; i < event.count(); i=i+1)
			{
				if (event.record()[i].entityIndex() == vcConfig_.entityIndex())
				{
					vcConfig_.setName(new String(event.record()[i].name()));
					vcConfig_.setEntityType(event.record()[i].entityType());
					SwingUtilities.invokeLater(new setText	(gui_.currentConfigLabel(), 
															"Current Configuration: " + vcConfig_.name()));
				}
				// An answer without a record flagged last leaves the tag queued and the state
				// unchanged, so a further answer for the same query is expected.
				if(event.record()[i].last() == 1)
				{
					listQueryPipe_.remove(0);
					currentState_ = VcParamState.GET_CURRENT_CONFIGURATION_ETN;
					break;
				}
			}
		}
		else
		{
			// Every listed name becomes a category and the current instanceName_; the tag is
			// popped only on the record flagged last.
			for (int i=0; i < event.count(); i=i+1)
			{
				instanceName_ = new String(event.record()[i].name());
				categories_.add(new category(instanceName_));
				if(event.record()[i].last() == 1)
				{
					listQueryPipe_.remove(0);
				}
			}
		}

		suspend_ = false;
	}

	public void responseQueryConfig(JAPI_CFG_OUT_CONFIG_Event event)
	{
	  suspend_ = true;
		//reset wait values
		waitReset();
		
		// The record whose entity type equals the one stored from the list answer gives the type
		// name, which is appended to the configuration label as " / name".
		for (int i=0; i<event.count(); i=i+1)
		{
			if(event.record()[i].entityType() == vcConfig_.entityType())
			{
				vcConfig_.setEntityTypeName(new String(event.record()[i].name()));
				SwingUtilities.invokeLater(new setText(gui_.currentConfigLabel(), 
															gui_.currentConfigLabel().getText() + " / " + vcConfig_.entityTypeName()));
			}
			if(event.record()[i].last() == 1)
			{
			  
			  // The last record ends the start-up queries and starts the parameter enumeration.
			  currentState_ = VcParamState.UPDATE_PARAM_LIST;
			  break;
			}
		}
		suspend_ = false;
	}	
	
	public void responseQueryParam(JAPI_CFG_OUT_PARAM_Event event)
	{
		suspend_ = true;
		//reset wait values
		waitReset();
		
		// Only the first record is used, and it replaces the parameter cached for the selected
		// row; a row must be selected, since setElementAt rejects index -1.
		DbGenericParameter parameter = event.record()[0];

	    int index = gui_.dataTable().getSelectedRow();
	    parameters_.setElementAt(parameter, index);
	    
	    // Column 1 shows the value; for INT the numeric value is truncated by the int cast, so 3.9
	    // shows as 3.
	    switch(parameter.parameterType())
	    {
	       case DbParameterType.DB_PARAMTYPE_UNKNOWN:
	    	   SwingUtilities.invokeLater(new setValueAt(gui_.dataTable(), "Unknown Type", index, 1));
	    	   break;
	       case DbParameterType.DB_PARAMTYPE_REAL:
	    	   SwingUtilities.invokeLater(new setValueAt(gui_.dataTable(), Double.toString(parameter.parameterValue()), index, 1));
	    	   break;
	       case DbParameterType.DB_PARAMTYPE_INT:
	    	   SwingUtilities.invokeLater(new setValueAt(gui_.dataTable(), Integer.toString((int)parameter.parameterValue()),index, 1));
              break;
	       case DbParameterType.DB_PARAMTYPE_CHAR:
	    	   SwingUtilities.invokeLater(new setValueAt(gui_.dataTable(), new String(parameter.parameterValueStr()), index, 1));
	    	   break;
	       default:
	    	   break;
	    }
	    // Returns to the editing state whether or not the type had a case.
	    currentState_ = VcParamState.ENTER_PARAM_VALUE;
		suspend_ = false;
	}
	
	public void responseQueryEntity(JAPI_CFG_OUT_ENTITY_Event event)
	{
		//reset wait values
		waitReset();
		
		// Always 0 here, so row entityQueryIndex_+i-first is simply entityQueryIndex_+i.
		int first=0;
		
		
		// The VCCONFIG tag marks the entity answer to GET_CURRENT_CONFIGURATION, whose records give
		// the instance names and ETNs of the configuration. Any other tag is an instance index
		// from UPDATE_PARAM_LIST.
		if(((Integer)entityQueryPipe_.firstElement()).intValue() == VcConfig.VCCONFIG)//config parameter
		{
			// Each record's name selects which instance name or ETN of vcConfig_ its string value
			// fills; names that match none of these are ignored.
			for (int i=first; i<event.count(); i=i+1)
			{
				if("VEHICLE".compareTo(new String(event.record()[i].name())) == 0)
				{
					vcConfig_.setVehicleName(new String(event.record()[i].parameterValueStr()));
				}
				if("CONTROLLER".compareTo(new String(event.record()[i].name())) == 0)
				{
					vcConfig_.setControllerName(new String(event.record()[i].parameterValueStr()));
				}
				if("CALIBRATION".compareTo(new String(event.record()[i].name())) == 0)
				{
					vcConfig_.setCalibrationName(new String(event.record()[i].parameterValueStr()));
				}
				if("MEAS".compareTo(new String(event.record()[i].name())) == 0)
				{
					vcConfig_.setMeasName(new String(event.record()[i].parameterValueStr()));
				}
				if("STEERMEAS".compareTo(new String(event.record()[i].name())) == 0)
				{
					vcConfig_.setSteerMeasName(new String(event.record()[i].parameterValueStr()));
				}
				if("STEEROUT".compareTo(new String(event.record()[i].name())) == 0)
				{
					vcConfig_.setSteerOutName(new String(event.record()[i].parameterValueStr()));
				}
				if("JOB".compareTo(new String(event.record()[i].name())) == 0)
				{
					vcConfig_.setJobName(new String(event.record()[i].parameterValueStr()));
				}
				if("IMPLEMENT".compareTo(new String(event.record()[i].name())) == 0)
				{
					vcConfig_.setImplementName(new String(event.record()[i].parameterValueStr()));
				}
				if("SIMVEHICLE".compareTo(new String(event.record()[i].name())) == 0)
				{
					vcConfig_.setSimVehicleName(new String(event.record()[i].parameterValueStr()));
				}
				if("CONTROLDATA".compareTo(new String(event.record()[i].name())) == 0)
				{
					vcConfig_.setControlDataName(new String(event.record()[i].parameterValueStr()));
				}
				if("VEHICLE_ETN".compareTo(new String(event.record()[i].name())) == 0)
				{
					vcConfig_.setVehicleETN(new String(event.record()[i].parameterValueStr()));
				}
				if("CONTROLLER_ETN".compareTo(new String(event.record()[i].name())) == 0)
				{
					vcConfig_.setControllerETN(new String(event.record()[i].parameterValueStr()));
				}
				if("CALIBRATION_ETN".compareTo(new String(event.record()[i].name())) == 0)
				{
					vcConfig_.setCalibrationETN(new String(event.record()[i].parameterValueStr()));
				}
				if("MEAS_ETN".compareTo(new String(event.record()[i].name())) == 0)
				{
					vcConfig_.setMeasETN(new String(event.record()[i].parameterValueStr()));
				}
				if("STEERMEAS_ETN".compareTo(new String(event.record()[i].name())) == 0)
				{
					vcConfig_.setSteerMeasETN(new String(event.record()[i].parameterValueStr()));
				}
				if("STEEROUT_ETN".compareTo(new String(event.record()[i].name())) == 0)
				{
					vcConfig_.setSteerOutETN(new String(event.record()[i].parameterValueStr()));
				}
				if("JOB_ETN".compareTo(new String(event.record()[i].name())) == 0)
				{
					vcConfig_.setJobETN(new String(event.record()[i].parameterValueStr()));
				}
				if("IMPLEMENT_ETN".compareTo(new String(event.record()[i].name())) == 0)
				{
					vcConfig_.setImplementETN(new String(event.record()[i].parameterValueStr()));
				}
				if("SIMVEHICLE_ETN".compareTo(new String(event.record()[i].name())) == 0)
				{
					vcConfig_.setSimVehicleETN(new String(event.record()[i].parameterValueStr()));
				}
				if("CONTROLDATA_ETN".compareTo(new String(event.record()[i].name())) == 0)
				{
					vcConfig_.setControlDataETN(new String(event.record()[i].parameterValueStr()));
				}
				
				// On the record flagged last the tag is popped and the state moves to
				// GET_CURRENT_CONFIGURATION_NAME; the loop still goes through any records after
				// it.
				if(event.record()[i].last() == 1)
				{
		    	  	entityQueryPipe_.remove(0);
		    	  	currentState_ = VcParamState.GET_CURRENT_CONFIGURATION_NAME;
				}
			}
		}
		else										//entity parameter
		{
			for (int i=first; i<event.count(); i=i+1)
			{
				// Each record is appended to parameters_; parameters_ and entityQueryIndex_ are
				// reset together after an apply, so a parameter's position there follows its table
				// row.
				DbGenericParameter parameter = event.record()[i];
		    	  
			    parameters_.add(parameter);
			    ((category)categories_.lastElement()).inc( );
			    // Example: with entityQueryIndex_ at 12 and three records, rows 12, 13 and 14 are
			    // written and the index becomes 15 after the loop.
			    SwingUtilities.invokeLater(new setValueAt(gui_.dataTable(), new String(parameter.name()), entityQueryIndex_+i-first, 0));
						
			    switch(parameter.parameterType())
			    {
			    	case DbParameterType.DB_PARAMTYPE_UNKNOWN:
			    		SwingUtilities.invokeLater(new setValueAt(gui_.dataTable(), "Unknown Type", entityQueryIndex_+i-first, 1));
			    		break;
			    	case DbParameterType.DB_PARAMTYPE_REAL:
              SwingUtilities.invokeLater(new setValueAt(gui_.dataTable(), Double.toString(parameter.parameterValue()), entityQueryIndex_+i-first, 1));
              break;
			    	case DbParameterType.DB_PARAMTYPE_INT:
              SwingUtilities.invokeLater(new setValueAt(gui_.dataTable(), Integer.toString((int)parameter.parameterValue()), entityQueryIndex_+i-first, 1));
              break;
			    	case DbParameterType.DB_PARAMTYPE_CHAR:
              SwingUtilities.invokeLater(new setValueAt(gui_.dataTable(), new String(parameter.parameterValueStr()), entityQueryIndex_+i-first, 1));
              break;
			    	default:
			    		break;
			    }
			
			    // Column 2 takes whatever instanceName_ holds now, which is the last name from a
			    // list answer or the entity passed to apply().
			    SwingUtilities.invokeLater(new setValueAt(gui_.dataTable(), instanceName_, entityQueryIndex_+i-first, 2));
			      		
			    // Only the record flagged last pops the head tag; popping the tag equal to
			    // VcConfig.CONTROLDATA sets ENTER_PARAM_VALUE.
			    if(parameter.last() == 1)
			    {
			    	//remove and check the type
			    	if (((Integer)entityQueryPipe_.remove(0)).intValue() == VcConfig.CONTROLDATA)
			    	{
			    		currentState_ = VcParamState.ENTER_PARAM_VALUE;
			    	}
			    }
			}

			entityQueryIndex_ += event.count() - first;
		}

	}
  
	/**
	 * Gives other classes the communicator created in init; it is null until init has built it.
	 */
	public NavconCommunicator navconCom()
	{
		return navconCom_;
	}
	
  //////////////////////////////////////////
  ///
  ///public interface methods
  ///
  //////////////////////////////////////////
  public void setSessionId(int sessionId)
  { 
    // Replaces the id read by each later request; requests already sent carried the old one.
    sessionId_ = sessionId; 
  }
}
