/*
 * A Swing applet that asks a server over a NavconCommunicator socket for one vehicle's
 * configuration, walks the user through editing the wheel base and the three GPS antenna offsets,
 * and sends the result back inside a begin/commit transaction. init() reads the applet parameters,
 * connects, builds the GUI on the event thread and then starts a background thread. That thread's
 * run() loop calls stateMachine() and waitTimeout() about every 200 ms. The state machine acts
 * only when a state is entered, that is when currentState_ differs from previousState_; next(),
 * back(), setCurrentState() and the two response methods mostly just assign currentState_, and the
 * loop carries out the work. Widget updates from the loop go through small Runnable classes queued
 * with SwingUtilities.invokeLater. Values are held in meters and shown in meters or inches
 * according to the units combo box, and each antenna offset is kept as a size plus a direction
 * chosen with a radio button.
 */
package com.lorrorix.bighorn.vehicle.config.edit;

import com.lorrorix.bighorn.common.ui.constants.Dimensions;
import com.lorrorix.bighorn.vehicle.config.common.ParamXPAA;
import com.lorrorix.bighorn.vehicle.config.common.ParamYPAA;
import com.lorrorix.bighorn.vehicle.config.common.Parameter;
import com.lorrorix.bighorn.vehicle.config.common.Units;
import com.lorrorix.bighorn.vehicle.config.japi.JAPI_CFG_IN_BEGIN_TRANSACTION_Event;
import com.lorrorix.bighorn.vehicle.config.japi.JAPI_CFG_IN_COMMIT_Event;
import com.lorrorix.bighorn.vehicle.tune.japi.JAPI_VCTUNE_IN_EDIT_VEHICLE_Event;
import com.lorrorix.bighorn.vehicle.tune.japi.JAPI_VCTUNE_IN_REQ_EDIT_VEHICLE_Event;
import com.lorrorix.bighorn.vehicle.tune.japi.JAPI_VCTUNE_OUT_EDIT_DONE_Event;
import com.lorrorix.bighorn.vehicle.tune.japi.JAPI_VCTUNE_OUT_EDIT_VEHICLE_Event;
import com.lorrorix.common.util.ParameterUtilities;
import com.lorrorix.communications.NavconCommunicationParameters;
import com.lorrorix.communications.NavconCommunicator;

import java.awt.Cursor;
import java.awt.Dimension;
import java.lang.reflect.InvocationTargetException;
import java.net.MalformedURLException;
import java.net.URL;
import java.text.DecimalFormat;

import javax.swing.ImageIcon;
import javax.swing.JApplet;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JRadioButton;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;

/**
 * This class provides a graphical user interface for editing key vehicle parameters.
 * 
 */
public class EditApplet extends JApplet implements Runnable {
   
   private static final long serialVersionUID = 1L;
   
   /**
    * Serves both as the success result of saveParameterValue() and as the value of the "edited"
    * flag; !OK is false, so results are compared against OK rather than against a literal boolean.
    */
   private static final boolean OK = true;
   
   /**
    * The different supported types of vehicles.
    */
   private class VehicleCategory{
      
      /**
       * WHEELED is never assigned in responseEditVehicle(); it is the initial value of
       * vehicleCategory_ and stays in effect when the ETN matches none of the other patterns.
       */
      public static final int WHEELED = 0;
      
      public static final int SPRAYER = 1;
      
      public static final int ARTICULATED = 2;
      
      /**
       * TRACK is the only category that changes the flow: the wheel base step is skipped, the
       * progress counts three steps instead of four, and no wheel base is sent.
       */
      public static final int TRACK = 3;
   }
   
   /**
    * Background thread that executes run(); it stays null when the connection attempt in init()
    * fails, and destroy() relies on that to return early.
    */
   private Thread t = null;
   
   /** This flag tells whether the background thread should execute or not */
   private boolean suspend_ = false;
   
   /**
    * Cleared only by destroy(); run() tests it both in its main loop and in the suspend loop, so
    * the thread ends within one 200 ms sleep once destroy() starts joining it.
    */
   private boolean appletAlive_ = true;
   
   /** This object defines the graphical user interface */
   private EditAppletGui gui_;
   
   /** It handles incoming messages from the server applet */
   private EditInput2Event inp_;
   
   /** Host address for the server applet */
   private String ip_ = new String(); 
   
   /** Host socket for the server applet */
   private short port_;
   
   /**
    * Read from the "portOffset" applet parameter (default 0) and passed together with ip_ and
    * port_ into navconComParams_.
    */
   private short portOffset_;
   
   /**
    * Built once in init(); an exception here or in the communicator constructor sends init() into
    * its Retry/Exit dialog.
    */
   private NavconCommunicationParameters navconComParams_;
   
   /**
    * Supplies inxSocket() and outp(), through which every outgoing event is serialized; run() and
    * destroy() also use inxSocket().isAlive() to test the connection.
    */
   private NavconCommunicator navconCom_;
   
   /** The previous and current states of the state machine */
   private int previousState_ = EditState.WAIT;
   
   /**
    * Starting at REQ_EDIT_VEHICLE while previousState_ is WAIT makes the first tick request the
    * vehicle.
    */
   private int currentState_ = EditState.REQ_EDIT_VEHICLE;
   
   /**
    * Assigned by the setScreen constructor on the calling thread, not at the later moment when
    * that Runnable runs on the event thread.
    */
   private int currentScreen_ = EditScreen.PLEASE_WAIT;
   
   /**
    * Assigned by the setParam constructor; setScreen.run(), unitsChange() and paramEdit() read it
    * to learn which of the four parameters is on screen.
    */
   private int currentParamCard_ = EditParam.WHEEL_BASE_DIAGRAM;
   
   /* Supports time-out capabilities while communicating with the server */
   private long waitStartTime_ = System.currentTimeMillis();
   
   /**
    * Number of timeouts since the last reply; waitTimeout() increments it and quits once it
    * reaches waitRequestMax_, and waitReset() sets it back to 0 when a response arrives.
    */
   private short requestAttempts_ = 0;
   
   /**
    * The state that waitTimeout() re-enters when a wait expires; only the REQ_EDIT_VEHICLE entry
    * action sets it.
    */
   private int waitingState_ = EditState.WAIT;
   
   /**
    * Milliseconds allowed per attempt; init() replaces it with the "waitTimeout" applet parameter,
    * using this value when the parameter is absent.
    */
   private short waitTimeout_ = 1500;
   
   /**
    * Attempts allowed before giving up; init() replaces it with the "waitRequestMax" applet
    * parameter, falling back to this value.
    */
   private short waitRequestMax_ = 5;
   
   /** ETN of the vehicle being edited */
   private String vehicleETN_ = new String("UNKNOWN");
   
   /** Vehicle wheel base */
   private Parameter wheelBaseParam_ = new Parameter("WHEEL_BASE", 0.0);
   
   /** GPS antenna parameter objects */
   private ParamXPAA xpaaParam_ = new ParamXPAA("X_P_A__A", 0.0);
   
