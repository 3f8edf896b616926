/*
 * Runs a step-by-step applet wizard that creates a new vehicle configuration on a remote server
 * over a socket. init builds the Swing GUI on the event thread, reads applet parameters, opens the
 * communicator and starts a thread whose run loop calls stateMachine about every 200 ms.
 * stateMachine acts only when currentState_ differs from previousState_: it sends request events
 * or queues GUI changes through small Runnable inner classes posted with
 * SwingUtilities.invokeLater. The button methods such as next and back, and the response methods
 * that receive reply events, mostly just write currentState_ and the shared parameter fields, and
 * the loop acts on the change on a later pass. A request that parks the machine in WAIT is resent
 * by waitTimeout until a response method calls waitReset.
 */
package com.lorrorix.bighorn.vehicle.config.create;

import com.lorrorix.bighorn.common.dbifc.DbUpdateAction;
import com.lorrorix.bighorn.common.ui.constants.Dimensions;
import com.lorrorix.bighorn.vehicle.config.common.EntityType;
import com.lorrorix.bighorn.vehicle.config.common.ParamXPAA;
import com.lorrorix.bighorn.vehicle.config.common.ParamYPAA;
import com.lorrorix.bighorn.vehicle.config.common.Parameter;
import com.lorrorix.bighorn.vehicle.config.common.Units;
import com.lorrorix.bighorn.vehicle.config.common.VcConfig;
import com.lorrorix.bighorn.vehicle.config.japi.JAPI_CFG_IN_BEGIN_SESSION_Event;
import com.lorrorix.bighorn.vehicle.config.japi.JAPI_CFG_IN_BEGIN_TRANSACTION_Event;
import com.lorrorix.bighorn.vehicle.config.japi.JAPI_CFG_IN_COMMIT_Event;
import com.lorrorix.bighorn.vehicle.config.japi.JAPI_CFG_IN_END_SESSION_Event;
import com.lorrorix.bighorn.vehicle.config.japi.JAPI_CFG_IN_QUERY_CONFIG_Event;
import com.lorrorix.bighorn.vehicle.config.japi.JAPI_CFG_IN_QUERY_ENTITY_Event;
import com.lorrorix.bighorn.vehicle.config.japi.JAPI_CFG_IN_QUERY_LIST_Event;
import com.lorrorix.bighorn.vehicle.config.japi.JAPI_CFG_IN_UPDATE_CHAR_Event;
import com.lorrorix.bighorn.vehicle.config.japi.JAPI_CFG_IN_UPDATE_CURRENT_CONFIG_Event;
import com.lorrorix.bighorn.vehicle.config.japi.JAPI_CFG_IN_UPDATE_ENTITY_Event;
import com.lorrorix.bighorn.vehicle.config.japi.JAPI_CFG_IN_UPDATE_NUMERIC_Event;
import com.lorrorix.bighorn.vehicle.config.japi.JAPI_CFG_OUT_CONFIG_Event;
import com.lorrorix.bighorn.vehicle.config.japi.JAPI_CFG_OUT_ENTITY_Event;
import com.lorrorix.bighorn.vehicle.config.japi.JAPI_CFG_OUT_LIST_Event;
import com.lorrorix.bighorn.vehicle.config.japi.JAPI_CFG_OUT_PARAM_Event;
import com.lorrorix.common.util.ParameterUtilities;
import com.lorrorix.communications.NavconCommunicationParameters;
import com.lorrorix.communications.NavconCommunicator;

import java.applet.Applet;
import java.awt.Cursor;
import java.awt.Dimension;
import java.net.MalformedURLException;
import java.net.URL;
import java.text.DecimalFormat;
import java.util.Vector;

import javax.swing.ImageIcon;
import javax.swing.JApplet;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JRadioButton;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;

/**
 * Serves both as the applet and as the Runnable behind the polling thread; all wizard state lives
 * in instance fields read and written by that thread, the Swing event thread and whatever calls
 * the response methods.
 */
public class ConfigApplet extends JApplet implements Runnable {
	static final long serialVersionUID = 1L;
	/**
	 * Tells responseQueryEntity which of the two entity queries a reply answers: the vcConfig
	 * defaults or the vehicle defaults.
	 */
	private class DefaultsQuery {
		public static final int VCCONFIG = 0;
		public static final int VEHICLE = 1;
	};
	
	/**
	 * Category taken from the chosen leaf type's name in SELECT_VCCONFIG_TYPE_SELECT; TRACK skips
	 * the wheel base step, drops the wheel base row on create and switches the progress labels to
	 * five steps.
	 */
	private class VehicleCategory {
		public static final int WHEELED = 0;
		public static final int SPRAYER = 1;
		public static final int ARTICULATED = 2;
		public static final int TRACK = 3;
	}
	

	public static final int WHEEL_BASE = 0;
	public static final int X_P_A__A = 0;
	public static final int Y_P_A__A = 0;
	public static final int Z_P_A__A = 0;
	private static final int TOP_INDEX = 1;
	
	
	/**
	 * Inclusive upper index for the loops in CREATE_NEW_VEHICLE, so entries 0, 1 and 2 of
	 * vcConfig_.instancesETN, instancesName and suffixes are read and each of those vectors must
	 * hold at least three.
	 */
	private static final int VCCONFIG_INDEX = 2;
	
	/**
	 * Polling thread started at the end of init; destroy joins it, and a null value there means
	 * init never reached the connection.
	 */
	private Thread t = null;
	/**
	 * Set by stop and cleared by start; while true the run loop only sleeps in 200 ms steps and
	 * does not tick the state machine. responseQueryList also raises it while it scans a reply.
	 */
	private boolean suspend_ = false;
	/**
	 * Cleared only by destroy, which ends both loops in run so the join can return.
	 */
	private boolean appletAlive_ = true;
	/**
	 * Sent with every request event; setSessionId can replace the initial value.
	 */
	private int sessionId_ = 0x0303;
	/**
	 * Set by responseBeginSession; destroy sends END_SESSION only when it is true.
	 */
	private boolean sessionOpened_ = false;
	private ConfigAppletGui gui_;
	private ConfigInput2Event inp_;
	private String ip_ = new String();
	private short port_;
	private short portOffset_;
	private NavconCommunicationParameters navconComParams_;
	private NavconCommunicator navconCom_;
	/**
	 * The two start values differ so the first tick after the GUI exists sees a transition and
	 * sends the begin-session request.
	 */
	private int previousState_ = CfgState.FINISHED;
	private int currentState_ = CfgState.BEGIN_SESSION;
	/**
	 * These three are written in the constructors of setScreen, setSelection and setParam, not in
	 * their run methods, so they always hold the most recently queued choice even before the event
	 * thread shows it.
	 */
	private int currentScreen_ = CfgScreen.PLEASE_WAIT;
	private int currentSelectionCard_ = CfgSelection.SELECTION_LIST;
	private int currentParamCard_ = CfgParam.WHEEL_BASE_DIAGRAM;
	/**
	 * Moment WAIT was entered or last retried or reset; waitTimeout measures the elapsed time
	 * against it.
	 */
	private long waitStartTime_ = System.currentTimeMillis();
	/**
	 * Retries since the last reply or the last no-response dialog; waitReset and that dialog set
	 * it back to zero.
	 */
	private short requestAttempts_ = (short)0;
	private short waitRequestMax_ = (short)5;				// number of time to attemt to wait for a response to be received before an error
	/**
	 * The request state that moved into WAIT; waitTimeout returns to it to resend, and
	 * responseQueryList checks it to accept a reply. The value WAIT means no request is pending.
	 */
	private int waitingState_ = CfgState.WAIT;
	private short waitTimeout_ = (short)1500;						// timeout for waiting response from esc
	/**
	 * Type names from the vcconfigOverwrite parameter, in parameter order, used by
	 * applyVcConfigOverwrite after the type tree arrives.
	 */
	private Vector vcConfigOverwrite_ = new Vector();
	/**
	 * Collects existing vcConfig names across list reply events until a record marked last, then
	 * is cleared after the comparison.
	 */
	private Vector vehicleList_ = new Vector();
	/**
	 * Root of the type tree filled by responseQueryConfig; an empty child list is what makes
	 * SELECT_VCCONFIG_TYPE_QUERY send a query, and FINISHED swaps in a fresh root.
	 */
	private EntityType vcConfigTypes_ = new EntityType(2, 1, "VcConfig");
	/**
	 * Current node in the type tree: the level whose children are listed, or, once a leaf is
	 * chosen, that leaf, whose name is used to build entity names in the later states.
	 */
	private EntityType selectedVcConfigType_ = vcConfigTypes_;
	/**
	 * Holds the entered name and the *_ETN strings from the vcConfig defaults reply; its
	 * instancesETN, instancesName and suffixes vectors drive the inserts in CREATE_NEW_VEHICLE.
	 */
	private VcConfig vcConfig_ = new VcConfig();
	/**
	 * The four values the user edits, always stored in meters; fore/aft and lateral also keep a
	 * separate sign flag set by fore, aft, left and right or by the defaults reply.
	 */
	private Parameter wheelBaseParam_ = new Parameter("WHEEL_BASE", 0.0);
	private ParamXPAA xpaaParam_ = new ParamXPAA("X_P_A__A", 0.0);
	private ParamYPAA ypaaParam_ = new ParamYPAA("Y_P_A__A", 0.0);
	private Parameter zpaaParam_ = new Parameter("Z_P_A__A", 0.0);
	/**
	 * Set by the sending state before each entity query so responseQueryEntity knows which branch
	 * to run.
	 */
	private int defaultsQuery_ = DefaultsQuery.VCCONFIG;
	private int vehicleCategory_ = VehicleCategory.WHEELED;
	/**
	 * Formats every displayed value to three decimals, so 1.5 shows as "1.500".
	 */
	DecimalFormat df_ = new DecimalFormat("0.000");
	/**
	 * Set once a commit has been sent and never cleared, so the make-current prompt in FINISHED
	 * appears if any vehicle was created during this run.
	 */
	boolean vcConfigCreated_ = false;
	/**
	 * Set at the top of each stateMachine call; getParameterImageIcon reads images through it.
	 */
	private Applet applet_;

	
	/**
	 * Runs on the event thread through init and builds the GUI at most once, since a set gui_
	 * skips it. Any throwable is logged and leaves gui_ null, and run then never calls
	 * stateMachine.
	 */
	private void createGUI(){
		if (gui_ == null){
			System.out.println("Creating GUI");
			try {
			ConfigAppletGui theGUI = new ConfigAppletGui(this);
			if (theGUI != null){
				getContentPane().add(theGUI);				
				System.out.println("GUI Created");	
				gui_ = theGUI;
			} else {
				System.out.println("theGUI is NULL");
			}			
		} catch (RuntimeException rte){
			System.out.println("RuntimeException = " + rte.toString());
			rte.printStackTrace();
		} catch (Exception e) {
			System.out.println("Exception = " + e.toString());
		} catch (java.lang.Error err){
			System.out.println("Error = " + err.toString());
		}	
		}
	}
	
