/*
 * Runs an applet that connects to a navcon server, steps through a fixed chain of configuration
 * requests, and then shows the database change log as one table per entity type. A background
 * thread runs the state machine about every 200 ms. Each request state sends one message and
 * switches to WAIT, and the public response methods move currentState_ to the next request state.
 * waitTimeout re-enters the last request state when no reply comes within waitTimeout_ ms. Log
 * records are grouped into log_ as they arrive. The DONE state turns each group into a DbLogGUI,
 * and every Swing change is queued onto the event thread through the small Runnable classes.
 */
package com.lorrorix.bighorn.vehicle.config.db.logging;

import com.lorrorix.bighorn.common.dbifc.DbLog;
import com.lorrorix.bighorn.common.dbifc.DbParameterType;
import com.lorrorix.bighorn.common.ui.constants.Dimensions;
import com.lorrorix.bighorn.vehicle.config.common.VcConfig;
import com.lorrorix.bighorn.vehicle.config.japi.JAPI_CFG_IN_BEGIN_SESSION_Event;
import com.lorrorix.bighorn.vehicle.config.japi.JAPI_CFG_IN_END_SESSION_Event;
import com.lorrorix.bighorn.vehicle.config.japi.JAPI_CFG_IN_QUERY_CONFIG_Event;
import com.lorrorix.bighorn.vehicle.config.japi.JAPI_CFG_IN_QUERY_CURRENT_CONFIG_Event;
import com.lorrorix.bighorn.vehicle.config.japi.JAPI_CFG_IN_QUERY_LIST_Event;
import com.lorrorix.bighorn.vehicle.config.japi.JAPI_CFG_IN_QUERY_LOG_Event;
import com.lorrorix.bighorn.vehicle.config.japi.JAPI_CFG_OUT_CONFIG_Event;
import com.lorrorix.bighorn.vehicle.config.japi.JAPI_CFG_OUT_CURRENT_CONFIG_Event;
import com.lorrorix.bighorn.vehicle.config.japi.JAPI_CFG_OUT_LIST_Event;
import com.lorrorix.bighorn.vehicle.config.japi.JAPI_CFG_OUT_LOG_Event;
import com.lorrorix.common.ui.CardPanel;
import com.lorrorix.common.util.ParameterUtilities;
import com.lorrorix.communications.NavconCommunicationParameters;
import com.lorrorix.communications.NavconCommunicator;

import java.awt.Dimension;
import java.net.MalformedURLException;
import java.net.URL;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Vector;

import javax.swing.JApplet;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

public class DbLoggingApplet extends JApplet implements Runnable {
	private static final long serialVersionUID = 1L;
	
	// Current state of state machine.
    private class VcParamState {
    	/**
    	 * The values double as indexes into VcParamStateNames, so the two must stay in the same
    	 * order.
    	 */
    	public static final int WAIT                            = 0;
    	public static final int BEGIN_SESSION                   = 1;
    	public static final int GET_CURRENT_CONFIGURATION       = 2; 
    	public static final int GET_CURRENT_CONFIGURATION_NAME  = 3;
    	public static final int GET_CURRENT_CONFIGURATION_ETN   = 4;
    	public static final int DB_QUERY_LOG                    = 5;
    	public static final int DONE                            = 6;
    }
    
    public static final String[] VcParamStateNames = new String[] {
    	"WAIT",
    	"BEGIN_SESSION",
    	"GET_CURRENT_CONFIGURATION",
    	"GET_CURRENT_CONFIGURATION_NAME",
    	"GET_CURRENT_CONFIGURATION_ETN",
    	"DB_QUERY_LOG",
    	"DONE"
    };
    
	private static final int VCCONFIG_INDEX = 2;
    
	// The thread.
    private Thread t = null;
    // State of execution of applet.
    private boolean suspend_ = false;
    // State of liveliness of applet.
    private boolean appletAlive_ = true;
    