   /**
    * Holds the lateral offset as a non-negative size plus a left/right sign, together with a
    * default value from which the server's offset is measured.
    */
   private ParamYPAA ypaaParam_ = new ParamYPAA("Y_P_A__A", 0.0);
   
   /**
    * Antenna height; unlike the two offsets it has no direction choice and is shown and sent with
    * its sign exactly as stored.
    */
   private Parameter zpaaParam_ = new Parameter("Z_P_A__A", 0.0);
   
   /**
    * Chosen from the ETN in responseEditVehicle(), and read by setScreen, back(), the confirmation
    * summary and the EDIT_VEHICLE step.
    */
   private int vehicleCategory_ = VehicleCategory.WHEELED;
   
   /** Format object to represent the GPS antenna parameter values */
   DecimalFormat df_ = new DecimalFormat("0.000");
   
   /**
    * Hands this applet and a key such as "sprayer-wb" or "tractor-z-offset" to ParameterUtilities;
    * responseEditVehicle() builds one icon per diagram through this method.
    */
   public ImageIcon getParameterIconImage(String vehicleType) {
      return ParameterUtilities.getImageIcon(this, vehicleType);
   }
   
   /** Creates the GUI for the editing applet */
   private void createGUI() {
      gui_ = new EditAppletGui(this);
      // Puts the whole GUI into the content pane; init() runs createGUI() through invokeAndWait,
      // so gui_ is set before the background thread that reads it is started.
      this.getContentPane().add(gui_);
   }
   
   /* (non-Javadoc)
    * @see java.applet.Applet#init()
    */
   public void init() {
      
      setSize(Dimensions.WIDTH, Dimensions.HEIGHT);
      
      // Created before the communicator because it is handed to NavconCommunicator as the receiver
      // of incoming messages.
      inp_ = new EditInput2Event(this);
      
      // Read Applet parameters
      waitTimeout_ = ParameterUtilities.getShortParameter(this,
                                                          "waitTimeout",
                                                          waitTimeout_);
      
      waitRequestMax_ = ParameterUtilities.getShortParameter(this,
                                                             "waitRequestMax",
                                                             waitRequestMax_);
      
      ip_ = ParameterUtilities.getStrParameter(this, "ip", "127.0.0.1");
      
      port_ = ParameterUtilities.getShortParameter(this, "port", (short)6701);
      
      portOffset_ = ParameterUtilities.getShortParameter(this,
                                                         "portOffset",
                                                         (short)0);
      
      try {
         navconComParams_ = new NavconCommunicationParameters(ip_,
                                                              port_, 
                                                              portOffset_);
         
         navconCom_ = new NavconCommunicator(inp_, navconComParams_);
         
      } catch(Exception e) {
         System.out.println("Exception: " + e);
         
         Object[] options = {"Retry", "Exit"};
         
         int choice = JOptionPane.showOptionDialog(null, e.getMessage(), "Error",
                                                   JOptionPane.YES_NO_OPTION,
                                                   JOptionPane.ERROR_MESSAGE,
                                                   null, options, options[0]);
         // Retry runs all of init() again, including re-reading the parameters; the return below
         // stops this outer call from building the GUI or starting a thread without a
         // communicator. Exit leaves t null.
         if(choice == 0) {
            init();
         } else {
            quit();
         }
         return;
      }
      
      try {
         SwingUtilities.invokeAndWait(new Runnable() {
            public void run() { createGUI(); }
         });
         
      } catch(Exception e) {
         // Only an InvocationTargetException carries the exception thrown inside createGUI(); its
         // stack trace is printed before the exit dialog is shown.
         if(e instanceof InvocationTargetException) {
            ((InvocationTargetException)e).getTargetException().printStackTrace();
         }
         errorQuit("Error creating GUI.");
      }
      
      // Started last, after both the connection and the GUI exist, because run() uses navconCom_
      // and stateMachine() uses gui_.
      t = new Thread(this);
      t.start();
      
      System.out.println("init(): end");
   }
   
   /* (non-Javadoc)
    * @see java.applet.Applet#start()
    */
   public void start() {
      System.out.println("EditApplet::start()");
      // start() and stop() only toggle suspend_; the thread keeps running and run() idles in its
      // 200 ms sleep loop while suspended.
      suspend_ = false;
   }
   
   /* (non-Javadoc)
    * @see java.applet.Applet#stop()
    */
   public void stop() {
      System.out.println("EditApplet::stop()");
      suspend_ = true;
   }
   
   /* (non-Javadoc)
    * @see java.applet.Applet#destroy()
    */
   public void destroy() {
      
      System.out.println("EditApplet::destroy()");
      if(t == null) {
         return; // init() never connected: nothing to stop or close
      }
      
      // Ends the run() loop; join() then waits for the thread to finish its current pass before
      // the socket is closed below.
      appletAlive_ = false;
      
      try {
         
         t.join();
         
      } catch(InterruptedException e) {
         Object[] options = {"Exit"};
         JOptionPane.showOptionDialog(null, 
                                      "Error closing edit applet: " + e.toString(),
                                      "Error", JOptionPane.YES_NO_OPTION,
                                      JOptionPane.ERROR_MESSAGE,
                                      null, options, options[0]);
      }
      
      // The socket is closed only if it is still alive, since run() may already have quit on its
      // own after finding it dead.
      if(navconCom_.inxSocket().isAlive()) {
         navconCom_.inxSocket().close();
      }
   }
   
   
   /** Exit the applet */
   public void quit() {
      quit(false);
   }
   
   /**
    * Both URL parameters are read on each call and default to "index.html"; showHelp picks
    * "helppage", otherwise "exitpage". Leaving goes through the applet context's showDocument; the
    * background thread is not stopped here.
    */
   public void quit(boolean showHelp) {
      
      System.out.println("EditApplet::quit()");
      
      try {
         String exitUrl = ParameterUtilities.getUrlParameter(this,
                                                             "exitpage",
                                                             "index.html");
         
         String helpUrl = ParameterUtilities.getUrlParameter(this,
                                                             "helppage",
                                                             "index.html");
         
         getAppletContext().showDocument(new URL(showHelp ? helpUrl : exitUrl));
         
      } catch(MalformedURLException e) {
         Object[] options = {"Exit"};
         JOptionPane.showOptionDialog(null,
                                      "Error exiting applet: " + e.toString(), 
                                      "Error", JOptionPane.YES_NO_OPTION,
                                      JOptionPane.ERROR_MESSAGE,
                                      null, options, options[0]);
      }
   }
   
   /**
    * Shows a one-button error dialog and then leaves through quit(); error() below shows the same
    * kind of dialog without quitting.
    */
   private void errorQuit(String message) {
      Object[] options = {"Exit"};
      JOptionPane.showOptionDialog(null, message, "Error",
                                   JOptionPane.YES_NO_OPTION,
                                   JOptionPane.ERROR_MESSAGE,
                                   null, options, options[0]);
      quit();
   }
   