	/**
	 * Applet entry point. The order matters: the GUI exists before the thread starts, inp_ exists
	 * before the communicator that takes it, and the overwrite list is parsed before any config
	 * reply can use it.
	 */
	public void init(){
		
		System.out.println("2 init(): begin ");
		
		setSize(Dimensions.WIDTH,Dimensions.HEIGHT);
		
		try {
			// invokeAndWait blocks until createGUI has finished on the event thread, so gui_ is
			// set or left null before the connection setup below.
			SwingUtilities.invokeAndWait(new Runnable(){
				public void run()
				{
					createGUI();
				}
			});
		} catch (Exception exe){
			if (exe instanceof java.lang.reflect.InvocationTargetException){
				System.out.println("Error creating GUI: " + ((java.lang.reflect.InvocationTargetException)exe).getTargetException());
			}
			errorQuit("Error creating GUI.");
		}
		
		// Created after the GUI and handed to the communicator as its first argument together with
		// the connection parameters.
		inp_ = new ConfigInput2Event(this);
	
		// get the inet address the Navcons runs on.
		waitTimeout_ = ParameterUtilities.getShortParameter(this, "waitTimeout", waitTimeout_);
		waitRequestMax_ = ParameterUtilities.getShortParameter(this, "waitRequestMax", waitRequestMax_);
		ip_ = ParameterUtilities.getStrParameter(this, "ip", "127.0.0.1");
	    port_ = ParameterUtilities.getShortParameter(this, "port", (short)6701); 
	    portOffset_ = ParameterUtilities.getShortParameter(this, "portOffset", (short)0);
	    // Both objects are built from the ip, port and portOffset read above; any exception offers
	    // Retry or Exit instead of starting the thread.
	    try {
	    	 navconComParams_ = new NavconCommunicationParameters(ip_, port_, portOffset_);
			navconCom_ = new NavconCommunicator(inp_, navconComParams_);
	    } catch (Exception e) {
	    	Object[] options = {"Retry","Exit"};
	    	int popt;
	    	// With custom options the dialog returns the chosen index, so Retry, at index 0,
	    	// equals YES_OPTION; Exit or closing the dialog leads to quit.
	    	popt = JOptionPane.showOptionDialog(null,
	    			e.getMessage(),
	    			"Error",
	    			JOptionPane.YES_NO_OPTION,
	    			JOptionPane.ERROR_MESSAGE,
	    			null,
	    			options,
	    			options[0]);
	    	// Retry reruns the whole of init: createGUI does nothing because gui_ is already set,
	    	// and this call returns right after, so only the inner call goes on to start the
	    	// thread.
	    	if (popt == JOptionPane.YES_OPTION)
	    		init();
	    	else
	    		quit();
	    	return;
	    }

		// Parsed before the thread starts so the list is ready when responseQueryConfig applies
		// it.
		parseVcConfigOverwrite();
	    t = new Thread(this, "ConfigApplet");
		t.start();

		System.out.println("init(): end");
	}
	
	/**
	 * Splits the parameter on comma-space into vcConfigOverwrite_, keeping the order; the default
	 * value names five types.
	 */
	private void parseVcConfigOverwrite() {
		String vcConfigOverwrite = ParameterUtilities.getStrParameter(this, "vcconfigOverwrite", "TractorFrontWheelSteer, Sprayer, Floater, Articulated, TrackedVehicle");
		// This local array t hides the thread field of the same name inside this method.
		String t[] = ParameterUtilities.splitString(vcConfigOverwrite, ", ");
		for (int i=0; i<t.length; i++)
			vcConfigOverwrite_.add(t[i]);
	}

	/**
	 * Called only from responseQueryConfig on the last record. Calls promote for each overwrite
	 * name in list order, then retainAll with the whole list, printing the tree before and after.
	 */
	private void applyVcConfigOverwrite() {
		System.out.println("ORIGINAL VCCONFIG TREE");
		vcConfigTypes_.print("");
		// vcConfig tree
		for (int i=0; i<vcConfigOverwrite_.size(); i++) {
			vcConfigTypes_.promote((String)vcConfigOverwrite_.elementAt(i));
		}
		vcConfigTypes_.retainAll(vcConfigOverwrite_);
		System.out.println("\nNEW VCCONFIG TREE");
		vcConfigTypes_.print("");
	}
	
	/**
	 * Only clears the flag; run resumes ticking the state machine on its next check.
	 */
	public void start(){
		System.out.println("ConfigApplet::start()");
		suspend_ = false;
	}
	
	/**
	 * Only raises the flag; run keeps sleeping until start clears it or destroy ends the loop.
	 */
	public void stop(){
		System.out.println("ConfigApplet::stop()");
		suspend_ = true;
	}
	
	/**
	 * Ends the session, stops the thread and closes the socket in that order: END_SESSION goes out
	 * while the socket is still open, and the join ensures the loop is finished before the socket
	 * is closed.
	 */
	public void destroy(){
		
		System.out.println("ConfigApplet::destroy()");
		if (t == null) return; // init() never connected: nothing to end or close
		
		if ((sessionOpened_ == true) && navconCom_.inxSocket().isAlive()){
			JAPI_CFG_IN_END_SESSION_Event pkt = new JAPI_CFG_IN_END_SESSION_Event();
			pkt.setSessionId(sessionId_);
			pkt.serialize(navconCom_.inxSocket(), navconCom_.outp());
		}
		
	    // run sees this on its next check and leaves both its inner sleep loop and its outer loop.
	    appletAlive_ = false;
	    
	    try {
	    	t.join();
	    } catch (InterruptedException e) {
	    	Object[] options = {"Exit"};
	    	@SuppressWarnings("unused") int popt;
	    	popt = JOptionPane.showOptionDialog(null,
					"Error closing config applet: " + e.toString(),
					"Error",
					JOptionPane.YES_NO_OPTION,
					JOptionPane.ERROR_MESSAGE,
					null,
					options,
					options[0]);
	    }
	    
	    try {
	    	// Any exception from the alive check or the close is caught and logged with this one
	    	// message.
	    	if (navconCom_.inxSocket().isAlive())
	    		navconCom_.inxSocket().close();
	    } catch (Exception e) {
	    	System.out.println("InxSocket is NULL");
	    }
	}
	
	/**
	 * Leaves by asking the browser to show the exitpage URL; the applet and its thread are not
	 * stopped here.
	 */
	public void quit(){
		quit(false); //	false for normal exit page
	}
	
	/**
	 * Picks the helppage or exitpage parameter, each read with index.html as the third argument; a
	 * malformed URL only shows an error dialog and the page stays where it is.
	 */
	public void quit(boolean on_help_page){
		System.out.println("ConfigApplet::quit()");
		try {
			String exitPage = ParameterUtilities.getUrlParameter(this, "exitpage", "index.html");
			String helpPage = ParameterUtilities.getUrlParameter(this, "helppage", "index.html");
			getAppletContext().showDocument(new URL(on_help_page?helpPage:exitPage));
		} catch (MalformedURLException e) {
			Object[] options = {"Exit"};
			@SuppressWarnings("unused") int popt;
			popt = JOptionPane.showOptionDialog(null,
					"Error exiting applet: " + e.toString(),
					"Error",
					JOptionPane.YES_NO_OPTION,
					JOptionPane.ERROR_MESSAGE,
					null,
					options,
					options[0]);
		}
	}
	
	/**
	 * Shows a single Exit button and then calls quit, whatever the user does with the dialog.
	 */
	private void errorQuit(String errMsg){
		Object[] options = {"Exit"};
		@SuppressWarnings("unused") int popt;
		popt = JOptionPane.showOptionDialog(null,
				errMsg,
				"Error",
				JOptionPane.YES_NO_OPTION,
				JOptionPane.ERROR_MESSAGE,
				null,
				options,
				options[0]);
		
		quit();
	}
	
	/**
	 * Shows the message with an Ok button and returns, leaving the state machine where it was.
	 */
	private void error(String errMsg){
		Object[] options = {"Ok"};
		@SuppressWarnings("unused") int popt;
		popt = JOptionPane.showOptionDialog(null,
				errMsg,
				"Error",
				JOptionPane.YES_NO_OPTION,
				JOptionPane.ERROR_MESSAGE,
				null,
				options,
				options[0]);
		
	}
	
	/**
	 * Each pass waits out any suspension, checks the socket, ticks stateMachine once the GUI
	 * exists, runs the retry check and sleeps 200 ms, so a state written by a button or a reply is
	 * acted on within about one pass.
	 */
	public void run() {
		try {
			while (appletAlive_){
					while (suspend_ && appletAlive_){
						Thread.sleep(200);
					}
					
					// Only a socket that reports not alive ends the applet; an exception from the
					// check keeps socketOK true and the loop goes on.
					boolean socketOK = true;
					try {
						if (navconCom_.inxSocket().isAlive() != true)
							socketOK = false;
					} catch (Exception e) {
						socketOK = true;
					}
					
					if (socketOK != true){						
						System.out.println("Applet needs to quit because of socket error.");			
						// quit followed by return ends this thread while appletAlive_ stays true,
						// so a later destroy joins a thread that has already finished.
						quit();
						return;
					}
					
					if(gui_ != null)
						stateMachine(this);
									
					// waitTimeout acts only after stateMachine has processed the move into WAIT
					// and stamped waitStartTime_, which is one tick after the request state set
					// WAIT.
					waitTimeout();
					Thread.sleep(200);
			}
		} catch (InterruptedException e) {
			// An interrupt during either sleep ends the loop with an error dialog and a quit.
			errorQuit("Error in run method");
		}
	}

	/**
	 * Loads the icon named by an applet parameter through applet_, which is set at the top of
	 * stateMachine; the only callers are inside stateMachine.
	 */
	private ImageIcon getParameterImageIcon(String key){
		return ParameterUtilities.getImageIcon(applet_, key);
	}
	
	
	