    // Session ID
    private int sessionId_ = 771;
    /**
     * Set only by responseBeginSession; destroy sends END_SESSION only while this is true.
     */
    private boolean sessionOpened_ = false;
    
    private DbLoggingAppletGUI gui_;
    private DbLoggingInput2Event inp_;
    
    // Network parameters.
    private String ip_ = new String();
    private short port_;
    private short portOffset_;
    private NavconCommunicationParameters navconComParams_;
    
    private NavconCommunicator navconCom_;
    
    // State machine variables.
    private int previousState_    = VcParamState.DB_QUERY_LOG;
    private int currentState_     = VcParamState.BEGIN_SESSION;
    private long waitStartTime_   = System.currentTimeMillis(); 
    private short requestAttempts_ = 0;

    /**
     * Request state to return to when a wait times out.
     */
    private int waitingState_ = VcParamState.WAIT;
    private int waitTimeout_ = 1500;

    private VcConfig vcConfig_ = new VcConfig();
    /**
     * Each pending list query pushes a marker here, and responseQueryList reads it.
     * VcConfig.VCCONFIG means the VcConfig name lookup.
     */
    private Vector listQueryPipe_   = new Vector();
    /**
     * Gets a VCCONFIG marker for each current-configuration query.
     */
    private Vector entityQueryPipe_ = new Vector();

    private String instanceName_ = new String("");

    DecimalFormat df_ = new DecimalFormat ("0.000");
    SimpleDateFormat dateFormat_ = new SimpleDateFormat ("yyyy/MM/dd HH:mm:ss");
    
    private class category {
    	private String name_ = new String("");
    	private int count_ = 0;
    	
    	public category(String name) {
    		name_ = name;
    	}
    	
    	public String name() {
    		return(name_);
    	}
    	
    	public int count() {
    		return(count_);
    	}
    	
    	public void inc() {
    		++count_;
    	}
    }
    
    /**
     * Filled with one category per record name from list responses that do not carry the VCCONFIG
     * marker.
     */
    private Vector categories_ = new Vector();

    private void createGUI() {
        // Create the GUI.
        gui_ = new DbLoggingAppletGUI(this);
        gui_.setSize(Dimensions.WIDTH, Dimensions.HEIGHT);
        add(gui_);
    }
    
    // Container for all event logs: log_ [ [(DbLog),(DbLog),...], [(DbLog),(DbLog),...],...] 
    Vector log_ = new Vector(); 
    // Entity type name of the last received log record.
    String previousETN_ = new String("");

    /**
     * The initialization code.
     */
    public void init() {
        // Parameters are read before the socket is opened, and the connection is created before
        // the GUI or the thread.
        setSize(Dimensions.WIDTH, Dimensions.HEIGHT);

        inp_ = new DbLoggingInput2Event(this);

        // Construct the navcon communication parameters.
        ip_ = ParameterUtilities.getStrParameter(this,"ip", "127.0.0.1");
        port_ = ParameterUtilities.getShortParameter(this,"port",6701);
        portOffset_ = ParameterUtilities.getShortParameter(this,"portOffset",0);

        try {
            // Create navcon communications parameters.
            navconComParams_ = new NavconCommunicationParameters(ip_, port_, portOffset_);
            // Create a navcon communicator (socket connection).
            navconCom_ = new NavconCommunicator(inp_,navconComParams_);
        } catch(Exception e) {
            Object[] options = {"Retry", "Exit" };
            int result = JOptionPane.showOptionDialog( null, e.getMessage(), "Error",
                    JOptionPane.DEFAULT_OPTION, JOptionPane.ERROR_MESSAGE,
                    null, options, options[0]);

            // Retry runs init again from the top. Either way the return below skips the thread
            // start, so t stays null.
            if(result == 0) init();
            else quit();
            return;
        }
        
        String parameter = this.getParameter("waitTimeout");
        if(parameter == null) parameter = "1500"; 
        // Defaults to 1500 ms when the parameter is absent. A non-numeric value makes parseInt
        // throw.
        waitTimeout_ = Integer.parseInt(parameter);
        
        try {
            // invokeAndWait ensures gui_ exists before the worker thread starts and reaches the
            // WAIT case, which uses gui_.
            SwingUtilities.invokeAndWait(new Runnable() {
                public void run() {
                    createGUI();
                }
            });
        } catch(Exception e) {
            errorQuit("Error creating GUI.");
        }
        
        t = new Thread(this);
        t.start();

        System.out.println("init(): end");
    }