   private void error(String message) {
      Object[] options = {"Ok"};
      JOptionPane.showOptionDialog(null, message, "Error",
                                   JOptionPane.YES_NO_OPTION,
                                   JOptionPane.ERROR_MESSAGE,
                                   null, options, options[0]);
   } 
   
   /* (non-Javadoc)
    * @see java.lang.Runnable#run()
    */
   public void run() {
      try {
         // Each pass waits while suspended, checks the socket, runs one state machine step, checks
         // for a wait timeout and then sleeps 200 ms, so a state assigned from elsewhere is acted
         // on within about one pass.
         while(appletAlive_) {
            {
               while(suspend_ && appletAlive_) {
                  Thread.sleep(200);
               }
            }
            
            // A dead socket ends the thread right after quit(), so no later state is processed.
            if(!navconCom_.inxSocket().isAlive()) {
               System.out.println("Applet needs to quit because of socket error.");
               quit();
               return;
            }
            
            stateMachine();
            waitTimeout();
            
            Thread.sleep(200);
         }
      } catch(InterruptedException e) {
         errorQuit("Error in run method");
      }
   }
   
   /**
    * Sets text on the event thread. The type test compares exact classes, so an instance of a
    * subclass of JLabel, JButton or JTextField matches no branch and nothing is set.
    */
   private class setText implements Runnable {
      
      Object object_;
      
      String text_;
      
      public setText(Object object, String text) {
         object_ = object;
         text_ = text;
      }
      
      public void run() {
         if(object_.getClass() == JLabel.class) {
            ((JLabel)object_).setText(text_);
            
         } else if(object_.getClass() == JButton.class) {
            ((JButton)object_).setText(text_);
            
         } else if(object_.getClass() == JTextField.class) {
            ((JTextField)object_).setText(text_);
            // Writing a text field from code clears the edited flag of all four parameters, so
            // unitsChange() treats the text as a stored value in the current units until
            // paramEdit() marks it again.
            wheelBaseParam_.setValueEdited(false);
            xpaaParam_.setValueEdited(false);
            ypaaParam_.setValueEdited(false);
            zpaaParam_.setValueEdited(false);
         }
      }
   }
   
   /**
    * Replaces a label's icon on the event thread, taking either a ready ImageIcon or a resource
    * path.
    */
   private class setIcon implements Runnable {
      
      JLabel label_;
      
      String iconPath_;
      
      ImageIcon icon_;
      
      public setIcon(JLabel label, ImageIcon icon) {
         label_ = label;
         icon_  = icon;
      }
      
      public setIcon(JLabel label, String iconPath) {
         label_ = label;
         iconPath_  = iconPath;
      }
      
      public void run() {
         
         // The path form loads its resource here, relative to this class through getResource, and
         // only when no icon was supplied.
         if(icon_ == null) {
            icon_ = new ImageIcon(getClass().getResource(iconPath_));
         }
         
         label_.setIcon(icon_);
      }
   }
   
   
   
   /** Screens: PLEASE_WAIT shows the status, EDIT_PARAMETER_VALUE the parameter entry */
   private class setScreen implements Runnable {
      
      /**
       * currentScreen_ is set at construction on the caller's thread, but run() reads
       * currentScreen_ and currentParamCard_ when it executes, so it uses whatever values they
       * hold at that moment.
       */
      public setScreen(int screen) {
         currentScreen_ = screen;
      }
      
      public void run() {
         
         gui_.screenCardPanel().showCard(EditState.NAMES[currentScreen_]);
         
         gui_.titleLabel().setVisible(currentScreen_ != EditScreen.PLEASE_WAIT);
         
         // Previous is hidden on the waiting screen and on the first step for the vehicle type:
         // wheel base normally, or fore/aft for tracked vehicles, which skip wheel base. A tracked
         // vehicle on the fore/aft card therefore shows only Next.
         gui_.previousLabel().setVisible(currentScreen_ != EditScreen.PLEASE_WAIT &&
                                         currentParamCard_ != EditParam.WHEEL_BASE_DIAGRAM &&
                                         !(vehicleCategory_ == VehicleCategory.TRACK &&
                                           currentParamCard_ == EditParam.ANTENNA_FORE_AFT_DIAGRAM));
         
         gui_.previousBtn().setVisible(currentScreen_ != EditScreen.PLEASE_WAIT &&
                                       currentParamCard_ != EditParam.WHEEL_BASE_DIAGRAM &&
                                       !(vehicleCategory_ == VehicleCategory.TRACK &&
                                         currentParamCard_ == EditParam.ANTENNA_FORE_AFT_DIAGRAM));
         
         gui_.nextLabel().setVisible(currentScreen_ != EditScreen.PLEASE_WAIT);
         
         gui_.nextBtn().setVisible(currentScreen_ != EditScreen.PLEASE_WAIT);
         
         gui_.progressLabel().setVisible(currentScreen_ != EditScreen.PLEASE_WAIT);
         
         gui_.progressBar().setVisible(currentScreen_ != EditScreen.PLEASE_WAIT);
         
         // The fore/aft and left/right direction panels are each visible only on the edit screen
         // while their own card is shown.
         gui_.foreAftPanel().setVisible(currentScreen_ == EditScreen.EDIT_PARAMETER_VALUE &&
                                        currentParamCard_ == EditParam.ANTENNA_FORE_AFT_DIAGRAM);
         
         gui_.leftRightPanel().setVisible(currentScreen_ == EditScreen.EDIT_PARAMETER_VALUE &&
                                          currentParamCard_ == EditParam.ANTENNA_LATERAL_OFFSET_DIAGRAM);
         
         // After showCard above, showLastCard here or showFirstCard below decides which card
         // remains visible for the two known screens.
         if(currentScreen_ != EditScreen.PLEASE_WAIT) {
            
            gui_.screenCardPanel().showLastCard();
         }
         
         switch(currentScreen_) {
         case EditScreen.PLEASE_WAIT:
            gui_.screenCardPanel().showFirstCard();
            
            break;
            
         case EditScreen.EDIT_PARAMETER_VALUE:
            
            // Progress is counted per vehicle type: four steps at 25, 50, 75 and 100 percent, or
            // three for tracked vehicles at 33, 66 and 100. The wheel base step sets no previous
            // label because Previous is hidden there.
            switch(currentParamCard_) {
            case EditParam.WHEEL_BASE_DIAGRAM:
               gui_.titleLabel().setText("Enter Wheel Base");
               gui_.nextLabel().setText("Enter Antenna Fore/Aft");
               gui_.progressLabel().setText("1 of 4");
               gui_.progressBar().setValue(25);
               break;
               
            case EditParam.ANTENNA_FORE_AFT_DIAGRAM:
               gui_.titleLabel().setText("Enter Antenna Fore/Aft");
               gui_.nextLabel().setText("Enter Antenna Lateral Offset");
               
               if(vehicleCategory_ == VehicleCategory.TRACK) {
                  gui_.progressLabel().setText("1 of 3");
                  gui_.progressBar().setValue(33);
               } else {
                  gui_.previousLabel().setText("Enter Wheel Base");
                  gui_.progressLabel().setText("2 of 4");
                  gui_.progressBar().setValue(50);
               }
               break;
               
            case EditParam.ANTENNA_LATERAL_OFFSET_DIAGRAM:
               gui_.titleLabel().setText("Enter Antenna Lateral Offset");
               gui_.previousLabel().setText("Enter Antenna Fore/Aft");
               gui_.nextLabel().setText("Enter Antenna Height");
               
               if(vehicleCategory_ == VehicleCategory.TRACK) {
                  gui_.progressLabel().setText("2 of 3");
                  gui_.progressBar().setValue(66);
               } else {
                  gui_.progressLabel().setText("3 of 4");
                  gui_.progressBar().setValue(75);
               }
               break;
               
            case EditParam.ANTENNA_HEIGHT_DIAGRAM:
               gui_.titleLabel().setText("Enter Antenna Height");
               gui_.previousLabel().setText("Enter Antenna Lateral Offset");
               gui_.nextLabel().setText("Finished");
               
               if(vehicleCategory_ == VehicleCategory.TRACK) {
                  gui_.progressLabel().setText("3 of 3");
               } else {
                  gui_.progressLabel().setText("4 of 4");
               }
               
               gui_.progressBar().setValue(100);
               break;
            }
            break;
         }
      }
   }
   