	/**
	 * Runs one tick. Work happens only when currentState_ differs from previousState_: a case that
	 * writes a new currentState_ has it handled on the next tick, and a case that leaves it alone
	 * waits for next, back, a response method or waitTimeout to move it.
	 */
	private void stateMachine(Applet applet) {
		this.applet_ = applet;
		
		Cursor defaultCursor = new Cursor(Cursor.DEFAULT_CURSOR);
		Cursor waitCursor = new Cursor(Cursor.WAIT_CURSOR);	
		// previousState_ is updated before the switch so that any case writing currentState_
		// creates a new transition for the following tick.
		if (previousState_ != currentState_){
			System.out.print(CfgState.toString(previousState_) + " ==> " 
					+ CfgState.toString(currentState_) + "\n");
			previousState_ = currentState_;
			// The wait cursor shows only while a reply is awaited in WAIT.
			setCursor((currentState_ == CfgState.WAIT)?waitCursor:defaultCursor);
			switch (currentState_){
			case CfgState.WAIT: // waiting for a response
				// Stamps the start time that waitTimeout measures and shows the please-wait card;
				// the request state has already stored itself in waitingState_.
				waitStartTime_ = System.currentTimeMillis();
				SwingUtilities.invokeLater(new setScreen(CfgScreen.PLEASE_WAIT));
				break;
			case CfgState.BEGIN_SESSION:
				// waitingState_ and WAIT are written before serializing: if the reply were handled
				// first and set the next state, a later write of WAIT would overwrite it and the
				// machine would sit in WAIT resending.
				waitingState_ = currentState_;
				currentState_ = CfgState.WAIT;
				JAPI_CFG_IN_BEGIN_SESSION_Event pkt = new JAPI_CFG_IN_BEGIN_SESSION_Event();
				pkt.setSessionId(sessionId_);
				pkt.serialize(navconCom_.inxSocket(), navconCom_.outp());				
				break;
			case CfgState.CREATE_VCCONFIG_NAME: // enter vehicle name
				// Next is enabled only if the name field already holds text, as after a
				// duplicate-name error or coming back from type selection; onVehicleNameTextChange
				// keeps it in step while typing.
				SwingUtilities.invokeLater(new setEnabled(gui_.nextBtn(), gui_.nameTextField().getText().length() != 0));
				SwingUtilities.invokeLater(new setScreen(CfgScreen.CREATE_VEHICLE_NAME));
				break;
			case CfgState.CREATE_VCCONFIG_NAME_SUBMIT: // query existing vehicle names
				
				SwingUtilities.invokeLater(new setEnabled(gui_.nextBtn(), false));
				// The name is captured here; the duplicate check in responseQueryList and every
				// entity name built later use this stored value.
				vcConfig_.setName(gui_.nameTextField().getText());
				JAPI_CFG_IN_QUERY_LIST_Event plist = new JAPI_CFG_IN_QUERY_LIST_Event();
				plist.setSessionId(sessionId_);
				// Asks for all existing VcConfig names; responseQueryList accepts the reply only
				// while waitingState_ is this state and the machine is in WAIT.
				plist.request().setEntityName("VcConfig".getBytes());
				waitingState_ = currentState_;
				currentState_ = CfgState.WAIT;
				plist.serialize(navconCom_.inxSocket(), navconCom_.outp());
				break;
			case CfgState.SELECT_VCCONFIG_TYPE_QUERY: // query vehicle types
				SwingUtilities.invokeLater(new setEnabled(gui_.nextBtn(), false));
				// The type tree is fetched only while it is empty. After that, including when
				// back() climbs to a parent, this state passes straight to SELECT_VCCONFIG_TYPE.
				// FINISHED replaces the tree with an empty one, so the next vehicle fetches it again.
				if (vcConfigTypes_.children().size() == 0){
					// The reply goes to responseQueryConfig, which fills vcConfigTypes_ and moves
					// to SELECT_VCCONFIG_TYPE on the record marked last.
					JAPI_CFG_IN_QUERY_CONFIG_Event pQConfig = new JAPI_CFG_IN_QUERY_CONFIG_Event();
					pQConfig.setSessionId(sessionId_);
					pQConfig.request().setParentName("VcConfig".getBytes());
					waitingState_ = currentState_;
					currentState_ = CfgState.WAIT;
					pQConfig.serialize(navconCom_.inxSocket(), navconCom_.outp());
				} else {
					currentState_ = CfgState.SELECT_VCCONFIG_TYPE;
				}
				break;
			case CfgState.SELECT_VCCONFIG_TYPE: // select vehicle type
					SwingUtilities.invokeLater(new setEnabled(gui_.nextBtn(), true)); // default available 
										
					// The child names are read on this thread and handed to updateList, which puts
					// them in the list and preselects the first row on the event thread.
					Vector subTypes = selectedVcConfigType_.childrenStr();
					System.out.println("I have " + subTypes.size() + " children");
					SwingUtilities.invokeLater(new updateList(subTypes));
					// show the vehicle selection card
					SwingUtilities.invokeLater(new setSelection(CfgSelection.SELECTION_LIST));
					SwingUtilities.invokeLater(new setScreen(CfgScreen.SELECT_VEHICLE_TYPE));
				break;
			case CfgState.SELECT_VCCONFIG_TYPE_SELECT:{ // vehicle type chosen
				SwingUtilities.invokeLater(new setEnabled(gui_.nextBtn(), false));
				// The list index is used directly as an index into children(), which relies on the
				// list having been filled from childrenStr of this same node in the same order.
				int selectedIndex = gui_.selectionList().getSelectedIndex();
				EntityType selectedEntity = (EntityType) selectedVcConfigType_.children().elementAt(selectedIndex);
				
				// A type with no children is a final model: it becomes the selection and its
				// defaults are queried. Otherwise the list descends one level and
				// SELECT_VCCONFIG_TYPE shows that level's children.
				if (selectedEntity.children().size() == 0){
					selectedVcConfigType_ = selectedEntity;
					
					boolean isSprayer;
					boolean isArticulated;
					boolean isTrack;
					boolean isTractor;
					
					// The substring tests are case-sensitive and not exclusive: each match
					// overwrites vehicleCategory_ and the icons, so a name holding both Sprayer
					// and Track ends as TRACK while keeping the sprayer wheel base icon. isTractor
					// stays true only when none match.
					isTractor = true;
					isSprayer = ((selectedVcConfigType_.name().indexOf(new String("Sprayer")) >= 0) ? true : false);
					isArticulated = ((selectedVcConfigType_.name().indexOf(new String("Articulated")) >= 0) ? true : false);
					isTrack = ((selectedVcConfigType_.name().indexOf(new String("Track")) >= 0) ? true : false);
					
					if (isSprayer) {
						vehicleCategory_ = VehicleCategory.SPRAYER;
						// icons
						SwingUtilities.invokeLater(new setIcon(gui_.wbDiagram(), getParameterImageIcon("sprayer-wb")));
						SwingUtilities.invokeLater(new setIcon(gui_.axoDiagram(), getParameterImageIcon("sprayer-x-offset")));
						SwingUtilities.invokeLater(new setIcon(gui_.ayoDiagram(), getParameterImageIcon("sprayer-y-offset")));
						SwingUtilities.invokeLater(new setIcon(gui_.azoDiagram(), getParameterImageIcon("sprayer-z-offset")));
						isTractor = false;
					} 
					if (isArticulated) {
						vehicleCategory_ = VehicleCategory.ARTICULATED;
						// icons
						SwingUtilities.invokeLater(new setIcon(gui_.wbDiagram(), getParameterImageIcon("articulated-wb")));
						SwingUtilities.invokeLater(new setIcon(gui_.axoDiagram(), getParameterImageIcon("articulated-x-offset")));
						SwingUtilities.invokeLater(new setIcon(gui_.ayoDiagram(), getParameterImageIcon("articulated-y-offset")));
						SwingUtilities.invokeLater(new setIcon(gui_.azoDiagram(), getParameterImageIcon("articulated-z-offset")));
						isTractor = false;
					} 
					// No wheel base icon is set here because TRACK never shows the wheel base
					// step.
					if (isTrack) {
						vehicleCategory_ = VehicleCategory.TRACK;
						// icons
						SwingUtilities.invokeLater(new setIcon(gui_.axoDiagram(), getParameterImageIcon("tracked-x-offset")));
						SwingUtilities.invokeLater(new setIcon(gui_.ayoDiagram(), getParameterImageIcon("tracked-y-offset")));
						SwingUtilities.invokeLater(new setIcon(gui_.azoDiagram(), getParameterImageIcon("tracked-z-offset")));
						isTractor = false;
					} 
					if (isTractor) {
						vehicleCategory_ = VehicleCategory.WHEELED;
						// icons
						SwingUtilities.invokeLater(new setIcon(gui_.wbDiagram(), getParameterImageIcon("tractor-wb")));
						SwingUtilities.invokeLater(new setIcon(gui_.axoDiagram(), getParameterImageIcon("tractor-x-offset")));
						SwingUtilities.invokeLater(new setIcon(gui_.ayoDiagram(), getParameterImageIcon("tractor-y-offset")));
						SwingUtilities.invokeLater(new setIcon(gui_.azoDiagram(), getParameterImageIcon("tractor-z-offset")));
					} 
					
					// The leaf is now selectedVcConfigType_, which back uses to return to the list
					// it was picked from.
					currentState_ = CfgState.DEFAULTS_VCCONFIG_QUERY;
				} else {
					// A node with children becomes the current level and SELECT_VCCONFIG_TYPE
					// lists its children on the next tick.
					selectedVcConfigType_ = selectedEntity;
					currentState_ = CfgState.SELECT_VCCONFIG_TYPE;
				}
			}break;
			case CfgState.DEFAULTS_VCCONFIG_QUERY: // query vcconfig defaults
				SwingUtilities.invokeLater(new setEnabled(gui_.nextBtn(), false));
				defaultsQuery_ = DefaultsQuery.VCCONFIG;
				// Adds back the "-VC" that responseQueryConfig stripped, so leaf "Sprayer" queries
				// "Sprayer-VC".
				String qEntityName = new String().concat(selectedVcConfigType_.name() + "-VC");
				JAPI_CFG_IN_QUERY_ENTITY_Event pQEntity = new JAPI_CFG_IN_QUERY_ENTITY_Event();
				pQEntity.setSessionId(sessionId_);
				pQEntity.request().setName(qEntityName.getBytes());
				pQEntity.serialize(navconCom_.inxSocket(), navconCom_.outp());
				// This state does not move to WAIT, so waitTimeout never resends this query. The only
				// way on to DEFAULTS_VEHICLE_QUERY is responseQueryEntity seeing the record marked
				// last while defaultsQuery_ is VCCONFIG.
				break;
			case CfgState.DEFAULTS_VEHICLE_QUERY:{ // query vehicle defaults
				SwingUtilities.invokeLater(new setEnabled(gui_.nextBtn(), false));
				
				defaultsQuery_ = DefaultsQuery.VEHICLE;
				// The values are zeroed first so a field missing from the reply shows 0.000
				// instead of a value left from an earlier vehicle.
				wheelBaseParam_.setValue(0.0);
				xpaaParam_.setValue(0.0);
				// The lateral value stays at zero after the reply because responseQueryEntity
				// stores Y_P_A__A as the default, not the value; the user enters an offset from
				// it.
				ypaaParam_.setValue(0.0);
				zpaaParam_.setValue(0.0);
				// vehicleETN comes from the VEHICLE_ETN record in the DEFAULTS_VCCONFIG_QUERY reply.
				String vEName = new String().concat(vcConfig_.vehicleETN());
				JAPI_CFG_IN_QUERY_ENTITY_Event pQEntity0 = new JAPI_CFG_IN_QUERY_ENTITY_Event();
				pQEntity0.setSessionId(sessionId_);
				pQEntity0.request().setName(vEName.getBytes());
				// Same ordering as BEGIN_SESSION; responseQueryEntity's vehicle branch moves on
				// when it sees the record marked last.
				waitingState_ = currentState_;
				currentState_ = CfgState.WAIT;
				pQEntity0.serialize(navconCom_.inxSocket(), navconCom_.outp());
				break;}
			case CfgState.ENTER_WHEEL_BASE: // show wheel base
				SwingUtilities.invokeLater(new setEnabled(gui_.nextBtn(), true));
				// Shows the stored meters converted to the selected unit, then queues the wheel
				// base card and the parameter screen.
				displayParameterValue(wheelBaseParam_);
				SwingUtilities.invokeLater(new setParam(CfgParam.WHEEL_BASE_DIAGRAM));
				SwingUtilities.invokeLater(new setScreen(CfgScreen.ENTER_PARAMETER_VALUE));
				break;
			// saveParameterValue reads and converts the text; on a parse error it has already
			// shown a dialog, and going back to the entry state redisplays the stored value,
			// discarding the bad text. The other three submit states work the same way.
			case CfgState.ENTER_WHEEL_BASE_SUBMIT: // save wheel base
				//validate parameter
				if (saveParameterValue(wheelBaseParam_) == true)
					currentState_ = CfgState.ENTER_ANTENNA_FORE_AFT;
				else
					currentState_ = CfgState.ENTER_WHEEL_BASE;
				break;
			case CfgState.ENTER_ANTENNA_FORE_AFT: // show antenna fore/aft
				SwingUtilities.invokeLater(new setEnabled(gui_.nextBtn(), true));
				displayParameterValue(xpaaParam_);
				// Selects the radio button matching the stored sign, which came from the defaults
				// reply or from an earlier fore or aft click.
				switch (xpaaParam_.sign()){
				case ParamXPAA.AntForeAft.FORE:
					SwingUtilities.invokeLater(new setSelected(gui_.foreRadioButton(), true));
					break;
				case ParamXPAA.AntForeAft.AFT:
					SwingUtilities.invokeLater(new setSelected(gui_.aftRadioButton(), true));
					break;
				}
				// These name tests are separate from vehicleCategory_: a Floater leaf gets the
				// first widths here but stays WHEELED there. The branches run in order, and the
				// third also matches a name equal to Mt in any case.
				if (selectedVcConfigType_.nameContains("Sprayer") || selectedVcConfigType_.nameContains("SPX") || selectedVcConfigType_.nameContains("Floater")){
					SwingUtilities.invokeLater(new setDimension(gui_.foreRadioButton(), 245, 30));
					SwingUtilities.invokeLater(new setDimension(gui_.aftRadioButton(), 205, 30));
				} else if (selectedVcConfigType_.nameContains("Articulated")){
					SwingUtilities.invokeLater(new setDimension(gui_.foreRadioButton(), 225, 30));
					SwingUtilities.invokeLater(new setDimension(gui_.aftRadioButton(), 225, 30));
				} else if (selectedVcConfigType_.nameContains("track") || selectedVcConfigType_.nameContains("Track") || (selectedVcConfigType_.name().compareToIgnoreCase("Mt")==0)){
					SwingUtilities.invokeLater(new setDimension(gui_.foreRadioButton(), 170, 30));
					SwingUtilities.invokeLater(new setDimension(gui_.aftRadioButton(), 170, 30));
				} else {
					SwingUtilities.invokeLater(new setDimension(gui_.foreRadioButton(), 265, 30));
					SwingUtilities.invokeLater(new setDimension(gui_.aftRadioButton(), 185, 30));
				}
				// setParam writes currentParamCard_ in its constructor, before setScreen is built,
				// so setScreen.run shows the fore/aft panel and labels.
				SwingUtilities.invokeLater(new setParam(CfgParam.ANTENNA_FORE_AFT_DIAGRAM));
				SwingUtilities.invokeLater(new setScreen(CfgScreen.ENTER_PARAMETER_VALUE));
				break;
			case CfgState.ENTER_ANTENNA_FORE_AFT_SUBMIT: // save antenna fore/aft
				if (saveParameterValue(xpaaParam_) == true)
					currentState_ = CfgState.ENTER_ANTENNA_LATERAL_OFFSET;
				else
					currentState_ = CfgState.ENTER_ANTENNA_FORE_AFT;
				break;
			case CfgState.ENTER_ANTENNA_LATERAL_OFFSET: // show antenna lateral offset
				// Next is not touched here and stays enabled from the fore/aft screen.
				displayParameterValue(ypaaParam_);
				switch (ypaaParam_.sign()){
				case ParamYPAA.AntLatOffset.LEFT:
					SwingUtilities.invokeLater(new setSelected(gui_.leftRadioButton(), true));
					break;
				case ParamYPAA.AntLatOffset.RIGHT:
					SwingUtilities.invokeLater(new setSelected(gui_.rightRadioButton(), true));
					break;
				}
				
				SwingUtilities.invokeLater(new setParam(CfgParam.ANTENNA_LATERAL_OFFSET_DIAGRAM));
				SwingUtilities.invokeLater(new setScreen(CfgScreen.ENTER_PARAMETER_VALUE));
				break;
			case CfgState.ENTER_ANTENNA_LATERAL_OFFSET_SUBMIT: // save antenna lateral offset
				if (saveParameterValue(ypaaParam_) == true)
					currentState_ = CfgState.ENTER_ANTENNA_HEIGHT;
				else
					currentState_ = CfgState.ENTER_ANTENNA_LATERAL_OFFSET;
				break;
			case CfgState.ENTER_ANTENNA_HEIGHT: // show antenna height
				displayParameterValue(zpaaParam_);
				SwingUtilities.invokeLater(new setParam(CfgParam.ANTENNA_HEIGHT_DIAGRAM));
				SwingUtilities.invokeLater(new setScreen(CfgScreen.ENTER_PARAMETER_VALUE));
				break;
			case CfgState.ENTER_ANTENNA_HEIGHT_SUBMIT: // save antenna height
				if (saveParameterValue(zpaaParam_) == true)
					currentState_ = CfgState.CREATE_NEW_VCCONFIG;
				else
					currentState_ = CfgState.ENTER_ANTENNA_HEIGHT;
				break;
			// Builds a summary in the unit chosen now; every stored value is in meters, so the
			// unit used when typing does not matter. TRACK leaves out the wheel base line.
			case CfgState.CREATE_NEW_VCCONFIG: // confirm entry
			{
				String message = new String();
				message = message.concat("Name: " + vcConfig_.name() + "\n");
				message = message.concat("Model: " + selectedVcConfigType_.name() + "\n");
				switch (gui_.unitsComboBox().getSelectedIndex()) {
				case Units.METERS:
					if (vehicleCategory_ != VehicleCategory.TRACK)
						message = message.concat("Wheel Base: " + df_.format(wheelBaseParam_.value()) + " meters\n");
					message = message.concat("Antenna Fore/Aft: " + df_.format(xpaaParam_.value()) + " meters"); 
					// The lateral line shows the entered offset magnitude, not the
					// default-adjusted value CREATE_NEW_VEHICLE will store.
					message = (xpaaParam_.sign() == ParamXPAA.AntForeAft.FORE) ? message.concat(" [FORE]\n") : message.concat(" [AFT]\n");
					message = message.concat("Antenna Lateral Offset: " + df_.format(ypaaParam_.value()) + " meters"); 
					message = (ypaaParam_.sign() == ParamYPAA.AntLatOffset.LEFT) ? message.concat(" [LEFT]\n") : message.concat(" [RIGHT]\n");
					message = message.concat("Antenna Height: " + df_.format(zpaaParam_.value()) + " meters"); 
					break;
				case Units.INCHES:
					if (vehicleCategory_ != VehicleCategory.TRACK)
						message = message.concat("Wheel Base: " + df_.format(wheelBaseParam_.value() * Units.METERS_TO_INCHES) + " inches\n");
					message = message.concat("Antenna Fore/Aft: " + df_.format(xpaaParam_.value() * Units.METERS_TO_INCHES ) + " inches"); 
					message = (xpaaParam_.sign() == ParamXPAA.AntForeAft.FORE) ? message.concat(" [FORE]\n") : message.concat(" [AFT]\n");
					message = message.concat("Antenna Lateral Offset: " + df_.format(ypaaParam_.value() * Units.METERS_TO_INCHES) + " inches"); 
					message = (ypaaParam_.sign() == ParamYPAA.AntLatOffset.LEFT) ? message.concat(" [LEFT]\n") : message.concat(" [RIGHT]\n");
					message = message.concat("Antenna Height: " + df_.format(zpaaParam_.value() * Units.METERS_TO_INCHES) + " inches"); 
					break;
				}
				
				Object[] options = {"Yes","No","Cancel"};
				int createNewVehicle;
				// The modal dialog blocks the polling thread, so no ticks or retries happen until
				// it is closed.
				createNewVehicle = JOptionPane.showOptionDialog(null, 
						message, 
						"Create New Vehicle?",  
						JOptionPane.YES_NO_CANCEL_OPTION, 
						JOptionPane.QUESTION_MESSAGE, 
						null, 
						options, 
						options[0]);
				// The options Yes, No and Cancel map to YES_OPTION, NO_OPTION and CANCEL_OPTION.
				// Cancel returns to the antenna height entry. No, or closing the dialog, goes to
				// FINISHED without creating anything.
				if (createNewVehicle == JOptionPane.YES_OPTION){
					SwingUtilities.invokeLater(new setScreen(CfgScreen.PLEASE_WAIT));
					currentState_ = CfgState.CREATE_NEW_VEHICLE;
				} else if (createNewVehicle == JOptionPane.CANCEL_OPTION){
					currentState_ = CfgState.ENTER_ANTENNA_HEIGHT;
				} else
					currentState_ = CfgState.FINISHED;
			} break;
			// Sends the whole creation without waiting for any reply in between: begin
			// transaction, the vcConfig instance, three sub-instances, their name fields, the
			// MEAS, JOB and CONTROLDATA links, the numeric parameters, then commit. It never
			// enters WAIT, so waitTimeout resends none of it.
			case CfgState.CREATE_NEW_VEHICLE:{ // create new vehicle
				// begin transaction
				JAPI_CFG_IN_BEGIN_TRANSACTION_Event.signal(sessionId_, navconCom_.inxSocket(), navconCom_.outp());					
				
				// Create new Instance for vcConfig
				String newvcConfigETN = (new String("")).concat(selectedVcConfigType_.name() + "-VC").
												concat(".").concat(vcConfig_.name() + "-VC");
				// For leaf Sprayer and name Alpha the instance is "Sprayer-VC.Alpha-VC", the same
				// string FINISHED offers as the new current configuration.
				JAPI_CFG_IN_UPDATE_ENTITY_Event pUpdate1 = new JAPI_CFG_IN_UPDATE_ENTITY_Event();
				pUpdate1.setSessionId(sessionId_);
				pUpdate1.request().setAction(DbUpdateAction.DB_INSERT);
				pUpdate1.request().setName(newvcConfigETN.getBytes());
				pUpdate1.serialize(navconCom_.inxSocket(), navconCom_.outp());
				

				// Create new Instances for vcconfig tree
				for(int i=0; i<=VCCONFIG_INDEX; i++){
					// For i from 0 to 2 the new instance is the i-th instancesETN entry, a dot,
					// then the name and the i-th suffix, so name Alpha with suffix X gives
					// "<etn>.Alpha-X".
					String newETN = (new String("")).concat((String)vcConfig_.instancesETN().elementAt(i)).
														concat(".").concat(vcConfig_.name() + "-" + vcConfig_.suffixes().elementAt(i));
					JAPI_CFG_IN_UPDATE_ENTITY_Event pUpdate2 = new JAPI_CFG_IN_UPDATE_ENTITY_Event();
					pUpdate2.setSessionId(sessionId_);
					pUpdate2.request().setAction(DbUpdateAction.DB_INSERT);
					pUpdate2.request().setName(newETN.getBytes());
					pUpdate2.serialize(navconCom_.inxSocket(), navconCom_.outp());
				}

				// Properly name them
				for(int i=0; i<=VCCONFIG_INDEX; i++){
					// Each char field under the new vcConfig instance, named by instancesName(i),
					// is set to the same name-suffix string as the i-th instance inserted above.
					String newName = (new String("")).concat(selectedVcConfigType_.name() + "-VC").concat(".").
													  concat(vcConfig_.name() + "-VC").concat(".").
													  concat((String)vcConfig_.instancesName().elementAt(i));
					JAPI_CFG_IN_UPDATE_CHAR_Event pUpdate3 = new JAPI_CFG_IN_UPDATE_CHAR_Event();
					pUpdate3.setSessionId(sessionId_);
					pUpdate3.request().setAction(DbUpdateAction.DB_INSERT);
					pUpdate3.request().setName(newName.getBytes());
					pUpdate3.request().setValue((vcConfig_.name() + "-" + vcConfig_.suffixes().elementAt(i)).getBytes());
					pUpdate3.serialize(navconCom_.inxSocket(), navconCom_.outp());
				}
				
				// link vcconfig to meas
				String newNameME = (new String("")).concat(selectedVcConfigType_.name() + "-VC").concat(".").
												  concat(vcConfig_.name() + "-VC").concat(".").
												  concat("MEAS");
				// MEAS, JOB and CONTROLDATA point at fixed Default- entries instead of new
				// instances.
				JAPI_CFG_IN_UPDATE_CHAR_Event pUpdate5 = new JAPI_CFG_IN_UPDATE_CHAR_Event();
				pUpdate5.setSessionId(sessionId_);
				pUpdate5.request().setAction(DbUpdateAction.DB_INSERT);
				pUpdate5.request().setName(newNameME.getBytes());
				pUpdate5.request().setValue("Default-Meas".getBytes());
				pUpdate5.serialize(navconCom_.inxSocket(), navconCom_.outp());
				
				// link vcconfig to job
				String newNameJO = (new String("")).concat(selectedVcConfigType_.name() + "-VC").concat(".").
												  concat(vcConfig_.name() + "-VC").concat(".").
												  concat("JOB");
				JAPI_CFG_IN_UPDATE_CHAR_Event pUpdate6 = new JAPI_CFG_IN_UPDATE_CHAR_Event();
				pUpdate6.setSessionId(sessionId_);
				pUpdate6.request().setAction(DbUpdateAction.DB_INSERT);
				pUpdate6.request().setName(newNameJO.getBytes());
				pUpdate6.request().setValue("Default-Job".getBytes());
				pUpdate6.serialize(navconCom_.inxSocket(), navconCom_.outp());
				
				// link vcconfig to controldata
				String newNameCD = (new String("")).concat(selectedVcConfigType_.name() + "-VC").concat(".").
												  concat(vcConfig_.name() + "-VC").concat(".").
												  concat("CONTROLDATA");
				JAPI_CFG_IN_UPDATE_CHAR_Event pUpdate7 = new JAPI_CFG_IN_UPDATE_CHAR_Event();
				pUpdate7.setSessionId(sessionId_);
				pUpdate7.request().setAction(DbUpdateAction.DB_INSERT);
				pUpdate7.request().setName(newNameCD.getBytes());
				pUpdate7.request().setValue("Default-ControlData".getBytes());
				pUpdate7.serialize(navconCom_.inxSocket(), navconCom_.outp());
				
				
				// TRACK vehicles get no wheel base row; the others write it in meters under
				// vehicleETN plus the name with the first suffix.
				if (vehicleCategory_ != VehicleCategory.TRACK){
					String wheelBaseName = (new String("")).concat(vcConfig_.vehicleETN()).concat(".").
														 concat(vcConfig_.name() + "-" + vcConfig_.suffixes().elementAt(0)).concat(".").
														 concat(wheelBaseParam_.name());
					JAPI_CFG_IN_UPDATE_NUMERIC_Event wbUpdate = new JAPI_CFG_IN_UPDATE_NUMERIC_Event();
					wbUpdate.setSessionId(sessionId_);
					wbUpdate.request().setAction(DbUpdateAction.DB_INSERT);
					wbUpdate.request().setName(wheelBaseName.getBytes());
					wbUpdate.request().setValue(wheelBaseParam_.value());
					wbUpdate.serialize(navconCom_.inxSocket(), navconCom_.outp());
				}
				
				String xpaaName = (new String("")).concat(vcConfig_.vehicleETN()).concat(".").
													 concat(vcConfig_.name() + "-" + vcConfig_.suffixes().elementAt(0)).concat(".").
													 concat(xpaaParam_.name());	
				// Fore/aft is stored signed, fore negative and aft positive, the inverse of the
				// decoding in responseQueryEntity: 1.2 entered as fore is sent as -1.2.
				double newXPAA = xpaaParam_.value();
				if (xpaaParam_.sign() == ParamXPAA.AntForeAft.FORE)
					newXPAA *= -1.0;
				JAPI_CFG_IN_UPDATE_NUMERIC_Event xpaaUpdate = new JAPI_CFG_IN_UPDATE_NUMERIC_Event();
				xpaaUpdate.setSessionId(sessionId_);
				xpaaUpdate.request().setAction(DbUpdateAction.DB_INSERT);
				xpaaUpdate.request().setName(xpaaName.getBytes());
				xpaaUpdate.request().setValue(newXPAA);
				xpaaUpdate.serialize(navconCom_.inxSocket(), navconCom_.outp());
				
				String ypaaName = (new String("")).concat(vcConfig_.vehicleETN()).concat(".").
													 concat(vcConfig_.name() + "-" + vcConfig_.suffixes().elementAt(0)).concat(".").
													 concat(ypaaParam_.name());
				// The lateral entry is an offset from the Y_P_A__A default read in
				// DEFAULTS_VEHICLE_QUERY, not an absolute value. Left adds and right subtracts: with a
				// default of 0.5 and 0.2 entered as right, 0.3 is sent.
				double newYPAA;
				if (ypaaParam_.sign() == ParamYPAA.AntLatOffset.LEFT)
					newYPAA = ypaaParam_.defaultValue() + ypaaParam_.value();
				else
					newYPAA = ypaaParam_.defaultValue() - ypaaParam_.value();
				JAPI_CFG_IN_UPDATE_NUMERIC_Event ypaaUpdate = new JAPI_CFG_IN_UPDATE_NUMERIC_Event();
				ypaaUpdate.setSessionId(sessionId_);
				ypaaUpdate.request().setAction(DbUpdateAction.DB_INSERT);
				ypaaUpdate.request().setName(ypaaName.getBytes());
				ypaaUpdate.request().setValue(newYPAA);
				ypaaUpdate.serialize(navconCom_.inxSocket(), navconCom_.outp());
				
				// Height is written as entered, in meters, with no sign handling.
				String zpaaName = (new String("")).concat(vcConfig_.vehicleETN()).concat(".").
						 concat(vcConfig_.name() + "-" + vcConfig_.suffixes().elementAt(0)).concat(".").
						 concat(zpaaParam_.name());
				JAPI_CFG_IN_UPDATE_NUMERIC_Event zpaaUpdate = new JAPI_CFG_IN_UPDATE_NUMERIC_Event();
				zpaaUpdate.setSessionId(sessionId_);
				zpaaUpdate.request().setAction(DbUpdateAction.DB_INSERT);
				zpaaUpdate.request().setName(zpaaName.getBytes());
				zpaaUpdate.request().setValue(zpaaParam_.value());
				zpaaUpdate.serialize(navconCom_.inxSocket(), navconCom_.outp());
				
				// commit
				JAPI_CFG_IN_COMMIT_Event.signal(sessionId_, navconCom_.inxSocket(), navconCom_.outp());
				// The flag is set as soon as the commit is sent, without waiting for a reply.
				vcConfigCreated_ = true;
				currentState_ = CfgState.FINISHED;
			}break;
			case CfgState.FINISHED:{ // done
				// Blocking dialog on the polling thread. Yes resets the type tree and returns to
				// name entry; the parameter fields are kept until DEFAULTS_VEHICLE_QUERY zeros
				// them again.
				int update_ = JOptionPane.showConfirmDialog(
						null,
						 new String().concat("Create Another Vehicle?"), 
					    "Create Another Vehicle?",
					    JOptionPane.YES_NO_OPTION,  
					    JOptionPane.QUESTION_MESSAGE);
				if (update_ == JOptionPane.YES_OPTION){
					// Setting previousState_ to FINISHED makes the move to CREATE_VCCONFIG_NAME count
					// as a transition on the next tick. Setting waitingState_ to WAIT clears the retry
					// target.
					previousState_ = CfgState.FINISHED;
					// A fresh root with no children makes SELECT_VCCONFIG_TYPE_QUERY fetch the
					// types again for the next vehicle.
					vcConfigTypes_ = new EntityType(2, 0, "VcConfig");
					selectedVcConfigType_ = vcConfigTypes_;
					waitingState_ = CfgState.WAIT;
					currentState_ = CfgState.CREATE_VCCONFIG_NAME;
				} else {
					// Offered only after at least one commit; the current configuration sent is
					// built from the selected leaf and the name of this round.
					if (vcConfigCreated_ == true){
						int update = JOptionPane.showConfirmDialog(
								null,
								"WARNING\nNow that you have finished creating new vehicle(s)\nplease make sure to perform the calibration before\ntrying to autosteer\n\nUse the last vehicle configuration created as the\ncurrent one?",
							    "Replace current vehicle with this one ?",
							    JOptionPane.YES_NO_OPTION,  
							    JOptionPane.WARNING_MESSAGE);
					
						if (update == JOptionPane.YES_OPTION){
							String newCurrent = (new String("")).concat(selectedVcConfigType_.name() + "-VC").
									concat(".").concat(vcConfig_.name() + "-VC");

							JAPI_CFG_IN_UPDATE_CURRENT_CONFIG_Event pCurrentConfig = new JAPI_CFG_IN_UPDATE_CURRENT_CONFIG_Event();
							pCurrentConfig.setSessionId(sessionId_);
							pCurrentConfig.request().setAction(DbUpdateAction.DB_INSERT);
							pCurrentConfig.request().setName(newCurrent.getBytes());
							pCurrentConfig.serialize(navconCom_.inxSocket(), navconCom_.outp());
						}
					}
					// quit runs unless another thread changed currentState_ while the dialogs were
					// open; afterwards the loop keeps polling, but FINISHED is not re-entered, so
					// no dialog repeats.
					if (currentState_ == CfgState.FINISHED)
						quit();
				}break;
			}
			default:
				// Nothing to do in this state
				break;
			}
		}
	}
	