    /**
     * Applet stops/resumes.
     */
    public void start() {
        System.out.println("DbLoggingApplet::start()");
        // Clearing suspend_ lets the run loop leave its 200 ms sleep and step again.
        suspend_ = false;
    }

    public void stop() {
        System.out.println("DbLoggingApplet::stop()");
        suspend_ = true;
    }

    /**
     * Applet is destroyed (End applet live cycle).
     */
    public void destroy() {
        System.out.println("DbLoggingApplet::destroy()");
        if(t == null) return; // init() never connected: nothing to end or close

        // End session if its assumed to be open. Just send if socket is open.
        if(sessionOpened_ && navconCom_.inxSocket().isAlive()) {
        	// Send a END_SESSION message.
        	JAPI_CFG_IN_END_SESSION_Event in = new JAPI_CFG_IN_END_SESSION_Event();
        	in.setSessionId(sessionId_);        
        	in.serialize(navconCom_.inxSocket(), navconCom_.outp());
        }
        
        // Ends the run loop after its current sleep. join then waits for it to finish.
        appletAlive_ = false;
        try {
            t.join();
        } catch(InterruptedException e) {
            Object[] options = {"Exit" };
            JOptionPane.showOptionDialog( null,"Error closing config applet: " + e.toString(), "Error",
                    JOptionPane.DEFAULT_OPTION, JOptionPane.ERROR_MESSAGE,
                    null, options, options[0]);
        }
        // The socket is closed only after the thread has ended, so run() cannot see a dead socket
        // and call quit() during teardown.
        if(navconCom_.inxSocket().isAlive()) {
        	navconCom_.inxSocket().close();
        }
    }

    /**
     * Quit the applet (called by exit button).
     */
    public void quit() {
        quit(false);
    }
    /**
     * helpflag chooses the helppage parameter over exitpage. Both default to "index.html".
     */
    public void quit(boolean helpflag) {
        System.out.println("DbLoggingApplet::quit()");
        try {
            String exitPage = ParameterUtilities.getUrlParameter(this, "exitpage", "index.html");
            String helpPage = ParameterUtilities.getUrlParameter(this, "helppage", "index.html");
            getAppletContext().showDocument(new URL(helpflag ? helpPage : exitPage));
        } catch(MalformedURLException e) {
            Object[] options = {"Exit" };
            JOptionPane.showOptionDialog( null,"Error exiting applet: " + e.toString(), "Error",
                    JOptionPane.DEFAULT_OPTION, JOptionPane.ERROR_MESSAGE,
                    null, options, options[0]);
        }
    }

    private void errorQuit(String error) {
        // Inform the user.
        Object[] options = {"Exit" };
        JOptionPane.showOptionDialog(null, error, "Error",
                JOptionPane.DEFAULT_OPTION, JOptionPane.ERROR_MESSAGE, null, options, options[0]);

        // Exit applet.
        quit();
    }

    /**
     * Applet thread execution.
     */
    public void run() {
        try {
            // Main loop.
            while(appletAlive_) {

                // Polls every 200 ms while stopped. Checking appletAlive_ lets destroy end the
                // loop even while suspended.
                while(suspend_ && appletAlive_) {
                    Thread.sleep(200);
                }
                
                if(navconCom_.inxSocket().isAlive() == false) {
                	System.out.println("Applet needs to quit because of socket error.");
                	quit();
                	return;
                }

                // The state machine is stepped before the timeout check, so a resend set up by
                // waitTimeout is sent on the next pass.
                stateMachine();
                waitTimeout();
                
                Thread.sleep(200);
            }
        } catch (InterruptedException e) {
            // Error
            errorQuit("Error in run method");
        }
    }