   /** Parameter cards: wheel base, fore/aft, lateral offset and height diagrams */
   private class setParam implements Runnable {
      public setParam(int card) {
         currentParamCard_ = card;
      }
      
      public void run() {
         // Switches the parameter card by name, using whatever currentParamCard_ holds when this
         // runs.
         gui_.paramCardPanel().showCard(EditParam.NAMES[currentParamCard_]);
      }
   }
   
   
   /** Proceeds according to the current state */
   private void stateMachine() {
      // Actions run only on entry into a state: once previousState_ has caught up, later passes do
      // nothing until a different currentState_ is assigned. Repeating a state's action therefore
      // needs previousState_ changed, as waitTimeout() does.
      if(previousState_ != currentState_) {
         
         System.out.print(EditState.NAMES[previousState_] + " ==> " +
                          EditState.NAMES[currentState_] + "\n");
         
         previousState_ = currentState_;
         
         switch(currentState_) {
         case EditState.WAIT: // waiting for the server
            
            // Start time for waitTimeout(); every entry into WAIT restarts the clock.
            waitStartTime_ = System.currentTimeMillis();
            SwingUtilities.invokeLater(new setScreen(EditScreen.PLEASE_WAIT));
            break;
            
         case EditState.REQ_EDIT_VEHICLE: // request the vehicle configuration
            
            // The request is sent once on entry, and then the machine parks in WAIT.
            // waitTimeout() re-enters REQ_EDIT_VEHICLE from there to resend it.
            JAPI_VCTUNE_IN_REQ_EDIT_VEHICLE_Event requestEditEvent =
               new JAPI_VCTUNE_IN_REQ_EDIT_VEHICLE_Event();
            
            // Remembers this state for waitTimeout() to re-enter, and switches to WAIT before
            // sending, so a reply that sets currentState_ after the send is not overwritten by
            // this assignment.
            waitingState_ = currentState_;
            currentState_ = EditState.WAIT;
            
            requestEditEvent.serialize(navconCom_.inxSocket(),
                                       navconCom_.outp());
            break;
            
         case EditState.EDIT_WHEEL_BASE: // wheel base
            
            // Each edit state queues the text, then the card, then the screen; they run in that
            // order on the event thread, so setScreen already sees the new card when it picks
            // labels and progress.
            displayParameterValue(wheelBaseParam_);
            SwingUtilities.invokeLater(new setParam(EditParam.WHEEL_BASE_DIAGRAM));
            SwingUtilities.invokeLater(new setScreen(EditScreen.EDIT_PARAMETER_VALUE));
            break;
            
         case EditState.EDIT_WHEEL_BASE_SUBMIT: // wheel base entered
            
            // A parse failure returns to the edit state, whose entry action redisplays the stored
            // value in place of the rejected text; on success the next step is entered.
            if(saveParameterValue(wheelBaseParam_) == OK) {
               currentState_ = EditState.EDIT_ANTENNA_FORE_AFT;
            } else {
               currentState_ = EditState.EDIT_WHEEL_BASE;
            }
            break;
            
         case EditState.EDIT_ANTENNA_FORE_AFT: // antenna fore/aft
            
            displayParameterValue(xpaaParam_);
            
            // Only the radio button matching the stored sign is selected; a sign equal to neither
            // constant selects none.
            switch(xpaaParam_.sign()) {
            case ParamXPAA.AntForeAft.FORE:
               SwingUtilities.invokeLater(
                  new setSelected(gui_.foreRadioButton(), true));
               break;
               
            case ParamXPAA.AntForeAft.AFT:
               SwingUtilities.invokeLater(
                  new setSelected(gui_.aftRadioButton(), true)); 
               break;
            }
            
            // Preferred widths in pixels per category, fore first: sprayer 245 and 205,
            // articulated 225 and 225, tracked 170 and 170, otherwise 265 and 185; the height is
            // 30 in every case.
            if(vehicleETN_.indexOf("Sprayer") >= 0 ||
               vehicleETN_.indexOf("SPX") >= 0 ||
               vehicleETN_.indexOf("Floater") >= 0) {
               
               SwingUtilities.invokeLater(
                  new setDimension(gui_.foreRadioButton(), 245, 30));
               SwingUtilities.invokeLater(
                  new setDimension(gui_.aftRadioButton(), 205, 30));
               
            } else if(vehicleETN_.indexOf("Articulated") >= 0) {
               
               SwingUtilities.invokeLater(
                  new setDimension(gui_.foreRadioButton(), 225, 30));
               SwingUtilities.invokeLater(
                  new setDimension(gui_.aftRadioButton(), 225, 30));
               
            } else if(vehicleETN_.indexOf("track") >= 0 ||
                      vehicleETN_.indexOf("Track") >= 0 ||
                      vehicleETN_.compareToIgnoreCase("Mt") == 0) {
               
               SwingUtilities.invokeLater(
                  new setDimension(gui_.foreRadioButton(), 170, 30));
               SwingUtilities.invokeLater(
                  new setDimension(gui_.aftRadioButton(), 170, 30));
               
            } else {
               
               SwingUtilities.invokeLater(
                  new setDimension(gui_.foreRadioButton(), 265, 30));
               SwingUtilities.invokeLater(
                  new setDimension(gui_.aftRadioButton(), 185, 30));
            }
            
            SwingUtilities.invokeLater(new setParam(EditParam.ANTENNA_FORE_AFT_DIAGRAM));
            SwingUtilities.invokeLater(new setScreen(EditScreen.EDIT_PARAMETER_VALUE));
            break;
            
         case EditState.EDIT_ANTENNA_FORE_AFT_SUBMIT: // antenna fore/aft entered
            
            if(saveParameterValue(xpaaParam_) == OK) {
               currentState_ = EditState.EDIT_ANTENNA_LATERAL_OFFSET;
            } else {
               currentState_ = EditState.EDIT_ANTENNA_FORE_AFT;
            }
            break;
            
         case EditState.EDIT_ANTENNA_LATERAL_OFFSET: // antenna lateral offset
            
            displayParameterValue(ypaaParam_);
            
            switch(ypaaParam_.sign()) {
            case ParamYPAA.AntLatOffset.LEFT:
               SwingUtilities.invokeLater(
                  new setSelected(gui_.leftRadioButton(), true));    
               break;
               
               
            case ParamYPAA.AntLatOffset.RIGHT:
               SwingUtilities.invokeLater(
                  new setSelected(gui_.rightRadioButton(), true));
               break;
            }
            
            SwingUtilities.invokeLater(new setParam(EditParam.ANTENNA_LATERAL_OFFSET_DIAGRAM));
            SwingUtilities.invokeLater(new setScreen(EditScreen.EDIT_PARAMETER_VALUE));
            break;
            
         case EditState.EDIT_ANTENNA_LATERAL_OFFSET_SUBMIT: // antenna lateral offset entered
            
            if(saveParameterValue(ypaaParam_) == OK) {
               currentState_ = EditState.EDIT_ANTENNA_HEIGHT;
            } else {
               currentState_ = EditState.EDIT_ANTENNA_LATERAL_OFFSET;
            }
            break;
            
         case EditState.EDIT_ANTENNA_HEIGHT: // antenna height
            displayParameterValue(zpaaParam_);
            SwingUtilities.invokeLater(new setParam(EditParam.ANTENNA_HEIGHT_DIAGRAM));
            SwingUtilities.invokeLater(new setScreen(EditScreen.EDIT_PARAMETER_VALUE));
            break;
            
         case EditState.EDIT_ANTENNA_HEIGHT_SUBMIT: // antenna height entered
            if(saveParameterValue(zpaaParam_) == OK) {
               currentState_ = EditState.EDIT_VEHICLE_CONFIRM;
            } else {
               currentState_ = EditState.EDIT_ANTENNA_HEIGHT;
            }
            break;
            
         case EditState.EDIT_VEHICLE_CONFIRM: // confirm the changes
            
            String message = new String();
            
            // The summary follows the units combo box; values are stored in meters and multiplied
            // for inches. An index matching neither unit leaves the message empty. For example a
            // stored wheel base of 2.5 reads "Wheel Base: 2.500 meters" through df_.
            switch(gui_.unitsComboBox().getSelectedIndex()) {
            case Units.METERS:
               
               // Tracked vehicles have no wheel base step, so the summary leaves that line out.
               if(vehicleCategory_ != VehicleCategory.TRACK) {
                  message = message.concat("Wheel Base: " +
                                           df_.format(wheelBaseParam_.value()) +
                                           " meters" + "\n");
               }
               
               message = message.concat("Antenna Fore/Aft: " +
                                        df_.format(xpaaParam_.value()) +
                                        " meters" +
                                        (xpaaParam_.sign() ==
                                         ParamXPAA.AntForeAft.FORE ? " [FORE]" : " [AFT]") + "\n");
               
               message = message.concat("Antenna Lateral Offset: " +
                                        df_.format(ypaaParam_.value()) +
                                        " meters" +
                                        (ypaaParam_.sign() ==
                                         ParamYPAA.AntLatOffset.LEFT ? " [LEFT]" : " [RIGHT]") + "\n");
               
               message = message.concat("Antenna Height: " +
                                        df_.format(zpaaParam_.value()) +
                                        " meters");
               break;
               
            case Units.INCHES:
               
               if(vehicleCategory_ != VehicleCategory.TRACK) {
                  message = message.concat("Wheel Base: " +
                                           df_.format(wheelBaseParam_.value()*
                                                      Units.METERS_TO_INCHES) + " inches" + "\n");
               }
               
               message = message.concat("Antenna Fore/Aft: " +
                                        df_.format(xpaaParam_.value()*
                                                   Units.METERS_TO_INCHES) + " inches" +
                                        (xpaaParam_.sign() ==
                                         ParamXPAA.AntForeAft.FORE ? " [FORE]" : " [AFT]") + "\n");
               
               message = message.concat("Antenna Lateral Offset: " +
                                        df_.format(ypaaParam_.value()*
                                                   Units.METERS_TO_INCHES) + " inches" +
                                        (ypaaParam_.sign() ==
                                         ParamYPAA.AntLatOffset.LEFT ? " [LEFT]" : " [RIGHT]") + "\n");
               
               message = message.concat("Antenna Height: " +
                                        df_.format(zpaaParam_.value()*
                                                   Units.METERS_TO_INCHES) + " inches");
               break;
            }
            
            {
               Object[] selection = {"Yes", "No", "Cancel"};  
               // showOptionDialog returns the index of the chosen button, 0, 1 or 2, which equal
               // YES_OPTION, NO_OPTION and CANCEL_OPTION; closing the dialog returns
               // CLOSED_OPTION.
               int yes = JOptionPane.showOptionDialog(null, message,
                                                      "Apply Changes?",
                                                      JOptionPane.YES_NO_CANCEL_OPTION,
                                                      JOptionPane.QUESTION_MESSAGE,
                                                      null, selection,
                                                      selection[0]);
               // Yes sends the changes; Cancel returns to the height step, whose entry action
               // redraws it; No or closing the dialog falls to default and ends the session
               // without sending. Matching is by value, so the default label sitting before the
               // Cancel case changes nothing.
               switch(yes) {
               case JOptionPane.YES_OPTION:
                  currentState_ = EditState.EDIT_VEHICLE;
                  break;
                  
               default:
                  currentState_ = EditState.FINISHED;
                  break;
                  
               case JOptionPane.CANCEL_OPTION:
                  currentState_ = EditState.EDIT_ANTENNA_HEIGHT;
                  break;
               }
            }
            break;
            
         case EditState.EDIT_VEHICLE: // send the changes to the server
            // Begin, the vehicle event and commit are written in that order over the same socket
            // and output stream, so the edit is applied as one transaction.
            JAPI_CFG_IN_BEGIN_TRANSACTION_Event.signal(0,
                                                       navconCom_.inxSocket(),
                                                       navconCom_.outp());
            
            // The waiting screen is shown and Previous and Next are disabled while the server
            // applies the edit. The machine stays in EDIT_VEHICLE rather than WAIT, so
            // waitTimeout() does not retry here; only responseEditVehicleDone() moves it on.
            SwingUtilities.invokeLater(new setScreen(EditScreen.PLEASE_WAIT));
            setCursor(new Cursor(Cursor.WAIT_CURSOR));
            SwingUtilities.invokeLater(new setEnabled(gui_.previousBtn(), false));
            SwingUtilities.invokeLater(new setEnabled(gui_.nextBtn(), false));
            
            JAPI_VCTUNE_IN_EDIT_VEHICLE_Event editVehicleEvent =
               new JAPI_VCTUNE_IN_EDIT_VEHICLE_Event();
            
            // Tracked vehicles send no wheel base.
            if(vehicleCategory_ != VehicleCategory.TRACK) {
               editVehicleEvent.setWheelbase(wheelBaseParam_.value());
            }
            
            double xPAA = xpaaParam_.value();
            // Only the size is edited. A fore selection is sent as a negative offset, so
            // 0.45 fore goes out as -0.45, mirroring how responseEditVehicle() split the received
            // value.
            if(xpaaParam_.sign() == ParamXPAA.AntForeAft.FORE) {
               xPAA = xPAA*-1;
            }
            
            editVehicleEvent.setXPAA(xPAA);
            
            // Left adds the size to the default and right subtracts it, the inverse of
            // the subtraction in responseEditVehicle(). With the default at 0.0, 0.30 left is sent
            // as 0.30 and 0.30 right as -0.30.
            double yPAA = ypaaParam_.defaultValue();
            if(ypaaParam_.sign() == ParamYPAA.AntLatOffset.LEFT) {
               yPAA = yPAA + ypaaParam_.value();
            } else {
               yPAA = yPAA - ypaaParam_.value();
            }
            editVehicleEvent.setYPAA(yPAA);
            
            // Height is sent exactly as stored, in meters.
            editVehicleEvent.setZPAA(zpaaParam_.value());
            editVehicleEvent.serialize(navconCom_.inxSocket(),
                                       navconCom_.outp());
            
            JAPI_CFG_IN_COMMIT_Event.signal(0, navconCom_.inxSocket(), 
                                            navconCom_.outp());
            
            editVehicleEvent.display();
            
            break;
            
         case EditState.FINISHED: // exit
            // Entering FINISHED leaves through quit(), which shows the exit page.
            if(currentState_ == EditState.FINISHED) {
               quit();
            }
            break;
         }
      }
   }
   