	private void waitTimeout(){
		// Retries happen only while the machine has settled in WAIT. Once waitTimeout_ ms pass,
		// waitingState_ is restored with previousState_ set to WAIT, so stateMachine sees a
		// transition and reruns that state, which sends its request again. With the defaults of
		// 1500 ms and 5 attempts, the dialog appears after about 7.5 s without a reply. The
		// counter then starts over and the retries go on.
		if((previousState_ == CfgState.WAIT) && (currentState_ == CfgState.WAIT)){
			if ((System.currentTimeMillis() - waitStartTime_) >= waitTimeout_){
				currentState_ = waitingState_;
				previousState_ = CfgState.WAIT;
				requestAttempts_++;
				System.out.println("Request attempts: " + Integer.toString(requestAttempts_) + ".................");
				waitStartTime_ = System.currentTimeMillis();
			}
			   
			// The check runs on every tick spent in WAIT, after any retry; the modal dialog blocks
			// the polling thread, and the timer restarts when it closes.
			if (requestAttempts_ >= waitRequestMax_){
				JOptionPane.showMessageDialog(null,"No response from esc",
						"Error",JOptionPane.ERROR_MESSAGE);
				waitStartTime_ = System.currentTimeMillis();
				requestAttempts_ = (short)0;
			}
		}
	}
	