    /**
     * Acts only when the state has changed since the last pass, so each request is sent once per
     * entry into its state.
     */
    private void stateMachine() {
        // State change established
        if(previousState_ != currentState_) {
            System.out.print(VcParamStateNames[previousState_] + " ==> " + VcParamStateNames[currentState_] + "\n");
            previousState_ = currentState_;

            switch(currentState_){
                case VcParamState.WAIT:
                    // Starts the timer that waitTimeout() measures.
                    waitStartTime_ = System.currentTimeMillis();
                    
                    // Show wait screen
                    SwingUtilities.invokeLater(new showCard(gui_.cPanel(), DbLoggingDataPage.PLEASE_WAIT_PAGE));
                    break;

                case VcParamState.BEGIN_SESSION:  {

                    JAPI_CFG_IN_BEGIN_SESSION_Event in = new JAPI_CFG_IN_BEGIN_SESSION_Event();
                    
                    // Set session ID.
                    in.setSessionId(sessionId_);
                    
                    // WAIT is set before the message is sent, so a reply that sets the next state
                    // while serialize is still running is not overwritten afterwards.
                    waitingState_ = currentState_;
                    currentState_ = VcParamState.WAIT;

                    in.serialize(navconCom_.inxSocket(), navconCom_.outp());
                    
                    break;
                }

                case VcParamState.GET_CURRENT_CONFIGURATION: {
                	// The VCCONFIG tag marks a VcConfig query.
                	entityQueryPipe_.add(new Integer(VcConfig.VCCONFIG));
                	
                    JAPI_CFG_IN_QUERY_CURRENT_CONFIG_Event in = new JAPI_CFG_IN_QUERY_CURRENT_CONFIG_Event();
                    
                    // Set session ID.
                    in.setSessionId(sessionId_);
                    
                	// The entity-type code for VcConfig requested by this query.
                	in.request().setEntityType(2); // VcConfig
                    waitingState_ = currentState_;
                    currentState_ = VcParamState.WAIT;
                	
                    in.serialize(navconCom_.inxSocket(), navconCom_.outp());
                    
                    break;
                }

                case VcParamState.GET_CURRENT_CONFIGURATION_NAME: {
                	// responseQueryList reads this marker to decide whether the list reply is the
                	// VcConfig name lookup.
                	listQueryPipe_.add(new Integer(VcConfig.VCCONFIG));
                	
                    JAPI_CFG_IN_QUERY_LIST_Event in = new JAPI_CFG_IN_QUERY_LIST_Event();
                    
                    // Set session ID.
                    in.setSessionId(sessionId_);
                    
                	in.request().setEntityName("VcConfig".getBytes());
                    waitingState_ = currentState_;
                    currentState_ = VcParamState.WAIT;
                    
                    in.serialize(navconCom_.inxSocket(), navconCom_.outp());
                    break;
                }

                case VcParamState.GET_CURRENT_CONFIGURATION_ETN: {
                	
                    // The reply is matched in responseQueryConfig against the entity type saved by
                    // the list step.
                    JAPI_CFG_IN_QUERY_CONFIG_Event in = new JAPI_CFG_IN_QUERY_CONFIG_Event();
                    
                    // Set session ID.
                    in.setSessionId(sessionId_);
                    
                	in.request().setParentName("VcConfig".getBytes());
                    waitingState_ = currentState_;
                    currentState_ = VcParamState.WAIT;
                
                    in.serialize(navconCom_.inxSocket(), navconCom_.outp());
                    break;
                }

                case VcParamState.DB_QUERY_LOG: {
                	System.out.println("Query Log Request");
                	
                    JAPI_CFG_IN_QUERY_LOG_Event in = new JAPI_CFG_IN_QUERY_LOG_Event();
                    
                    // Set session ID.
                    in.setSessionId(sessionId_);
                    waitingState_ = currentState_;
                    currentState_ = VcParamState.WAIT;
                    
                    in.serialize(navconCom_.inxSocket(), navconCom_.outp());
                    break;
                }
                
                // Reached only once, because no later state follows. After this pass the loop just
                // idles.
                case VcParamState.DONE: {
                	// Create a GUI for each type of log.
                	for(int j = 0; j < log_.size(); j++) {
                		Vector config = (Vector)log_.elementAt(j);
                		
                		// The 100 px height is replaced inside DbLogGUI by a height computed from
                		// the row count.
                		DbLogGUI logGUI = new DbLogGUI(448, 100, config.size());
                		
                		// Each group holds only records that share one entity type name, so the
                		// first record names the whole table.
                		SwingUtilities.invokeLater(new setDbLogGUITitle(logGUI, new String(((DbLog)config.firstElement()).entityTypeName())));
                		
                		for(int i = 0, n = config.size(); i < n; i++) {
                			DbLog param = (DbLog)config.elementAt(i);
                			
                            // Set name
                            SwingUtilities.invokeLater(new setDbLogGUIValueAt(logGUI, new String(param.name()),i,0));

                			switch(param.parameterType()) {
                			
                				case DbParameterType.DB_PARAMTYPE_REAL:
                		            // Formats with three decimals, so 2.5 becomes "2.500".
                		            SwingUtilities.invokeLater(new setDbLogGUIValueAt(logGUI, df_.format(param.previousParameterValue()),i,1));
                		            SwingUtilities.invokeLater(new setDbLogGUIValueAt(logGUI, df_.format(param.newParameterValue()),i,2));
                					break;
                					
                				case DbParameterType.DB_PARAMTYPE_INT:
                		            // The cast truncates, so 3.9 shows as "3".
                		            SwingUtilities.invokeLater(new setDbLogGUIValueAt(logGUI, Integer.toString((int)param.previousParameterValue()),i,1));
                		            SwingUtilities.invokeLater(new setDbLogGUIValueAt(logGUI, Integer.toString((int)param.newParameterValue()),i,2));
                					break;
                				
                				case DbParameterType.DB_PARAMTYPE_CHAR:
                		            SwingUtilities.invokeLater(new setDbLogGUIValueAt(logGUI, new String(param.previousParameterValueStr()),i,1));
                		            SwingUtilities.invokeLater(new setDbLogGUIValueAt(logGUI, new String(param.newParameterValueStr()),i,2));
                					break;
                					
                				// Other parameter types leave Previous and New as the empty
                				// strings the model started with.
                				default:
                					break;
                			}
                			
                			// modified() is in seconds, so it is multiplied by 1000 for Date. For
                			// example, 60 becomes 60000 ms, one minute after the epoch.
                			Date t = new Date(param.modified().toLong()*1000);
                            SwingUtilities.invokeLater(new setDbLogGUIValueAt(logGUI, dateFormat_.format(t),i,3));
                		}

                		SwingUtilities.invokeLater(new addDbLogGUI(gui_.tablePanel(),logGUI));
                	}
                    break;
                }
            }
        }
    } 