   /**
    * Retries the last request while the machine sits idle in WAIT. Resetting previousState_ to
    * WAIT with currentState_ set to the saved state makes stateMachine() run that state's action
    * again. With the defaults of 1500 ms and 5 attempts, the applet gives up after about 7.5 s
    * without a response. Any state other than 0 is left untouched.
    */
   private void waitTimeout() {
      // Acts only once WAIT has actually been entered, when previousState_ has caught up, so the
      // WAIT entry action has just recorded waitStartTime_.
      if(previousState_ == EditState.WAIT &&
         currentState_ == EditState.WAIT) {
         
         if(System.currentTimeMillis() - waitStartTime_ >= waitTimeout_) {
            currentState_ = waitingState_;
            previousState_ = EditState.WAIT;
            requestAttempts_ = (short)(requestAttempts_ +1);
            
            System.out.println("Request attempts: " +
                               Integer.toString(requestAttempts_) + "................."); 
            
            waitStartTime_ = System.currentTimeMillis();
         }
         
         // Checked on every pass spent in WAIT, not only right after a timeout; when the limit is
         // reached the counters are reset before quit() is called.
         if(requestAttempts_ >= waitRequestMax_) {
            JOptionPane.showMessageDialog(null, "No response from esc", 
                                          "Error", JOptionPane.ERROR_MESSAGE);
            
            waitStartTime_ = System.currentTimeMillis();
            requestAttempts_ = 0;
            quit();
         }
      }
   } 
   