	/**
	 * Called by every response method so a reply restarts the timer and clears the retry count; it
	 * does not leave WAIT by itself.
	 */
	private void waitReset(){
		waitStartTime_ = System.currentTimeMillis();
		requestAttempts_ = (short)0;
	}
	
	/**
	 * Parses the parameter text in the selected unit and stores the result in meters; empty or
	 * non-numeric text gives an error dialog and false, leaving the stored value unchanged.
	 */
	private boolean saveParameterValue(Parameter param) {
		try {
				JTextComponent paramTextField = gui_.paramTextField();
				JComboBox paramUnitComboBox = gui_.unitsComboBox();
				double paramValue = 0;
				switch (paramUnitComboBox.getSelectedIndex()){				
				case Units.METERS:
					{
						paramValue = Double.parseDouble(paramTextField.getText());
					    break;
					}
				case Units.INCHES:
					{
						paramValue = Double.parseDouble(paramTextField.getText()) * Units.INCHES_TO_METERS;
					    break;
					}
				}
				param.setValue(paramValue);
		}
		catch (NumberFormatException nfe) {
			System.out.println(nfe.toString());
			error("Please enter a valid decimal number");
			return false;
		}
		return true;
	}
	
	/**
	 * Converts the stored meters to the selected unit and queues the three-decimal text for the
	 * event thread; the parameter itself is not changed.
	 */
	private void displayParameterValue(Parameter param){
		JTextField paramField = gui_.paramTextField();
		JComboBox paramComboBox = gui_.unitsComboBox();
		
		double paramValue = 0;
		switch (paramComboBox.getSelectedIndex()){
		case Units.METERS:
			paramValue = param.value();
			break;
		case Units.INCHES:
			paramValue = param.value() * Units.METERS_TO_INCHES;
			break;
		}
		SwingUtilities.invokeLater(new setText(paramField, df_.format(paramValue)));
	}
	