    /**
     * Acts only while waiting with no pending change. Restoring waitingState_ and setting
     * previousState_ to WAIT makes stateMachine re-send the same request.
     */
    private void waitTimeout() {
        if(previousState_ == VcParamState.WAIT &&
           currentState_ == VcParamState.WAIT) {
            // With the default of 1500 ms and the 200 ms loop sleep, a resend happens on the first
            // pass at least 1500 ms after the wait started.
            if(System.currentTimeMillis() - waitStartTime_ >= waitTimeout_) {
                currentState_ = waitingState_;
                previousState_ = VcParamState.WAIT;
                requestAttempts_++;
                System.out.println("Wait timeout (" + Integer.toString(waitTimeout_) +
                		"ms) Resend request (attempt " + Integer.toString(requestAttempts_) + ").................");
                waitStartTime_ = System.currentTimeMillis();
            }
            
            // After five resends the user is warned and the counter starts over. Resending itself
            // continues.
            if(requestAttempts_ >= 5) {
            	JOptionPane.showMessageDialog(null, "No response from esc", "Error", JOptionPane.ERROR_MESSAGE);
            	waitStartTime_ = System.currentTimeMillis();
            	requestAttempts_ = 0;
            }
        }
    }

    /**
     * Called by each response method, so a reply clears both the timer and the attempt count.
     */
    private void waitReset() {
        waitStartTime_ = System.currentTimeMillis();
        requestAttempts_ = 0;
    }