   private void waitReset() {
      // Called by both response methods so the next wait starts with a fresh clock and zero
      // attempts.
      waitStartTime_ = System.currentTimeMillis();
      requestAttempts_ = 0;
   }
   
   /**
    * Parses the shared parameter text field in the selected units and stores the result in meters.
    * Empty or non-numeric text makes parseDouble throw, which shows an error and returns !OK. For
    * example 100 typed with inches selected is stored as 100 × INCHES_TO_METERS.
    */
   private boolean saveParameterValue(Parameter param) {
      
      try {
         JTextComponent textField = gui_.paramTextField();
         JComboBox unitsCB = gui_.unitsComboBox();
         
         double value = 0.0;
         
         switch(unitsCB.getSelectedIndex()) {
         case Units.METERS:
            value = Double.parseDouble(textField.getText());
            break;
            
         case Units.INCHES:
            value = Double.parseDouble(textField.getText())*Units.INCHES_TO_METERS;
            break;
         }
         
         // When the combo index matches neither unit, value stays 0.0 and that is what gets
         // stored.
         param.setValue(value);
         
         return OK;
         
      } catch(NumberFormatException nfe) {
         System.out.println(nfe.toString());
         error("Please enter a valid decimal number");
         return !OK;
      }
   }
   
   /**
    * Converts the stored meters to the selected units and queues the text with three decimals, so
    * 1.5 meters shows as "1.500" in meters mode. When the field is a JTextField, setText also
    * clears all four edited flags.
    */
   private void displayParameterValue(Parameter param) {
      
      double value = 0.0;
      
      switch(gui_.unitsComboBox().getSelectedIndex()) {
      case Units.METERS:
         value = param.value();
         break;
         
      case Units.INCHES:
         value = param.value()*Units.METERS_TO_INCHES;
         break;
      }
      
      SwingUtilities.invokeLater(
         new setText(gui_.paramTextField(),
                     df_.format(value)));
   }
   
   /**
    * Runs after the units selection changes. Text the user typed is taken to be in the previous
    * units and stored converted to meters; untouched text is only checked to be numeric, and the
    * stored value is redisplayed in the new units. Empty text does nothing, and unparsable text
    * only shows an error.
    */
   public void unitsChange() {
      
      // Fallback used when currentParamCard_ matches none of the four cards.
      Parameter param = wheelBaseParam_;
      JTextComponent textField = gui_.paramTextField();
      JComboBox unitsCB = gui_.unitsComboBox();
      
      double value = 0.0;
      boolean ok = OK;
      
      if(textField.getText().length()!= 0) {
         try {
            value = Double.parseDouble(textField.getText());
         } catch(NumberFormatException nfe) {
            System.out.println(nfe.toString());
            error("Please enter a valid decimal number");
            ok = !OK;
         }
         
         if(ok) {
            
            switch(currentParamCard_) {
            case EditParam.WHEEL_BASE_DIAGRAM:
               param = wheelBaseParam_;
               break;
               
            case EditParam.ANTENNA_FORE_AFT_DIAGRAM:
               param = xpaaParam_;
               break;
               
            case EditParam.ANTENNA_LATERAL_OFFSET_DIAGRAM:
               param = ypaaParam_;
               break;
               
            case EditParam.ANTENNA_HEIGHT_DIAGRAM:
               param = zpaaParam_;
               break;
            }
            
            // An edited value is still in the previously selected units
            if(param.valueEdited() == OK) {
               
               // The combo box already shows the new units, so the typed text is in the other one:
               // switching to meters converts the typed number from inches, so 100 becomes 100 ×
               // INCHES_TO_METERS, while switching to inches means the text was meters and is
               // stored as typed.
               switch(unitsCB.getSelectedIndex()) {
               case Units.METERS:
                  value = Double.parseDouble(textField.getText())*Units.INCHES_TO_METERS;
                  break;
                  
               case Units.INCHES:
                  value = Double.parseDouble(textField.getText());
                  break;
               }
               
               // Stores into the parameter for the current card; param above refers to the same
               // object, so the redisplay below shows the converted value.
               switch(currentParamCard_) {
               case EditParam.WHEEL_BASE_DIAGRAM:
                  wheelBaseParam_.setValue(value);
                  break;
                  
               case EditParam.ANTENNA_FORE_AFT_DIAGRAM:
                  xpaaParam_.setValue(value);
                  break;
                  
               case EditParam.ANTENNA_LATERAL_OFFSET_DIAGRAM:
                  ypaaParam_.setValue(value);
                  break;
                  
               case EditParam.ANTENNA_HEIGHT_DIAGRAM:
                  zpaaParam_.setValue(value);
                  break;
               }
            }
            
            displayParameterValue(param);
         }
      }
   }
   