	/**
	 * Runs when the unit selection changes. Reads the text in the old unit, stores it as meters in
	 * the parameter of the current card and redisplays it in the new unit. Empty text does
	 * nothing, and invalid text only shows an error.
	 */
	public void unitsChange(){
		Parameter pTemp = wheelBaseParam_;
		JTextComponent paramTextField = gui_.paramTextField();
		JComboBox paramUnitComboBox = gui_.unitsComboBox();
		double paramValue = 0;
		boolean passed = true;
		
		if (paramTextField.getText().length() != 0) {
			try {
				// This first parse only validates; each branch below parses the same text again.
				paramValue = Double.parseDouble(paramTextField.getText());
			} catch (NumberFormatException nfe) {
				System.out.println(nfe.toString());
				error("Please enter a valid decimal number");
				passed = false;
			}
			
			if (passed == true) {
				// The combo box already shows the new unit while the text still holds a number in
				// the old one. METERS now means the text was inches and is scaled by 0.0254. INCHES
				// now means the text was meters and is kept as is. Typing
				// 100 and switching to meters stores 2.54 and shows "2.540".
				switch (paramUnitComboBox.getSelectedIndex()){				
				case Units.METERS:
					paramValue = Double.parseDouble(paramTextField.getText()) * Units.INCHES_TO_METERS;
					break;
				case Units.INCHES:
					paramValue = Double.parseDouble(paramTextField.getText());
					break;
				}				
				// The target parameter follows currentParamCard_, the card last queued by
				// setParam, which is the parameter screen being edited.
				switch (currentParamCard_){
				case CfgParam.ANTENNA_FORE_AFT_DIAGRAM:
					pTemp = xpaaParam_;
					xpaaParam_.setValue(paramValue);
					break;
				case CfgParam.ANTENNA_LATERAL_OFFSET_DIAGRAM:
					pTemp = ypaaParam_;
					ypaaParam_.setValue(paramValue);
					break;
				case CfgParam.ANTENNA_HEIGHT_DIAGRAM:
					pTemp = zpaaParam_;
					zpaaParam_.setValue(paramValue);
					break;
				case CfgParam.WHEEL_BASE_DIAGRAM:
					pTemp = wheelBaseParam_;
					wheelBaseParam_.setValue(paramValue);
					break;
				}
				displayParameterValue(pTemp);
			}
		}
	}
	
	/**
	 * Called from the fore and aft buttons; only the sign is recorded here, and the value itself
	 * is saved on Next.
	 */
	public void fore(){
		xpaaParam_.setSign(ParamXPAA.AntForeAft.FORE);
	}
	
	public void aft(){
		xpaaParam_.setSign(ParamXPAA.AntForeAft.AFT);
	}
	
	/**
	 * Called from the left and right buttons; CREATE_NEW_VEHICLE uses this sign to add the offset
	 * to the default or subtract it.
	 */
	public void left(){	
		ypaaParam_.setSign(ParamYPAA.AntLatOffset.LEFT);
	}
	
	public void right(){
		ypaaParam_.setSign(ParamYPAA.AntLatOffset.RIGHT);
	}
	