    /**
     * Implements exit button functionality.
     */
    public void exit() {
        quit();
    }

    public void help() {
        quit(true);
    }

    /**
     * Show card class.
     */
    private class showCard implements Runnable {
        CardPanel cardPanel_;
        int card_;

        public showCard(CardPanel cardPanel,int card) {
            cardPanel_ = cardPanel;
            card_ = card;
        }

        /**
         * Records the card on the GUI first, then shows the panel card whose name is at that index
         * in NAMES.
         */
        public void run() {
        	gui_.setCard(card_);
            cardPanel_.showCard(DbLoggingDataPage.NAMES[gui_.card()]);
        }
    }

    private class addDbLogGUI implements Runnable {
        JPanel panel_;
        DbLogGUI logGUI_;
        
        addDbLogGUI(JPanel panel, DbLogGUI logGUI) {
        	panel_ = panel;
        	logGUI_ = logGUI;
        }

        /**
         * Grows the container's preferred height by the new panel's height each time, so stacked
         * panels stay visible. For example, 300 + 136 gives 436.
         */
        public void run() {
        	panel_.add(logGUI_);
        	
            panel_.setPreferredSize(new Dimension((int)panel_.getPreferredSize().getWidth(), 
                                    (int)(panel_.getPreferredSize().getHeight() + logGUI_.getPreferredSize().getHeight())));
            panel_.validate();
        }
    }
    
    /**
     * Set text class.
     */
    private class setText implements Runnable {
        JLabel label_;
        String value_;

        public setText(JLabel label, String value) {
            label_ = label;
            value_ = value;
        }

        public void run() {
            label_.setText(value_);
        }
    }

    private class setDbLogGUITitle implements Runnable {
        DbLogGUI dbLogGUI_;
        String title_;
        
        public setDbLogGUITitle(DbLogGUI dbLogGUI, String title) {
        	dbLogGUI_ = dbLogGUI;
        	title_ = title;
        }

        public void run() {
            dbLogGUI_.setTitle(title_);
        }
    }

    private class setDbLogGUIValueAt implements Runnable {
        DbLogGUI dbLogGUI_;
        Object value_;
        int row_;
        int col_;
        
        public setDbLogGUIValueAt(DbLogGUI dbLogGUI, Object value, int row, int col) {
        	dbLogGUI_ = dbLogGUI;
        	value_ = value;
        	row_ = row;
        	col_ = col;
        }

        /**
         * Writes through the JTable, which maps view indexes to the model and fires the cell
         * update.
         */
        public void run() {
            dbLogGUI_.table().setValueAt(value_, row_, col_);
        }
    }

    public void responseBeginSession() {
        // Marks the session as open so destroy knows to end it, then moves on to the
        // current-configuration query.
        sessionOpened_ = true;
        currentState_ = VcParamState.GET_CURRENT_CONFIGURATION; 
        waitReset();
    }