   /**
    * fore(), aft(), left() and right() only record a direction; the size is unchanged, and the
    * sign is applied when EDIT_VEHICLE builds the outgoing event.
    */
   public void fore() {
      xpaaParam_.setSign(ParamXPAA.AntForeAft.FORE);
   }
   
   public void aft() {
      xpaaParam_.setSign(ParamXPAA.AntForeAft.AFT);
   }
   
   public void left() {
      ypaaParam_.setSign(ParamYPAA.AntLatOffset.LEFT);
   }
   
   public void right() {
      ypaaParam_.setSign(ParamYPAA.AntLatOffset.RIGHT);
   }
   
   /**
    * Marks the current card's parameter as holding user-typed text, which unitsChange() uses to
    * decide whether to convert; setText clears the mark again.
    */
   public void paramEdit() {
      
      switch(currentParamCard_) {
      case EditParam.WHEEL_BASE_DIAGRAM:
         wheelBaseParam_.setValueEdited(OK);
         break;
      case EditParam.ANTENNA_FORE_AFT_DIAGRAM:
         xpaaParam_.setValueEdited(OK);
         break;
      case EditParam.ANTENNA_LATERAL_OFFSET_DIAGRAM:
         ypaaParam_.setValueEdited(OK);
         break;
      case EditParam.ANTENNA_HEIGHT_DIAGRAM:
         zpaaParam_.setValueEdited(OK);
         break;
      }
   }
   
   /**
    * Only changes currentState_; the background loop runs the entry action on its next pass. On
    * the first step for the vehicle type it asks to exit instead, and states other than the four
    * edit states are ignored.
    */
   public void back() {
      switch(currentState_) {
      case EditState.EDIT_WHEEL_BASE:
         exit();
         break;
         
      case EditState.EDIT_ANTENNA_FORE_AFT:
         if(vehicleCategory_ == VehicleCategory.TRACK) {
            exit();
         } else {
            currentState_ = EditState.EDIT_WHEEL_BASE;
         }
         break;
         
      case EditState.EDIT_ANTENNA_LATERAL_OFFSET:
         currentState_ = EditState.EDIT_ANTENNA_FORE_AFT;
         break;
         
      case EditState.EDIT_ANTENNA_HEIGHT:
         currentState_ = EditState.EDIT_ANTENNA_LATERAL_OFFSET;
         break;
      }
   }
   
   /**
    * Moves each edit state to its SUBMIT state, where stateMachine() parses and saves the field;
    * any other state is ignored, so Next does nothing while waiting or after the edit is sent.
    */
   public void next() {
      switch(currentState_) {
      case EditState.EDIT_WHEEL_BASE:
         currentState_ = EditState.EDIT_WHEEL_BASE_SUBMIT;
         break;
         
      case EditState.EDIT_ANTENNA_FORE_AFT:
         currentState_ = EditState.EDIT_ANTENNA_FORE_AFT_SUBMIT;
         break;
         
      case EditState.EDIT_ANTENNA_LATERAL_OFFSET:
         currentState_ = EditState.EDIT_ANTENNA_LATERAL_OFFSET_SUBMIT;
         break;
         
      case EditState.EDIT_ANTENNA_HEIGHT:
         currentState_ = EditState.EDIT_ANTENNA_HEIGHT_SUBMIT;
         break;
      }
      
   }
   
   public void exit() {
      
      // Yes leaves through quit(); No keeps the current state and nothing is sent.
      if(JOptionPane.showConfirmDialog(null, 
                                       new String().
                                       concat("Cancel changes to current vehicle?"),
                                       "Cancel Vehicle Changes?",
                                       JOptionPane.YES_NO_OPTION,
                                       JOptionPane.QUESTION_MESSAGE) ==
         JOptionPane.YES_OPTION) {
         quit();
      }
   }
   
   public void help() {
      // Help leaves the applet for the "helppage" URL instead of the exit page.
      quit(true);
   }
   
   private class setDimension implements Runnable {
      
      JRadioButton radioBtn_;
      int width_;
      int height_;
      
      public setDimension(JRadioButton radioBtn, int width, int height) {
         radioBtn_ = radioBtn;
         width_ = width;
         height_ = height;
      }
      
      public void run() {
         // Changes only the preferred size, which takes effect at the next layout.
         radioBtn_.setPreferredSize(new Dimension(width_, height_));
      }
   }
   
   private class setEnabled implements Runnable {
      
      JComponent widget_;
      boolean value_;
      
      public setEnabled(JComponent widget, boolean value) {
         widget_ = widget;
         value_ = value;
      }
      
      public void run() {
         // Enables or disables a widget on the event thread; EDIT_VEHICLE uses it to lock Previous
         // and Next.
         widget_.setEnabled(value_);
      }
   }
   
   private class setSelected implements Runnable {
      
      JRadioButton radioBtn_;
      boolean selected_;
      
      public setSelected(JRadioButton radioBtn, boolean selected) {
         radioBtn_ = radioBtn;
         selected_ = selected;
      }
      
      public void run() {
         // Selects a radio button on the event thread so the GUI reflects the sign stored in the
         // parameter.
         radioBtn_.setSelected(selected_);
      }
   }
   
   /**
    * Sets the current state member variable
    * 
    * @param state The state to set as current.
    */
   public void setCurrentState(int state) {
      // Assigns the state directly; the next pass of run() carries out that state's entry action
      // if it differs from the previous one.
      this.currentState_ = state;
   }
   