	/**
	 * Maps the back button to an earlier state; states not listed here, such as WAIT and the
	 * submit states, ignore it.
	 */
	public void back(){
		switch (currentState_){
		// At the top of the tree, back returns to name entry. Otherwise it climbs one level and
		// goes through SELECT_VCCONFIG_TYPE_QUERY, which passes straight to SELECT_VCCONFIG_TYPE
		// because the tree is already loaded.
		case CfgState.SELECT_VCCONFIG_TYPE:
			if (selectedVcConfigType_.parentEntity() == null)
				currentState_ = CfgState.CREATE_VCCONFIG_NAME;
			else {
				selectedVcConfigType_ = selectedVcConfigType_.parentEntity();
				currentState_ = CfgState.SELECT_VCCONFIG_TYPE_QUERY;
			}
			break;
		// From name entry, back asks whether to cancel the whole wizard.
		case CfgState.CREATE_VCCONFIG_NAME:
			exit();
			break;
		// SELECT_VCCONFIG_TYPE_SELECT made the chosen leaf selectedVcConfigType_, so stepping to
		// its parent re-shows the list it was picked from.
		case CfgState.ENTER_WHEEL_BASE:
			if (selectedVcConfigType_.parentEntity() != null)
				selectedVcConfigType_ = selectedVcConfigType_.parentEntity();
			currentState_ = CfgState.SELECT_VCCONFIG_TYPE;
			break;
		// TRACK has no wheel base step, so back from fore/aft returns to the type list one level
		// above the leaf.
		case CfgState.ENTER_ANTENNA_FORE_AFT:
			if (vehicleCategory_ == VehicleCategory.TRACK){
				if (selectedVcConfigType_.parentEntity() != null)
					selectedVcConfigType_ = selectedVcConfigType_.parentEntity();
				currentState_ = CfgState.SELECT_VCCONFIG_TYPE;
			} else
				currentState_ = CfgState.ENTER_WHEEL_BASE;
			break;
		case CfgState.ENTER_ANTENNA_LATERAL_OFFSET:
			currentState_ = CfgState.ENTER_ANTENNA_FORE_AFT;
			break;
		case CfgState.ENTER_ANTENNA_HEIGHT:
			currentState_ = CfgState.ENTER_ANTENNA_LATERAL_OFFSET;
			break;
		}		
	}
	
	/**
	 * Moves each input state to its submit state, and stateMachine validates on the next tick.
	 * Other states ignore the click, so a second click while a submit is pending does nothing.
	 */
	public void next(){
		switch (currentState_){
		case CfgState.CREATE_VCCONFIG_NAME:
			currentState_ = CfgState.CREATE_VCCONFIG_NAME_SUBMIT;
			break;
		case CfgState.SELECT_VCCONFIG_TYPE:
			currentState_ = CfgState.SELECT_VCCONFIG_TYPE_SELECT;
			break;
		case CfgState.ENTER_WHEEL_BASE:
			currentState_ = CfgState.ENTER_WHEEL_BASE_SUBMIT;
			break;
		case CfgState.ENTER_ANTENNA_FORE_AFT:
			currentState_ = CfgState.ENTER_ANTENNA_FORE_AFT_SUBMIT;
			break;
		case CfgState.ENTER_ANTENNA_LATERAL_OFFSET:
			currentState_ = CfgState.ENTER_ANTENNA_LATERAL_OFFSET_SUBMIT;
			break;
		case CfgState.ENTER_ANTENNA_HEIGHT:
			currentState_ = CfgState.ENTER_ANTENNA_HEIGHT_SUBMIT;
			break;
		}
	}
	
	/**
	 * Asks before quitting; No leaves the wizard exactly where it was.
	 */
	public void exit(){		
		int return_ = JOptionPane.showConfirmDialog(
			null,
			 new String().concat("Do you wish to cancel the creation of a new vehicle?"), 
		    "Cancel Vehicle Configuration?",
		    JOptionPane.YES_NO_OPTION,  
		    JOptionPane.QUESTION_MESSAGE);
		if (return_ == JOptionPane.YES_OPTION){
			quit();
		}
	}
	
	/**
	 * Leaves the wizard for the helppage URL instead of the exit page.
	 */
	public void help(){
		quit(true);	// true for help page
	}
	
	/**
	 * Reads the list selection and looks up the matching child; a cleared selection, index -1, is
	 * skipped.
	 */
	public void selection(){
		int selectedIndex = gui_.selectionList().getSelectedIndex();
		if (selectedIndex >= 0){
			selectedVcConfigType_.children().elementAt(selectedIndex);
		}
	}
	
	/**
	 * Keeps Next enabled only while the name field is non-empty; spaces alone count as text.
	 */
	public void onVehicleNameTextChange(){		
		SwingUtilities.invokeLater(new setEnabled(gui_.nextBtn(), 
				(gui_.nameTextField().getText().length() != 0) ? true : false));
	}
	
	/**
	 * Replaces the list contents with the given names and preselects row 0 on the event thread.
	 */
	private class updateList implements Runnable{
		Vector types_;
		
		public updateList(Vector types){
			types_ = types;
		}
		public void run() {
			gui_.selectionList().setListData(types_.toArray());
			gui_.selectionList().setSelectedIndex(0);
		}
	}
	
	/**
	 * run uses whatever currentScreen_ holds when it executes, which is the screen of the most
	 * recently constructed setScreen.
	 */
	private class setScreen implements Runnable{
		public setScreen(int screen){
			currentScreen_ = screen;
		}
		
		public void run() {			
			gui_.screenCardPanel().showCard(CfgScreen.toString(currentScreen_));
				
			// PLEASE_WAIT hides all navigation. CREATE_VEHICLE_NAME has no previous step.
			gui_.titleLabel().setVisible(currentScreen_ != CfgScreen.PLEASE_WAIT);
			gui_.previousLabel().setVisible((currentScreen_ != CfgScreen.PLEASE_WAIT) && (currentScreen_ != CfgScreen.CREATE_VEHICLE_NAME));
			gui_.previousBtn().setVisible((currentScreen_ != CfgScreen.PLEASE_WAIT) && (currentScreen_ != CfgScreen.CREATE_VEHICLE_NAME));
			gui_.nextLabel().setVisible(currentScreen_ != CfgScreen.PLEASE_WAIT);
			gui_.nextBtn().setVisible(currentScreen_ != CfgScreen.PLEASE_WAIT);
			gui_.progressLabel().setVisible(currentScreen_ != CfgScreen.PLEASE_WAIT);
			gui_.progressBar().setVisible(currentScreen_ != CfgScreen.PLEASE_WAIT);
			// The sign panels show only on the parameter screen for their own card.
			gui_.foreAftPanel().setVisible((currentScreen_ == CfgScreen.ENTER_PARAMETER_VALUE) && (currentParamCard_ == CfgParam.ANTENNA_FORE_AFT_DIAGRAM));
			gui_.leftRightPanel().setVisible((currentScreen_ == CfgScreen.ENTER_PARAMETER_VALUE) && (currentParamCard_ == CfgParam.ANTENNA_LATERAL_OFFSET_DIAGRAM));			
				
			// Progress counts five steps for TRACK and six otherwise, with the bar at the step
			// over the total: 3 of 6 is 50, 5 of 6 is 83 and 4 of 5 is 80.
			switch(currentScreen_){
			case CfgScreen.ENTER_PARAMETER_VALUE:
				switch(currentParamCard_){
				case CfgParam.WHEEL_BASE_DIAGRAM:
					gui_.titleLabel().setText("Enter Wheel Base");
					gui_.previousLabel().setText("Select Vehicle Type");
					gui_.nextLabel().setText("Enter Antenna Fore/Aft");
					gui_.progressLabel().setText("3 of 6");
					gui_.progressBar().setValue(50);
					break;
				case CfgParam.ANTENNA_FORE_AFT_DIAGRAM:
					gui_.titleLabel().setText("Enter Antenna Fore/Aft");
					gui_.nextLabel().setText("Enter Antenna Lateral Offset");
					if (vehicleCategory_ == VehicleCategory.TRACK){
						gui_.previousLabel().setText("Select Vehicle Type");
						gui_.progressLabel().setText("3 of 5");
						gui_.progressBar().setValue(60);						
					} else {
						gui_.previousLabel().setText("Enter Wheel Base");
						gui_.progressLabel().setText("4 of 6");
						gui_.progressBar().setValue(67);
					}
					break;
				case CfgParam.ANTENNA_LATERAL_OFFSET_DIAGRAM:
					gui_.titleLabel().setText("Enter Antenna Lateral Offset");
					gui_.previousLabel().setText("Enter Antenna Fore/Aft");
					gui_.nextLabel().setText("Enter Antenna Height");
					if (vehicleCategory_ == VehicleCategory.TRACK){
						gui_.progressLabel().setText("4 of 5");
						gui_.progressBar().setValue(80);
					} else {
						gui_.progressLabel().setText("5 of 6");
						gui_.progressBar().setValue(83);
					}
					break;
				case CfgParam.ANTENNA_HEIGHT_DIAGRAM:
					gui_.titleLabel().setText("Enter Antenna Height");
					gui_.previousLabel().setText("Enter Antenna Lateral Offset");
					gui_.nextLabel().setText("Finished");
					if (vehicleCategory_ == VehicleCategory.TRACK){
						gui_.progressLabel().setText("5 of 5");
					} else {
						gui_.progressLabel().setText("6 of 6");
					}
					gui_.progressBar().setValue(100);
					break;
				}
				break;
			case CfgScreen.CREATE_VEHICLE_NAME:
				gui_.titleLabel().setText("Create Vehicle Name");
				gui_.nextLabel().setText("Select Vehicle Type");
				if (vehicleCategory_ == VehicleCategory.TRACK){
					gui_.progressLabel().setText("1 of 5");
					gui_.progressBar().setValue(20);
				} else {
					gui_.progressLabel().setText("1 of 6");
					gui_.progressBar().setValue(17);
				}
				break;
			case CfgScreen.SELECT_VEHICLE_TYPE:
				gui_.titleLabel().setText("Select Vehicle Type");
				gui_.previousLabel().setText("Create Vehicle Name");
				gui_.nextLabel().setText("");
				if (vehicleCategory_ == VehicleCategory.TRACK){
					gui_.progressLabel().setText("2 of 5");
					gui_.progressBar().setValue(40);
				} else {
					gui_.progressLabel().setText("2 of 6");
					gui_.progressBar().setValue(33);
				}
				break;
			}				
		}
		
	}

	/**
	 * Writes currentSelectionCard_ in the constructor; run shows the card for the value the field
	 * holds at that time.
	 */
	private class setSelection implements Runnable{		
		public setSelection(int card){
			currentSelectionCard_ = card;
		}
		
		public void run() {			
			gui_.selectionCardPanel().showCard(CfgSelection.toString(currentSelectionCard_));				
		}
		
	}
	
	/**
	 * Writes currentParamCard_ in the constructor, which setScreen.run and unitsChange both read.
	 */
	private class setParam implements Runnable{
		public setParam(int param){
			currentParamCard_ = param;
		}
		
		public void run() {			
			gui_.paramCardPanel().showCard(CfgParam.toString(currentParamCard_));				
		}
	}

	private class setText implements Runnable{
		Object object_;
		String text_;
		
		public setText(Object object, String text){
			object_ = object;
			text_ = text;
		}
		
		public void run() {
			// Compares exact classes rather than using instanceof, so subclasses of these three
			// types and any other object are left unchanged.
			if (object_.getClass() == JLabel.class)
				((JLabel)object_).setText(text_);
			else if (object_.getClass() == JButton.class)
				((JButton)object_).setText(text_);
			else if (object_.getClass() == JTextField.class)
				((JTextField)object_).setText(text_);
		}
	}
	