    public void responseQueryCurrentConfig(JAPI_CFG_OUT_CURRENT_CONFIG_Event out) {
        // suspend_ is raised for the update, so a run loop that reaches its pause check meanwhile
        // sleeps instead of stepping.
        suspend_ = true;
        waitReset();
        // The saved entity index is what responseQueryList later uses to pick this configuration
        // out of the list.
        vcConfig_.setEntityIndex(out.record().entityIndex());
        currentState_ = VcParamState.GET_CURRENT_CONFIGURATION_NAME;
        suspend_ = false;
    }

    public void responseQueryList(JAPI_CFG_OUT_LIST_Event out) {
        suspend_ = true;
        waitReset();
        // Expects a marker to be pending; firstElement throws NoSuchElementException on an empty
        // pipe. The marker is only removed when the last record arrives.
        if(((Integer)listQueryPipe_.firstElement()).intValue() == VcConfig.VCCONFIG) {
            for(int i = 0; i < out.count(); i++) {
                // Only the record whose index matches the current configuration supplies its name
                // and entity type.
                if(out.record()[i].entityIndex() == vcConfig_.entityIndex()) {
                	vcConfig_.setName(new String(out.record()[i].name()));
                	vcConfig_.setEntityType(out.record()[i].entityType());
                    // Set name
                    SwingUtilities.invokeLater(new setText(gui_.nameValueLabel(), vcConfig_.name()));
                }

                // 1 marks the last record of the response.
                if(out.record()[i].last() == 1) {
                    listQueryPipe_.remove(0);
                    // The state advances only on the last record, so a reply split over several
                    // messages is read in full first.
                    currentState_ = VcParamState.GET_CURRENT_CONFIGURATION_ETN;
                    break;
                }
            }
        } else {
            for(int i = 0; i < out.count(); i++) {
            	// Records in a list reply without the VCCONFIG marker each become a new category.
            	// These replies do not change the state.
            	instanceName_ = new String(out.record()[i].name());
            	
            	category c = new category(instanceName_); 
            	categories_.add(c);
            	
                if(out.record()[i].last() == 1) {
                    listQueryPipe_.remove(0);
                }
            }
        }
        suspend_ = false;
    }

    public void responseQueryConfig(JAPI_CFG_OUT_CONFIG_Event out) {
        suspend_ = true;
        waitReset();
        for(int i = 0; i < out.count(); i++) {
            // Matches on the entity type saved from the list reply and shows that type's name as
            // the model.
            if(out.record()[i].entityType() == vcConfig_.entityType()) {
                vcConfig_.setEntityTypeName(new String(out.record()[i].name()));
                // Set model
                SwingUtilities.invokeLater(new setText(gui_.modelValueLabel(), vcConfig_.entityTypeName()));
            }

            if(out.record()[i].last() == 1) {
                // Moves to the log query once the last configuration record has been read, whether
                // or not a match was found.
                currentState_ = VcParamState.DB_QUERY_LOG;
                break;
            }
        }
        suspend_ = false;
    }

    public void responseQueryLog(JAPI_CFG_OUT_LOG_Event out) {
        waitReset();
        // Keeps consecutive records with the same entity type name in one group. For example,
        // names A, A, B, A give the groups [A,A], [B], [A]. previousETN_ carries over between
        // replies, so a group can span several messages.
        for(int i = 0; i < out.count(); i++) {
        	String entityTypeName = new String(out.record()[i].entityTypeName());
        	// Create a new config in log_ for the first record and when names do not match.
        	if(log_.isEmpty() || entityTypeName.compareTo(previousETN_) != 0) {
        		previousETN_ = entityTypeName;
        		log_.add(new Vector());
        	}
        	((Vector)log_.lastElement()).add(out.record()[i]);
        	
        	// There is no break, so records after the last marker in the same reply are still
        	// grouped.
        	if(out.record()[i].last() == 1) {
        		currentState_ = VcParamState.DONE;
        	}
        }
    }

    public NavconCommunicator navconCom() { return navconCom_; }
    public void setSessionId(int sessionId) { sessionId_ = sessionId; }
}