   /**
    * Loads the current vehicle configuration.
    * 
    * This method is triggered by the JAPI_VCTUNE_OUT_EDIT_VEHICLE event.  Its payload
    * is used to set all the parameter values and the ETN.
    * 
    * @param event A JAPI_VCTUNE_OUT_EDIT_VEHICLE event.
    */
   public void responseEditVehicle(JAPI_VCTUNE_OUT_EDIT_VEHICLE_Event event) {
      
      // Without gui_ the icon updates below could not be queued, so a response arriving before
      // createGUI() has set gui_ is ignored.
      if(gui_ == null) {
         return;
      }
      
      waitReset();
      
      vehicleETN_ = event.vehicleETN();
      
      // A trailing "-Veh" is removed before matching, so "Big Track-Veh" becomes "Big Track",
      // which then matches "Track".
      if(vehicleETN_.endsWith("-Veh")) {
         vehicleETN_ = vehicleETN_.substring(0, vehicleETN_.length() - 4);
      }
      
      // The checks run in this order and match substrings case-sensitively, except for "Mt", which
      // must match the whole ETN ignoring case. A name containing both "Sprayer" and "Track"
      // counts as a sprayer. EDIT_ANTENNA_FORE_AFT in stateMachine() repeats the same order to size
      // the radio buttons.
      if(vehicleETN_.indexOf("Sprayer") >= 0 ||
         vehicleETN_.indexOf("SPX") >= 0 ||
         vehicleETN_.indexOf("Floater") >= 0) {
         
         // Each category loads its own diagram icons; the tracked branch sets no wheel base
         // diagram because that step is skipped.
         vehicleCategory_ = VehicleCategory.SPRAYER;
         
         SwingUtilities.invokeLater(
            new setIcon(gui_.wbDiagram(),
                        getParameterIconImage("sprayer-wb")));
         
         SwingUtilities.invokeLater(
            new setIcon(gui_.axoDiagram(),
                        getParameterIconImage("sprayer-x-offset")));
         
         SwingUtilities.invokeLater(
            new setIcon(gui_.ayoDiagram(),
                        getParameterIconImage("sprayer-y-offset")));
         
         SwingUtilities.invokeLater(
            new setIcon(gui_.azoDiagram(),
                        getParameterIconImage("sprayer-z-offset")));
         
      } else if(vehicleETN_.indexOf("Articulated") >= 0) {
         vehicleCategory_ = VehicleCategory.ARTICULATED;
         
         SwingUtilities.invokeLater(
            new setIcon(gui_.wbDiagram(),
                        getParameterIconImage("articulated-wb")));
         
         SwingUtilities.invokeLater(
            new setIcon(gui_.axoDiagram(),
                        getParameterIconImage("articulated-x-offset")));
         
         SwingUtilities.invokeLater(
            new setIcon(gui_.ayoDiagram(),
                        getParameterIconImage("articulated-y-offset")));
         
         SwingUtilities.invokeLater(
            new setIcon(gui_.azoDiagram(),
                        getParameterIconImage("articulated-z-offset")));
         
      } else if(vehicleETN_.indexOf("track") >= 0 ||
                vehicleETN_.indexOf("Track") >= 0 ||
                vehicleETN_.compareToIgnoreCase("Mt") == 0) {
         
         vehicleCategory_ = VehicleCategory.TRACK;
         
         SwingUtilities.invokeLater(
            new setIcon(gui_.axoDiagram(),
                        getParameterIconImage("tracked-x-offset")));
         
         SwingUtilities.invokeLater(
            new setIcon(gui_.ayoDiagram(),
                        getParameterIconImage("tracked-y-offset")));
         
         SwingUtilities.invokeLater(
            new setIcon(gui_.azoDiagram(),
                        getParameterIconImage("tracked-z-offset")));
         
      } else {
         
         // The default branch uses the tractor diagrams and leaves vehicleCategory_ as it was,
         // WHEELED from its initializer unless an earlier response changed it.
         SwingUtilities.invokeLater(
            new setIcon(gui_.wbDiagram(),
                        getParameterIconImage("tractor-wb")));
         
         SwingUtilities.invokeLater(
            new setIcon(gui_.axoDiagram(),
                        getParameterIconImage("tractor-x-offset")));
         
         SwingUtilities.invokeLater(
            new setIcon(gui_.ayoDiagram(),
                        getParameterIconImage("tractor-y-offset")));
         
         SwingUtilities.invokeLater(
            new setIcon(gui_.azoDiagram(),
                        getParameterIconImage("tractor-z-offset")));
      }
      
      // Values are stored as received, with no unit conversion; the units box affects only display
      // and entry.
      wheelBaseParam_.setValue(event.wheelbase().value());
      
      // The server sends a signed fore/aft offset. This keeps only its size, and the sign becomes
      // a radio choice: non-negative is aft (1) and negative is fore (0). For example, -0.45
      // becomes value 0.45 with fore, and EDIT_VEHICLE in stateMachine() negates it back to -0.45.
      xpaaParam_.setValue(Math.abs(event.xpaa().value()));
      
      if(event.xpaa().value() >= 0.0) {
         xpaaParam_.setSign(ParamXPAA.AntForeAft.AFT);
      } else {
         xpaaParam_.setSign(ParamXPAA.AntForeAft.FORE);
      }
      
      ypaaParam_.setDefaultValue(0.0);
      // The server's lateral offset is subtracted from the default, which was set to 0.0 just
      // above. A positive server value therefore ends up as left and a negative one as right. For
      // example, 0.30 gives -0.30 here, then left and size 0.30 at the abs() below. EDIT_VEHICLE
      // reverses this by adding a left size to the default, which sends 0.30 back.
      ypaaParam_.setValue(ypaaParam_.defaultValue() -
                          event.ypaa().value());
      
      // A server lateral value of exactly 0 gives 0 here and selects right.
      if(ypaaParam_.value() >= 0.0) {
         ypaaParam_.setSign(ParamYPAA.AntLatOffset.RIGHT);
      } else {
         ypaaParam_.setSign(ParamYPAA.AntLatOffset.LEFT);
      }
      
      ypaaParam_.setValue(Math.abs(ypaaParam_.value()));
      // Height is stored as received, sign included.
      zpaaParam_.setValue(event.zpaa().value());
      
      // Tracked vehicles start at the fore/aft state and the others at wheel base. Leaving WAIT
      // also ends the timeout retries.
      if(vehicleCategory_ == VehicleCategory.TRACK) {
         currentState_ = EditState.EDIT_ANTENNA_FORE_AFT;
      } else {
         currentState_ = EditState.EDIT_WHEEL_BASE;
      }
   }
   
   /**
    * Notifies the user that a vehicle edit has been made.
    * 
    * This method is triggered by the JAPI_VCTUNE_OUT_EDIT_DONE event.  Upon receiving
    * this event, an information dialog displays so the user knows the edit was OK.
    * 
    * @param event A JAPI_VCTUNE_OUT_EDIT_DONE event.
    */
   public void responseEditVehicleDone(JAPI_VCTUNE_OUT_EDIT_DONE_Event event) {
      
      waitReset();
      
      // Restores the normal cursor after the wait cursor set in EDIT_VEHICLE.
      setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
      
      Object[] options = {"Ok"};
      JOptionPane.showOptionDialog(null, "Changes applied succesfully",
                                   "Success", JOptionPane.YES_NO_OPTION,
                                   JOptionPane.INFORMATION_MESSAGE,
                                   null, options, options[0]);
      
      // Ends the session: the next tick enters FINISHED and quits.
      currentState_ = EditState.FINISHED;
   }
}