	/**
	 * Sets a radio button's preferred size on the event thread; ENTER_ANTENNA_FORE_AFT picks the
	 * widths by type name.
	 */
	private class setDimension implements Runnable{
		JRadioButton radioBtn_;
		int width_;
		int height_;
		
		public setDimension(JRadioButton radioBtn, int width, int height){
			radioBtn_ = radioBtn;
			width_ = width;
			height_ = height;
		}
		
		public void run() {
			radioBtn_.setPreferredSize(new Dimension(width_, height_));
		}
	}
	
	/**
	 * The ImageIcon constructor is the one used in this file; run falls back to loading iconPath_
	 * as a class resource only when no icon was given.
	 */
	private class setIcon implements Runnable{
		JLabel label_;
		String iconPath_;
		ImageIcon imageIcon_ = null;
		
		public setIcon(JLabel label, ImageIcon imageIcon){
			label_ = label;
			imageIcon_ = imageIcon;
		}
		
		public setIcon(JLabel label, String iconPath){
			label_ = label;
			iconPath_ = iconPath;
		}
		
		/**
		 * Runs on the event thread after stateMachine loaded the icon on the polling thread.
		 */
		public void run(){
			label_.setIcon(imageIcon_ != null ? imageIcon_ : new ImageIcon(getClass().getResource(iconPath_)));
		}
	}

	/**
	 * Selects or clears a radio button on the event thread, used to show the stored fore/aft and
	 * left/right signs.
	 */
	private class setSelected implements Runnable{
		JRadioButton radioBtn_;
		boolean selected_;
		
		public setSelected(JRadioButton radioBtn, boolean selected){
			radioBtn_ = radioBtn;
			selected_ = selected;
		}
		
		public void run(){
			radioBtn_.setSelected(selected_);
		}
	}

	/**
	 * Enables or disables a button on the event thread; stateMachine uses it to block Next while a
	 * request is pending.
	 */
	private class setEnabled implements Runnable{
		JButton btn_;
		boolean enabled_;
		
		public setEnabled(JButton btn, boolean enabled){
			btn_ = btn;
			enabled_ = enabled;
		}
		
		public void run(){
			btn_.setEnabled(enabled_);
		}
	}
	
	
	public void setSessionId(int sessionId){
		sessionId_ = sessionId;
	}
	
	/**
	 * Lets other code force a state; stateMachine acts on it on the next tick if it differs from
	 * previousState_.
	 */
	public void setCurrentState(int newState){
		currentState_ = newState;
	}
	
	/**
	 * Handles the begin-session reply in any state: marks the session open so destroy will end it,
	 * and moves to name entry.
	 */
	public void responseBeginSession(){		
		sessionOpened_ = true;
		currentState_ = CfgState.CREATE_VCCONFIG_NAME;
		waitReset();
	}
	
	public void responseQueryList(JAPI_CFG_OUT_LIST_Event event){
		// Replies are handled only while the list query that CREATE_VCCONFIG_NAME_SUBMIT sent
		// awaits its answer, however many ticks that takes. Names may arrive over several events
		// and gather in vehicleList_ until a record marked last. The entered name plus "-VC" is
		// then compared exactly, case included, and the list is cleared for the next query.
		if (waitingState_ == CfgState.CREATE_VCCONFIG_NAME_SUBMIT && currentState_ == CfgState.WAIT){
			// Pauses the polling loop while this scan and any error dialog run, then clears the
			// flag at the end, which also overrides a pause set by stop.
			suspend_ = true;
			boolean uniqueVehicleName = true;
			waitReset();
			for (int i = 0; i < event.count(); i++){
				// Every name in the event is added, up to and including the record marked last.
				vehicleList_.add(new String(event.record()[i].name()));
				if (event.record()[i].last() == 1){
					for (int index = 0; index < vehicleList_.size(); index++){
						if ((new StringBuffer().append(vcConfig_.name() + "-VC").toString()).compareTo((String)vehicleList_.elementAt(index)) == 0){
							JOptionPane.showMessageDialog(null, (new String("")).concat("The name \"").concat(vcConfig_.name()).concat("\" ").concat("is already used, please choose another."),"Error",JOptionPane.ERROR_MESSAGE);
							uniqueVehicleName = false;
							break;
						}
					}
					vehicleList_.clear();
					// A duplicate returns to name entry with the text still in place, and
					// CREATE_VCCONFIG_NAME re-enables Next for it.
					if (uniqueVehicleName == true)
						currentState_ = CfgState.SELECT_VCCONFIG_TYPE_QUERY;
					else
						currentState_ = CfgState.CREATE_VCCONFIG_NAME;
					break;
				}
			}
			suspend_ = false;
		}
	}
	
	/**
	 * Unlike responseQueryList it does not check waitingState_, so a config reply is accepted in
	 * any state. Types may arrive over several events and build up in the root until the record
	 * marked last.
	 */
	public void responseQueryConfig(JAPI_CFG_OUT_CONFIG_Event event){		
		waitReset();
		for (int i = 0; i < event.count(); i++){
			String typeName = new String(event.record()[i].name());
			// A trailing "-VC" is stripped, so "Sprayer-VC" becomes "Sprayer";
			// DEFAULTS_VCCONFIG_QUERY and CREATE_NEW_VEHICLE add it back. Names starting with
			// "Config" or "Novariant" never enter the tree.
			if (typeName.endsWith("-VC")){
				typeName = typeName.substring(0, typeName.length() - 3);						
			}
			if (typeName.startsWith("Config") || typeName.startsWith("Novariant"))
				;// these types are filtered out
			else
				vcConfigTypes_.add(new EntityType(event.record()[i].entityType(), event.record()[i].parent(), typeName));
			
			// Only the event holding the last record applies the overwrite list and moves on to
			// show the list.
			if (event.record()[i].last() == 1) {
				// vcConfig tree
				applyVcConfigOverwrite();
				currentState_ = CfgState.SELECT_VCCONFIG_TYPE;
				break;
			}
		}
	}
	
	/**
	 * Parameter replies only restart the wait timer; their content is not used.
	 */
	public void responseQueryParam(JAPI_CFG_OUT_PARAM_Event event){		
		waitReset();
	}

	/**
	 * One method answers both entity queries, with the branch chosen by defaultsQuery_, which the
	 * sending state sets before serializing. Record names are matched exactly, case included.
	 */
	public void responseQueryEntity(JAPI_CFG_OUT_ENTITY_Event event){		
		waitReset();
		
		// Copies each recognized *_ETN record's string value into vcConfig_; records with other
		// names are ignored.
		if (defaultsQuery_ == DefaultsQuery.VCCONFIG){
			for (int i = 0; i < event.count(); i++){
				if (("VEHICLE_ETN").compareTo(new String(event.record()[i].name())) == 0)
					vcConfig_.setVehicleETN(new String(event.record()[i].parameterValueStr()));
				if (("CONTROLLER_ETN").compareTo(new String(event.record()[i].name())) == 0)
					vcConfig_.setControllerETN(new String(event.record()[i].parameterValueStr()));
				if (("CALIBRATION_ETN").compareTo(new String(event.record()[i].name())) == 0)
					vcConfig_.setCalibrationETN(new String(event.record()[i].parameterValueStr()));
				if (("MEAS_ETN").compareTo(new String(event.record()[i].name())) == 0)
					vcConfig_.setMeasETN(new String(event.record()[i].parameterValueStr()));
				if (("STEERMEAS_ETN").compareTo(new String(event.record()[i].name())) == 0)
					vcConfig_.setSteerMeasETN(new String(event.record()[i].parameterValueStr()));
				if (("STEEROUT_ETN").compareTo(new String(event.record()[i].name())) == 0)
					vcConfig_.setSteerOutETN(new String(event.record()[i].parameterValueStr()));
				if (("JOB_ETN").compareTo(new String(event.record()[i].name())) == 0)
					vcConfig_.setJobETN(new String(event.record()[i].parameterValueStr()));
				if (("IMPLEMENT_ETN").compareTo(new String(event.record()[i].name())) == 0)
					vcConfig_.setImplementETN(new String(event.record()[i].parameterValueStr()));
				if (("SIMVEHICLE_ETN").compareTo(new String(event.record()[i].name())) == 0)
					vcConfig_.setSimVehicleETN(new String(event.record()[i].parameterValueStr()));
				if (("CONTROLDATA_ETN").compareTo(new String(event.record()[i].name())) == 0)
					vcConfig_.setControlDataETN(new String(event.record()[i].parameterValueStr()));
				// The last record moves on even if some ETN names were absent, leaving the earlier
				// values in vcConfig_.
				if (event.record()[i].last() == 1){
					currentState_ = CfgState.DEFAULTS_VEHICLE_QUERY;
				}
			}
		} else {
			// Fills the four parameters from the vehicle defaults; records with other names are
			// ignored.
			for (int i = 0; i < event.count(); i++){
				if (("WHEEL_BASE").compareTo(new String(event.record()[i].name())) == 0)
					wheelBaseParam_.setValue(event.record()[i].parameterValue());
				else if (("X_P_A__A").compareTo(new String(event.record()[i].name())) == 0){
					// Fore/aft is kept as a magnitude plus a sign flag. A stored -1.2 shows as 1.2
					// with fore. A stored 0.8 or 0.0 shows as aft.
					xpaaParam_.setValue(Math.abs(event.record()[i].parameterValue()));
					if (event.record()[i].parameterValue() >= 0)
						xpaaParam_.setSign(ParamXPAA.AntForeAft.AFT);
					else
						xpaaParam_.setSign(ParamXPAA.AntForeAft.FORE);
				}
				else if (("Y_P_A__A").compareTo(new String(event.record()[i].name())) == 0)
					ypaaParam_.setDefaultValue(event.record()[i].parameterValue());
				else if (("Z_P_A__A").compareTo(new String(event.record()[i].name())) == 0)
					zpaaParam_.setValue(event.record()[i].parameterValue());
					
				// On the last record TRACK goes straight to fore/aft, since it has no wheel base
				// step.
				if (event.record()[i].last() == 1){
					if (vehicleCategory_ == VehicleCategory.TRACK)
						currentState_ = CfgState.ENTER_ANTENNA_FORE_AFT;
					else
						currentState_ = CfgState.ENTER_WHEEL_BASE;
				}
			}
		}
	}
}
