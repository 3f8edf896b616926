/*
 * Connects to a UCS over a NavconCommunicator, shows a vehicle tuning GUI, and links the two in
 * both directions: GUI button handlers become keypress events sent on the UCS socket, and UCS
 * status, graph, parameter and kickout events become screen updates. init must run first. It reads
 * the connection parameters, connects, builds the GUI on the Swing event thread and resets the
 * plotting state. It then starts a watcher thread (run) that quits the applet when the socket
 * dies, and finally sends START. Screen changes are posted as small Runnable objects through
 * SwingUtilities.invokeLater, so they run on the event thread in the order they were posted. The
 * GUI handlers and the UCS handlers share the mode flags (activity, advanced, frozen, AB line) and
 * the graph window fields.
 */
package com.lorrorix.bighorn.vehicle.tuning.tuning;

import com.lorrorix.bighorn.common.ui.constants.Dimensions;
import com.lorrorix.bighorn.common.ui.graph.GraphComponent;
import com.lorrorix.bighorn.vehicle.tuning.ITuningApplet;
import com.lorrorix.bighorn.vehicle.tuning.TuningInput2Event;
import com.lorrorix.bighorn.vehicle.tuning.japi.JAPI_TUNING_IN_KEYPRESS_Event;
import com.lorrorix.bighorn.vehicle.tuning.japi.JAPI_TUNING_IN_START_Event;
import com.lorrorix.bighorn.vehicle.tuning.japi.JAPI_TUNING_OUT_GRAPH_Event;
import com.lorrorix.bighorn.vehicle.tuning.japi.JAPI_TUNING_OUT_KICKOUT_MESSAGE_Event;
import com.lorrorix.bighorn.vehicle.tuning.japi.JAPI_TUNING_OUT_NAVIGATION_INFO_Event;
import com.lorrorix.bighorn.vehicle.tuning.japi.JAPI_TUNING_OUT_PARAM_Event;
import com.lorrorix.bighorn.vehicle.tuning.japi.JAPI_TUNING_OUT_STATUS_Event;
import com.lorrorix.common.util.ParameterUtilities;
import com.lorrorix.communications.NavconCommunicationParameters;
import com.lorrorix.communications.NavconCommunicator;

import java.awt.Color;
import java.lang.reflect.InvocationTargetException;
import java.net.MalformedURLException;
import java.net.URL;
import java.text.DecimalFormat;
import java.text.NumberFormat;

import javax.swing.JApplet;
import javax.swing.JButton;
import javax.swing.JEditorPane;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

/**
 * The class  TuningApplet implements the functionality of a Vehicle Tuning Applet.
 * It receives control event from its own GUI as well as from the UCS.
 */
public class TuningApplet extends JApplet
		    implements Runnable, ITuningApplet
{
    private static final long serialVersionUID = 1L;

    private Thread t = null;               // Here we handle the thread used to periodically handle
    /**
     * Both flags are volatile because start, stop and destroy write them from the applet lifecycle
     * calls, while run reads them on the watcher thread t.
     */
    private volatile boolean suspend_ = false;      // events which are not captured by other mechanism like
    private volatile boolean appletAlive_ = true;   // the GUI response. If the UCS link is broken for
                                           // instance, the applet quits.
    
    private TuningAppletGUI gui_;           // This is a reference to the GUI object
    /**
     * Built with this applet and handed to the NavconCommunicator in init, so the communicator is
     * given this applet's event receiver.
     */
    private TuningInput2Event inp_;         // This is a reference to the Object receiving the UCS events.

    // Default values are provided to be able to run the applet as a standalone.
    private String ip_ = null;
    /**
     * These defaults are replaced in init by the "port" and "portOffset" applet parameters, which
     * fall back to the same 6705 and 0.
     */
    private short port_ = 6705;
    private short portOffset_ = 0;
    /**
     * Holds the ip, port and port offset read in init; it is passed to the NavconCommunicator
     * constructor.
     */
    private NavconCommunicationParameters navconComParams_;
    /**
     * Supplies inxSocket() and outp(), which every send method uses to serialize events and which
     * run and destroy use to test socket liveness; it stays null if construction in init failed.
     */
    private NavconCommunicator navconCom_;

    // Local booleans and variables
    private double timeZero_ = 0;               // Plotting variables
    /**
     * The time axis runs from graphTimeMin_ to graphTimeMax_, in seconds since timeZero_; the data
     * axis runs from graphDataMin_ to graphDataMax_. setDimensionTuningGraph reads these fields
     * when it runs, not when it is posted.
     */
    private double graphTimeMin_ = 0.0;
    private double graphTimeMax_ = 10;
    private double graphDataMin_ = 0.0;
    private double graphDataMax_ = 1.0;
    /**
     * Takes only the values 5, 10, 20, 30 and 60 seconds, stepped by onDecreaseTWin and
     * onIncreaseTWin.
     */
    private double twin_ = 20;                  // Time window width
    /**
     * 0.0 means auto scaling from overallMin_/overallMax_; otherwise the data axis is a symmetric
     * ±dwin_*1.1. It cycles through 0, 0.05, 0.1, 1 and 10.
     */
    private double dwin_ = 0.0;                 // Data windows window height
    /**
     * Index 0 holds the measured value and index 1 the setpoint, in the order onGraphEvt builds
     * its sample array.
     */
    public static final byte N_SIG = 2;         // Number of signals
    /**
     * Count of samples since the last clear. When it is 0, the next graph event resets the time
     * origin and the window, and updateSignalStats seeds the statistics from that sample.
     */
    private double ndp_;                        // Number of data points
    private double[] sMin_ = new double[N_SIG];     // Min values
    private double[] sMax_ = new double[N_SIG];     // Max values
    private double[] sMean_ = new double[N_SIG];    // Mean values
    private double[] sStdDev_ = new double[N_SIG];  // Standard deviation
    /**
     * Span over both signals since the last clear. initSignalStats seeds it at ±0.11, so the auto
     * data window never shrinks below ±0.121.
     */
    private double overallMin_;
    private double overallMax_;
    /**
     * Time of the last accepted sample, in seconds after timeZero_; onIncreaseTWin uses it to keep
     * that sample inside the window.
     */
    private double currentTime_;
    /**
     * Set to 0.05 and 0.10 by initSignalStats; setTextGui draws them as dashed green and red bars
     * at plus and minus each value.
     */
    private double greenTol_;
    private double redTol_;

    /**
     * Set true by onSetupSetB and onSetupSetH; only init sets it back to false. While true, the
     * menu handlers send the USE_AB variant keys.
     */
    private boolean useABLine_;
    /**
     * Mirrors the UCS status: the *_ACTIVE states set it and the *_INACTIVE states clear it, and
     * showMenuPage also clears it after sending STOP. The motion and GO/STOP handlers read it but
     * never change it.
     */
    private boolean activityStatus_;
    /**
     * Toggled by onAdvanced and cleared by showMenuPage; while true, line acquisition status
     * events are ignored.
     */
    private boolean advanced_;
    /**
     * While true, onGraphEvt drops every incoming sample.
     */
    private boolean frozen_;
    /**
     * When set, the next TUNE_OTHER status resends autoTuneState as a keypress once and then
     * clears the flag.
     */
    private boolean autoTuneStateTransition_;
    /**
     * Menu key of the last tuning screen reported by a status event; it starts as the steering
     * menu key.
     */
    private byte autoTuneState;

    /**
     * Creates the associated GUI and adds it to the applet content pane.
     */
    private void createGUI()
    {
	    // The GUI gets this applet as its listener. Because init runs this through invokeAndWait,
	    // gui_ is assigned before setTextGui builds Runnables from gui_'s accessors on the calling
	    // thread.
	    gui_ = new TuningAppletGUI(this);
	    // set the whole applet size
	    gui_.setSize(Dimensions.WIDTH,Dimensions.HEIGHT);
	    System.out.println("in TuningApplet.java/createGUI");
	    getContentPane().add(gui_);
    }

    /**
     * Initialize the applet: connect to the UCS and prepare the screen.
     */
    @Override
    public void init()
    {
        // Force the size of this applet.  It would be nice if this was not necessary.
        setSize( Dimensions.WIDTH, Dimensions.HEIGHT );

        // Create the Event class for UCS to send events to
        inp_ = new TuningInput2Event( this );
        
        // Get parameters from HTML file and use them to connect to the UCS
        ip_ = ParameterUtilities.getStrParameter( this, "ip", "127.0.0.1" );
        // getShortParameter falls back to the given default, so a page without these parameters
        // connects to 6705 with offset 0.
        port_ = ParameterUtilities.getShortParameter( this, "port", (short) 6705 );
        portOffset_ = ParameterUtilities.getShortParameter( this, "portOffset", (short) 0 );
        
        // Both objects are created inside the try, so a failure in either one leads to the
        // Retry/Exit dialog.
        try {
            navconComParams_ = new NavconCommunicationParameters( ip_, port_, portOffset_ );
            navconCom_ = new NavconCommunicator(inp_, navconComParams_);
        }
        catch( Exception e ) {
            // Print the socket error
            Object[] options = { "Retry", "Exit" };
            // options[0] is "Retry" and maps to YES_OPTION; any other choice, including closing
            // the dialog, goes to quit().
            int option = JOptionPane.showOptionDialog( null, e.getMessage(), "Error",
                JOptionPane.YES_NO_OPTION, JOptionPane.ERROR_MESSAGE, null, options, options[ 0 ] );
            // If the Retry option was selected, try to initialize again
            if( option == JOptionPane.YES_OPTION )
                    init();
            else
                quit();
            // Returns after either branch, so this call does not build a second GUI or start a
            // second thread; a successful retry has already done that inside the nested init call.
            return;
        }

        // Create the graphical user interface (GUI), outside the applet thread
        try
        {
                // invokeAndWait blocks until createGUI has run on the event thread, so gui_ is set
                // before the statements below use it.
                SwingUtilities.invokeAndWait(new Runnable() {
                            public void run() {
                                        createGUI();
                                     }
                             });
        }
        catch(InterruptedException ignored){ }
        catch(InvocationTargetException ignored){ }

        // Initialize local variables
        graphTimeMin_ = 0;
        // These resets also undo any state left over when init runs again after a Retry.
        graphTimeMax_ = 10;
        graphDataMin_ = 0;
        graphDataMax_ = 1.0;
        useABLine_ = false;
        activityStatus_ = false;
        advanced_ = false;
        frozen_ = false;
        autoTuneStateTransition_ = false;
        // The default screen key, which is resent only if autoTuneStateTransition_ is set before a
        // TUNE_OTHER status arrives.
        autoTuneState = JAPI_TUNING_IN_KEYPRESS_Event.KEY_MENU_STEERING;

        // Initialize signal statistics for each signal and display
        initSignalStats();
        // Must follow initSignalStats: the tolerance bars capture greenTol_ and redTol_ when their
        // Runnables are built, and the graph dimensions use the ±0.11 seeds.
        setTextGui();
        // Posted after setTextGui, so the "m=0.00 s=0.00" texts overwrite the sample texts that
        // setTextGui placed in the two data labels.
        printStats();

        // Create a thread in which the suspend flag is checked.
        // In addition, the alive flag is used to determine when the applet is destroyed
        // allowing the tread to terminate.
        t = new Thread( this );
        // Started only after navconCom_ exists, because run dereferences it on its first pass.
        t.start();

        // Send a START event to UCS.
        sendStartEvt();

        System.out.println( "init(): end" );
    }

    /**
     * Restart tuning applet by clearing the suspended flag.
     */
    @Override
   	public void start()
	{
    	System.out.println("TuningApplet::start()");
		// The run loop notices the cleared flag within about 200 ms and resumes its socket check.
		suspend_ = false;
	}

    /**
     * Stop applet threads by setting the suspended flag.
     */
    @Override
	public void stop()
	{
		System.out.println("TuningApplet::stop()");
		// While the flag is set, run only sleeps and skips the socket check, so a broken link is
		// not noticed until start is called again.
		suspend_ = true;
	}

    /**
     * Destroy applet.
     */
    @Override
    public void destroy()
    {
        System.out.println( "TuningApplet::destroy()" );
        if( t == null )
            return; // init() never connected: nothing to stop or close
        // Set the alive flag to terminate the thread associated with the applet
        appletAlive_ = false;

        // Wait for the thread to terminate
        try
        {
            // Waits for the watcher thread. If that thread already returned after a socket error,
            // join returns at once.
            t.join();
        }
        catch( InterruptedException e )
        {
            Object[] options = { "Exit" };
            JOptionPane.showOptionDialog( null, 
                "Error closing tuning applet: " + e.toString(), "Error",
                JOptionPane.YES_NO_OPTION, JOptionPane.ERROR_MESSAGE, null, options, options[ 0 ] );
        }

        // The socket is closed only if it is still alive; once the watcher has detected a dead
        // socket, nothing more is done.
        if( navconCom_.inxSocket().isAlive() )
            navconCom_.inxSocket().close();        
    }

    public void quit()
    {
        // Without the help flag, quit shows the "exitpage" document.
        quit( false );
    }

    public void quit( boolean showHelp )
    {
        System.out.println( "TuningApplet::quit()" );

        try
        {
            // Both URLs are read on every call, each defaulting to "index.html". The boolean
            // chooses which one the applet context shows.
            String helpUrl = ParameterUtilities.getUrlParameter( this, "helppage", "index.html" );
            String exitUrl = ParameterUtilities.getUrlParameter( this, "exitpage", "index.html" );
            // A relative value such as the default "index.html" has no protocol, so new URL throws
            // MalformedURLException and the user sees the error dialog instead.
            getAppletContext().showDocument( new URL( showHelp ? helpUrl : exitUrl ) );
        }
        catch( MalformedURLException e )
        {
            Object[] options = { "Exit" };
            JOptionPane.showOptionDialog( null, 
                "Error exiting applet: " + e.toString(), "Error",
                JOptionPane.YES_NO_OPTION, JOptionPane.ERROR_MESSAGE, null, options, options[ 0 ] );
        }    
    }

    /**
     * Main thread execution sequence.
     */
    @Override
    public void run()
    {
        try {
            // Loops about every 200 ms until destroy clears appletAlive_.
            while( appletAlive_ ) {
                // Checking appletAlive_ here as well lets destroy end the thread while the applet
                // is stopped.
                while( suspend_ && appletAlive_ )
                        Thread.sleep( 200 );
    
               // check UCS
                if( !navconCom_.inxSocket().isAlive() ) {
                    System.out.println( "Applet needs to quit because of socket error." );
                    // quit only asks the applet context to show another page; the return then ends
                    // this thread, so destroy's join later finds it finished.
                    quit();
                    return;
                }
                Thread.sleep( 200 );
            }
        }
        catch( InterruptedException e ) {
                // An interrupt ends the loop without calling quit, so the applet stays on screen.
                System.out.println( "Applet needs to quit because of unhandled exception." );
        }
    }

    // Private inner classes used to communicated text information to the screen.
    private class setTextJLabel implements Runnable
    {
        /**
         * Label and text are captured when the Runnable is built; the label is changed only when
         * run executes on the event thread.
         */
        JLabel label_;
        String text_;

        public setTextJLabel( JLabel label, String text )
        {
            label_ = label;
            text_ = text;
        }

        @Override
        public void run()
        {
            // The comparison is by reference, so only the literal "" hides the label; any other
            // string shows it. For example, onParamEvt passes its literal "" caption for unknown
            // parameter names.
            label_.setVisible( text_ != "" );
            label_.setText( text_ );
        }
    }

    private class setTextJEditorPane implements Runnable
    {
        /**
         * Same pattern as setTextJLabel, for the HTML editor panes such as the setup text and the
         * window labels.
         */
        JEditorPane label_;
        String text_;

        public setTextJEditorPane( JEditorPane label, String text )
        {
            label_ = label;
            text_ = text;
        }

        @Override
        public void run()
        {
            // Callers build their HTML strings at run time, so these panes are visible whenever
            // this runs.
            label_.setVisible( text_ != "" );
            label_.setText( text_ );
        }
    }

    private class setTextJButton implements Runnable
    {
        /**
         * Used for every button label; the literal "" hides the button, which is how each page
         * hides unused navigation buttons.
         */
        JButton button_;
        String text_;

        public setTextJButton( JButton button, String text )
        {
            button_ = button;
            text_ = text;
        }

        @Override
        public void run()
        {
                // The text is set before the visibility, so a button made visible already shows
                // its new label.
                button_.setText( text_ );
                button_.setVisible( text_ != "" );
        }
    }

    private class setEnableJButton implements Runnable
    {
        /**
         * Enables or disables one button on the event thread; onStatusEvt uses it for the five
         * menu buttons.
         */
        JButton button_;
        boolean enabled_;

        public setEnableJButton( JButton button, boolean enabled )
        {
            button_ = button;
            enabled_ = enabled;
        }

        @Override
        public void run()
        {
            button_.setEnabled( enabled_ );
        }
    }

    public class setVisibleJButton implements Runnable
    {
        /**
         * Shows or hides a button without changing its text.
         */
        JButton button_;
        boolean visible_;

        public setVisibleJButton( JButton button, boolean visible )
        {
            button_ = button;
            visible_ = visible;
        }

        @Override
        public void run()
        {
            button_.setVisible( visible_ );
        }
    }

    
    private class showKickoutOptionPane implements Runnable
    {
        /**
         * The message is captured when the Runnable is built; gui_ is read only when it runs.
         */
        String Msg_;
        
        public showKickoutOptionPane( String Msg )
        {
            Msg_ = Msg;
        }
        
        @Override
        public void run()
        {
            gui_.showKickoutOptionPane( Msg_ );
        }
    }
    
    private class showScreenCard implements Runnable
    {
        /**
         * Page constants come from TuningPage, such as MENU_PAGE, SETUP_PAGE and RUN_PAGE.
         */
        int page_;

        public showScreenCard( int page )
        {
            page_ = page;
        }

        @Override
        public void run()
        {
            gui_.setScreenPage( page_ );
        }
    }

    private class showControlsCard implements Runnable
    {
        /**
         * Page constants come from ControlsPage, BASIC_PAGE or ADVANCED_PAGE.
         */
        int page_;

        public showControlsCard( int page )
        {
            page_ = page;
        }

        @Override
        public void run()
        {
            gui_.setControlsPage( page_ );
        }
    }

    /**
     * Takes no arguments and reads the four bounds fields in run, so each queued instance applies
     * the values current when it executes, not when it was posted.
     */
    private class setDimensionTuningGraph implements Runnable
    {
        public setDimensionTuningGraph()
        {
        }

        @Override
        public void run()
        {
            gui_.tuningGraph().setDimensions( graphDataMin_, graphDataMax_,
            		graphTimeMin_, graphTimeMax_ );		
        }
    }

    /**
     * Clears only the plotted data; callers reset the statistics separately through clearGraph.
     */
    private class clearDataTuningGraph implements Runnable
    {
        public clearDataTuningGraph()
        {
        }

        @Override
        public void run()
        {
            gui_.tuningGraph().clearData();
        }
    }

    private class addReadingTuningGraph implements Runnable
    {
        /**
         * Forwarded in constructor order; onGraphEvt passes the value first and the time second.
         */
        double x_;
        double y_;

        public addReadingTuningGraph( double x, double y )
        {
            x_ = x;
            y_ = y;
        }

        @Override
        public void run()
        {
            gui_.addReading( x_, y_ );
        }
    }

    private class addSetpointTuningGraph implements Runnable
    {
        /**
         * Forwarded in constructor order; onGraphEvt passes the setpoint first and the time
         * second.
         */
        double x_;
        double y_;

        public addSetpointTuningGraph( double x, double y )
        {
            x_ = x;
            y_ = y;
        }

        @Override
        public void run()
        {
            gui_.addSetpoint( x_, y_ );
        }
    }

    private class addVBarTuningGraph implements Runnable
    {
        /**
         * Position, color and line type are fixed when the Runnable is built, so later changes to
         * greenTol_ or redTol_ do not move an existing bar.
         */
        double y_;
        Color color_;
        int lineType_;

        public addVBarTuningGraph( double y, Color color, int lineType )
        {
            y_ = y;
            color_ = color;
            lineType_ = lineType;
        }

        @Override
        public void run()
        {
            gui_.tuningGraph().addVBar( y_, color_, lineType_ );
        }
    }

    /**
     * Send a GO keypress
     */
    private void sendGoKey()
    {
        // A motion command while idle sends GO first, so the command takes effect without
        // pressing GO. While active, only the command key is sent.
        if( !activityStatus_ )
            sendKeypressEvt( JAPI_TUNING_IN_KEYPRESS_Event.KEY_GO );
    }

    /**
     * Send a TUNING_IN_START event
     */
    private void sendStartEvt()
    {
        // A new START event is built and written through the communicator's socket and output; the
        // applet keeps no state about it.
        JAPI_TUNING_IN_START_Event evt = new JAPI_TUNING_IN_START_Event();
        // Send the event
        evt.serialize( navconCom_.inxSocket(), navconCom_.outp() );
    }

    /**
     * Send a TUNING_IN_KEYPRESS event
     */
    private void sendKeypressEvt( byte key )
    {
        // Every GUI action that reaches the UCS passes through here. A fresh event carrying one
        // key code is built and serialized per call, and nothing local changes.
        JAPI_TUNING_IN_KEYPRESS_Event evt = new JAPI_TUNING_IN_KEYPRESS_Event();
        // Set the keypress for the event
        evt.setKey( key );
        // Send the event
        evt.serialize( navconCom_.inxSocket(), navconCom_.outp() );
    }

    // Local methods
    private void setTextGui()
    {
        // Tuning title
        SwingUtilities.invokeLater(new setTextJLabel(gui_.titleLabel(), "CONTROLLER TUNING"));
        // Go to the menu page
        setTextMenuPage();
        // Common menu items
        SwingUtilities.invokeLater(new setTextJButton(gui_.menuSetupBtn(), "Tuning Setup (AB Line)"));
        // The menu button labels are set once here; the page methods below change only the
        // navigation buttons and the screen card.
        SwingUtilities.invokeLater(new setTextJButton(gui_.menuHeadingBtn(), "Heading Tuning"));
        SwingUtilities.invokeLater(new setTextJButton(gui_.menuSteeringBtn(), "Steering Tuning"));
        SwingUtilities.invokeLater(new setTextJButton(gui_.menuLateralErrorBtn(), "Lateral Error Tuning"));
        SwingUtilities.invokeLater(new setTextJButton(gui_.menuLineAcquisitionBtn(), "Line Acquisition Tuning"));
        // Common stuff in run page
        SwingUtilities.invokeLater(new setTextJLabel(gui_.pleaseWaitLabel(), ""));
        SwingUtilities.invokeLater(new setTextJEditorPane(gui_.setupLabel(),
                "<html><center><b>AB Line Setup</b><br>" +
                "Please enter \"A\" point first and then the \"B\" point.<br>" +
                "Alternatively, you may also want to set the \"A\" point first and then " +
                "set the line orientation to the current heading.</center></html>"));
        SwingUtilities.invokeLater(new setTextJButton(gui_.setupSetABtn(), "Set A point"));
        SwingUtilities.invokeLater(new setTextJButton(gui_.setupSetBBtn(), "Set B point"));
        SwingUtilities.invokeLater(new setTextJButton(gui_.setupSetHBtn(), "Set Heading (current)"));

        // Sample text only; printStats, called after this in init, posts the real values later in
        // the queue.
        SwingUtilities.invokeLater(new setTextJLabel(gui_.graphData1Label(), "m=0.17 s=0.46"));
        SwingUtilities.invokeLater(new setTextJLabel(gui_.graphData2Label(), "m=1.4 s=0.96"));

        SwingUtilities.invokeLater(new setTextJButton(gui_.freezeGraphBtn(), "Freeze"));
        SwingUtilities.invokeLater(new setTextJButton(gui_.clearGraphBtn(), "Clear"));
        SwingUtilities.invokeLater(new setTextJButton(gui_.exportGraphBtn(), "Export"));

        SwingUtilities.invokeLater(new setTextJButton(gui_.bigLeftCmdBtn(), "<<"));
        SwingUtilities.invokeLater(new setTextJButton(gui_.smallLeftCmdBtn(), "<"));
        SwingUtilities.invokeLater(new setTextJButton(gui_.centerCmdBtn(), "0"));
        SwingUtilities.invokeLater(new setTextJButton(gui_.smallRightCmdBtn(), ">"));
        SwingUtilities.invokeLater(new setTextJButton(gui_.bigRightCmdBtn(), ">>"));

        SwingUtilities.invokeLater(new setTextJButton(gui_.goStopBtn(), "GO!"));

        SwingUtilities.invokeLater(new setTextJLabel(gui_.parameterTitleLabel(), "Parameters:"));
        SwingUtilities.invokeLater(new setTextJButton(gui_.previousParamBtn(), "<"));
        SwingUtilities.invokeLater(new setTextJLabel(gui_.currentParamLabel(), "- - -"));
        SwingUtilities.invokeLater(new setTextJButton(gui_.nextParamBtn(), ">"));
        SwingUtilities.invokeLater(new setTextJButton(gui_.decreaseValueBtn(), "-"));
        SwingUtilities.invokeLater(new setTextJLabel(gui_.currentValueLabel(), "- - -"));
        SwingUtilities.invokeLater(new setTextJButton(gui_.increaseValueBtn(), "+"));
        SwingUtilities.invokeLater(new setTextJButton(gui_.advancedBtn(), "ADVANCED"));

        // With the init values twin_ = 20 and dwin_ = 0, these show "20.0" and "Auto".
        setTWinText();
        setDWinText();
        SwingUtilities.invokeLater(new setTextJButton(gui_.decreaseTWinBtn(), "-"));
        SwingUtilities.invokeLater(new setTextJButton(gui_.increaseTWinBtn(), "+"));
        SwingUtilities.invokeLater(new setTextJButton(gui_.decreaseDWinBtn(), "-"));
        SwingUtilities.invokeLater(new setTextJButton(gui_.increaseDWinBtn(), "+"));

        // After initSignalStats, the bars sit at ±0.05 in green and ±0.10 in red, all dashed.
        SwingUtilities.invokeLater(new addVBarTuningGraph(greenTol_, Color.green, GraphComponent.GRAPH_LINETYPE_DASH ));
        SwingUtilities.invokeLater(new addVBarTuningGraph(-greenTol_, Color.green, GraphComponent.GRAPH_LINETYPE_DASH ));
        SwingUtilities.invokeLater(new addVBarTuningGraph(redTol_, Color.red, GraphComponent.GRAPH_LINETYPE_DASH ));
        SwingUtilities.invokeLater(new addVBarTuningGraph(-redTol_, Color.red, GraphComponent.GRAPH_LINETYPE_DASH ));

        // Posted last, so the axes are set after all text and bars are queued.
        SwingUtilities.invokeLater(new setDimensionTuningGraph());
    }

    /**
     * The run page offers Cancel (previous) and Save (next), hides the center button, and always
     * starts on the basic controls card.
     */
    private void setTextRunPage()
    {
        // Menu items
        SwingUtilities.invokeLater(new setTextJButton(gui_.previousBtn(), "Cancel"));
        // The literal "" hides the center button on this page, so onCenter cannot be reached from
        // it.
        SwingUtilities.invokeLater(new setTextJButton(gui_.centerBtn(), ""));
        SwingUtilities.invokeLater(new setTextJButton(gui_.nextBtn(), "Save"));
        SwingUtilities.invokeLater(new setTextJLabel(gui_.previousLabel(), ""));
        SwingUtilities.invokeLater(new setTextJLabel(gui_.nextLabel(), ""));
    
        // The controls card is switched before the screen card, so the run page appears with basic
        // controls even if advanced_ is still set.
        SwingUtilities.invokeLater(new showControlsCard(ControlsPage.BASIC_PAGE));
        SwingUtilities.invokeLater(new showScreenCard(TuningPage.RUN_PAGE));
    }

    /**
     * On the menu page only the center "Exit" button is shown; previous and next are hidden with
     * "".
     */
    private void setTextMenuPage()
    {
            // Menu items
            SwingUtilities.invokeLater(new setTextJButton(gui_.previousBtn(), ""));
            SwingUtilities.invokeLater(new setTextJButton(gui_.centerBtn(), "Exit"));
            SwingUtilities.invokeLater(new setTextJButton(gui_.nextBtn(), ""));
            SwingUtilities.invokeLater(new setTextJLabel(gui_.previousLabel(), ""));
            SwingUtilities.invokeLater(new setTextJLabel(gui_.nextLabel(), ""));
            // Restores the heading that onParamEvt replaces with "Parameter (n of m):".
            SwingUtilities.invokeLater(new setTextJLabel(gui_.parameterTitleLabel(), "Parameters:"));
    
            SwingUtilities.invokeLater(new showScreenCard(TuningPage.MENU_PAGE));
    }
    
    /**
     * The setup page shows only Cancel, which onPrevious handles locally by returning to the menu.
     */
    private void setTextSetupPage()
    {
            SwingUtilities.invokeLater(new setTextJButton(gui_.previousBtn(), "Cancel"));
            SwingUtilities.invokeLater(new setTextJButton(gui_.centerBtn(), ""));
            SwingUtilities.invokeLater(new setTextJButton(gui_.nextBtn(), ""));
            SwingUtilities.invokeLater(new setTextJLabel(gui_.previousLabel(), ""));
            SwingUtilities.invokeLater(new setTextJLabel(gui_.nextLabel(), ""));
    
            SwingUtilities.invokeLater(new showScreenCard(TuningPage.SETUP_PAGE));
    }
    
    private void setTWinText()
    {
        // One decimal place, so 5 seconds shows as "5.0" and 60 as "60.0".
        NumberFormat fmt = new DecimalFormat("#0.0");
        String s = "<html><center>time window: <B>" + fmt.format(twin_) + "</B> [s]</center></html>";
        SwingUtilities.invokeLater(new setTextJEditorPane(gui_.tWinLabel(), s));
    }

    private void setDWinText()
    {
        // Two decimals, for example 0.05 shows as "0.05" and 10 as "10.00"; a zero window is
        // replaced by the text "Auto".
        NumberFormat fmt = new DecimalFormat("#0.00");
        String s = "<HTML><center>data window: <B>" + fmt.format(dwin_) + "</B></center></HTML>";
        if (dwin_==0.0)
            s = "<HTML>data window: <B>Auto</B></HTML>";
        SwingUtilities.invokeLater(new setTextJEditorPane(gui_.dWinLabel(), s));
    }

    /**
     * Undoes every run-page mode before showing the menu: sends STOP if a test is active,
     * unfreezes the graph, and sends BASIC if advanced controls are on. Then it clears the graph
     * and statistics.
     */
    private void showMenuPage()
    {
        if (activityStatus_) {
                sendKeypressEvt( JAPI_TUNING_IN_KEYPRESS_Event.KEY_STOP );
                activityStatus_ = false;
                SwingUtilities.invokeLater(new setTextJButton(gui_.goStopBtn(), "GO!"));
        }
        // The freeze is cleared locally only; unlike onFreezeGraph, no FREEZE key is sent here.
        if (frozen_) {
                frozen_ = false;
                SwingUtilities.invokeLater(new setTextJButton(gui_.freezeGraphBtn(), "Freeze"));
        }
        if ( advanced_) {
                sendKeypressEvt( JAPI_TUNING_IN_KEYPRESS_Event.KEY_BASIC );
                SwingUtilities.invokeLater(new setTextJButton(gui_.advancedBtn(), "ADVANCED"));
                SwingUtilities.invokeLater(new showControlsCard(ControlsPage.BASIC_PAGE));
                advanced_ = false;
        }
        clearGraph();
        setTextMenuPage();
    }

    /**
     * Resetting ndp_ to 0 makes the next graph event set a new time origin and a new window; the
     * printed statistics return to zero.
     */
    private void clearGraph()
    {
        SwingUtilities.invokeLater(new clearDataTuningGraph());
        initSignalStats();
        printStats();
    }

    private void initSignalStats()
    {
        // Setting ndp_ to 0 makes updateSignalStats seed each signal from the next sample instead
        // of merging it.
        ndp_ = 0;
        for (byte i = 0; i < N_SIG; i++){
            sMin_[i] = 0;
            sMax_[i] = 0;
            sMean_[i] = 0;
            sStdDev_[i] = 0;
        }
        // The seeds act as a minimum span for auto scaling: with no larger data the auto window is
        // ±0.11*1.1 = ±0.121.
        overallMin_ = -0.11;
        overallMax_ = 0.11;
        greenTol_ = 0.05;
        redTol_ = 0.10;
        // Until the first sample arrives, the data axis is set to the seeds without the 1.1
        // margin.
        graphDataMin_ = overallMin_;
        graphDataMax_ = overallMax_;
    }

    /**
     * Updates the running minimum, maximum, mean and sample standard deviation of each signal in
     * one pass, without storing the samples. signal must have at least N_SIG entries.
     */
    private void updateSignalStats(double[] signal)
    {
        byte i;
        double xm, dx2;
        for (i=0; i<N_SIG; i++)
        {
            if (ndp_==0){
                // Initialize
                sMin_[i] = signal[i];
                sMax_[i] = signal[i];
                sMean_[i] = signal[i];
                sStdDev_[i] = 0.0;
            }
            else{
                // Update
                if (signal[i] < sMin_[i])
                    sMin_[i] = signal[i];
                if (signal[i] > sMax_[i])
                    sMax_[i] = signal[i];
                // Incremental mean over ndp_+1 samples: with ndp_ = 1, mean 2 and new value 4, xm
                // = (1*2+4)/2 = 3.
                xm = (ndp_*sMean_[i] + signal[i]) / (ndp_+1);
                // Rebuilds the sum of squared deviations from the old standard deviation and adds
                // (x - new mean)(x - old mean). With the values above: 0 + (4-3)(4-2) = 2.
                dx2 = sStdDev_[i]*sStdDev_[i]*(ndp_-1) + (signal[i]-xm)*(signal[i]-sMean_[i]);
                sMean_[i] = xm;
                // Dividing by ndp_ (the sample count minus one after this sample) gives the sample
                // standard deviation: sqrt(2/1) ≈ 1.414 for {2, 4}.
                sStdDev_[i] = Math.sqrt(dx2/ndp_);
            }
            // The overall span is taken across both signals and only grows until the next
            // initSignalStats.
            if (signal[i] < overallMin_)
                overallMin_ = signal[i];
            if (signal[i] > overallMax_)
                overallMax_ = signal[i];

        }
        // Incremented once per sample, after both signals are updated, so both share one count.
        ndp_++;
    }

    private void printStats()
    {
        // Both labels show the mean and standard deviation to two decimals, e.g. "m=3.00 s=1.41"
        // after the samples 2 and 4.
        NumberFormat fmt = new DecimalFormat("#0.00");
        String d1 = "m=" + fmt.format(sMean_[0]) + " s=" + fmt.format(sStdDev_[0]);
        String d2 = "m=" + fmt.format(sMean_[1]) + " s=" + fmt.format(sStdDev_[1]);
        SwingUtilities.invokeLater(new setTextJLabel(gui_.graphData1Label(),d1));
        SwingUtilities.invokeLater(new setTextJLabel(gui_.graphData2Label(),d2));
    }

    // Interface methods
    @Override
    public void onPrevious()
    {
        String q;
        // Handle the CANCEL and EXIT buttons depending on the current page
        switch (gui_.currentPage()) {
            // Exits after confirmation through quit(), which shows the exit page.
            case TuningPage.MENU_PAGE:
                    q = new String();
                    q = q.concat("Do you wish to exit tuning?");
                    if (JOptionPane.showConfirmDialog(null,
                            q,"Exit Vehicle Tuning?",
                            JOptionPane.YES_NO_OPTION,
                            JOptionPane.QUESTION_MESSAGE)==JOptionPane.YES_OPTION)
                    {
                        quit();
                    }
                    break;
            case TuningPage.SETUP_PAGE:
                    // Leaving setup is local only; no key is sent to the UCS.
                    setTextMenuPage();
                    break;
            case TuningPage.RUN_PAGE:
                    // After confirmation only the PREVIOUS key is sent; the screen stays on the
                    // run page here.
                    q = "Any parameter change will be lost.\nAre you sure?";
                    if (JOptionPane.showConfirmDialog(null,
                            q,"Cancel Vehicle Tuning?",
                            JOptionPane.YES_NO_OPTION,
                            JOptionPane.QUESTION_MESSAGE)==JOptionPane.YES_OPTION)
                    {
                        sendKeypressEvt( JAPI_TUNING_IN_KEYPRESS_Event.KEY_PREVIOUS );
                    }
                    break;
            default: break;
        }
    }

    @Override
    public void onNext()
    {
        // Handle the SAVE button
        if (JOptionPane.showConfirmDialog(null,
                "Do you wish to save all parameters?","Save Vehicle Tuning?",
                JOptionPane.YES_NO_OPTION,
                JOptionPane.QUESTION_MESSAGE)==JOptionPane.YES_OPTION)
        {
            // showMenuPage runs before the save key, so a running test is stopped (STOP) before
            // parameters are saved (NEXT).
            showMenuPage();
            // The NEXT key is sent after showMenuPage has already switched the screen back to the
            // menu locally.
            sendKeypressEvt( JAPI_TUNING_IN_KEYPRESS_Event.KEY_NEXT );
        }
    }

    @Override
    public void onCenter()
    {
        // Quits without a confirmation dialog; the center button is labelled "Exit" only on the
        // menu page.
        quit( false );
    }

    @Override
    public void onMenuSetup()
    {
        // Only switches the local page; nothing is sent until one of the Set buttons is pressed.
        setTextSetupPage();
    }

    @Override
    public void onMenuSteering()
    {
        // Once an AB line or heading has been set, each tuning screen uses its USE_AB variant key
        // instead of the plain one.
        if (useABLine_)
            sendKeypressEvt( JAPI_TUNING_IN_KEYPRESS_Event.KEY_MENU_STEERING_USE_AB );
        else
            sendKeypressEvt( JAPI_TUNING_IN_KEYPRESS_Event.KEY_MENU_STEERING );
    }

    @Override
    public void onMenuHeading()
    {
        // Same USE_AB selection as onMenuSteering, for heading tuning.
        if (useABLine_)
            sendKeypressEvt( JAPI_TUNING_IN_KEYPRESS_Event.KEY_MENU_HEADING_USE_AB );
        else
            sendKeypressEvt( JAPI_TUNING_IN_KEYPRESS_Event.KEY_MENU_HEADING );
    }

    @Override
    public void onMenuLateralError()
    {
        // Same USE_AB selection, for lateral error tuning.
        if (useABLine_)
            sendKeypressEvt( JAPI_TUNING_IN_KEYPRESS_Event.KEY_MENU_LATERAL_ERROR_USE_AB );
        else
            sendKeypressEvt( JAPI_TUNING_IN_KEYPRESS_Event.KEY_MENU_LATERAL_ERROR );
    }

    @Override
    public void onMenuLineAcquisition()
    {
        // Same USE_AB selection, for line acquisition tuning.
        if (useABLine_)
            sendKeypressEvt( JAPI_TUNING_IN_KEYPRESS_Event.KEY_MENU_LINE_ACQUISITION_USE_AB );
        else
            sendKeypressEvt( JAPI_TUNING_IN_KEYPRESS_Event.KEY_MENU_LINE_ACQUISITION );
    }

    @Override
    public void onSetupSetA()
    {
        // Setting A alone does not set useABLine_; only setting B or the heading does.
        sendKeypressEvt( JAPI_TUNING_IN_KEYPRESS_Event.KEY_SETA );
        JOptionPane.showMessageDialog( null, 
            "\"A\" point set.\nPlease enter \"B\" point or choose\nto use current heading.", 
            "Setup", JOptionPane.INFORMATION_MESSAGE);
    }

    @Override
    public void onSetupSetB()
    {
        // The flag is set before the key is sent and is never checked against a reply, so the
        // following menu keys use the USE_AB variants from now on.
        useABLine_ = true;
        sendKeypressEvt( JAPI_TUNING_IN_KEYPRESS_Event.KEY_SETB );
        JOptionPane.showMessageDialog(null,
            "\"B\" point set.\nYou can now proceed to tuning.", "Setup",
            JOptionPane.INFORMATION_MESSAGE);
        // Returns to the menu after the user closes the information dialog.
        setTextMenuPage();
    }

    @Override
    public void onSetupSetH()
    {
        useABLine_ = true;
        sendKeypressEvt( JAPI_TUNING_IN_KEYPRESS_Event.KEY_SETH );
        JOptionPane.showMessageDialog( null, 
            "Heading set.\nYou can now proceed to tuning.", 
            "Setup", JOptionPane.INFORMATION_MESSAGE );
        setTextMenuPage();
    }

    @Override
    public void onBigLeftCmd()
    {
        // When idle this sends GO and then BIG_LEFT; when active only BIG_LEFT. activityStatus_
        // changes only when a later status event arrives.
        sendGoKey();
        sendKeypressEvt( JAPI_TUNING_IN_KEYPRESS_Event.KEY_BIG_LEFT );
    }

    @Override
    public void onSmallLeftCmd()
    {
        // Same GO-then-command rule as onBigLeftCmd.
        sendGoKey();
        sendKeypressEvt( JAPI_TUNING_IN_KEYPRESS_Event.KEY_LEFT );
    }

    @Override
    public void onCenterCmd()
    {
        // Same GO-then-command rule, with the center key.
        sendGoKey();
        sendKeypressEvt( JAPI_TUNING_IN_KEYPRESS_Event.KEY_CENTER );
    }

    @Override
    public void onSmallRightCmd()
    {
        // Same GO-then-command rule, with the small right key.
        sendGoKey();
        sendKeypressEvt( JAPI_TUNING_IN_KEYPRESS_Event.KEY_RIGHT );
    }

    @Override
    public void onBigRightCmd()
    {
        // Same GO-then-command rule, with the big right key.
        sendGoKey();
        sendKeypressEvt( JAPI_TUNING_IN_KEYPRESS_Event.KEY_BIG_RIGHT );
    }

    @Override
    public void onGoStop()
    {
        // When idle, sendGoKey always sends GO here. The button label is updated by the status
        // event that follows, not by this method.
        if(activityStatus_)
            sendKeypressEvt( JAPI_TUNING_IN_KEYPRESS_Event.KEY_STOP );
        else
            sendGoKey();
    }

    @Override
    public void onPreviousParam()
    {
        // Parameter stepping is done by the UCS; the shown name and value change only when
        // onParamEvt receives the new parameter.
        sendKeypressEvt( JAPI_TUNING_IN_KEYPRESS_Event.KEY_PARAM_PREV );
    }

    @Override
    public void onNextParam()
    {
        sendKeypressEvt( JAPI_TUNING_IN_KEYPRESS_Event.KEY_PARAM_NEXT );
    }

    @Override
    public void onDecreaseValue()
    {
        // Disabled by onParamEvt when the current value rounds to 0.001 or less.
        sendKeypressEvt( JAPI_TUNING_IN_KEYPRESS_Event.KEY_PARAM_DEC );
    }

    @Override
    public void onIncreaseValue()
    {
        sendKeypressEvt( JAPI_TUNING_IN_KEYPRESS_Event.KEY_PARAM_INC );
    }

    @Override
    public void onFreezeGraph()
    {
        // Melting clears the graph, so plotting resumes on a fresh time origin instead of joining
        // data from before the freeze. The freeze key is sent in both directions.
        if (frozen_) {
            frozen_ = false;
            clearGraph();
            SwingUtilities.invokeLater(new setTextJButton(gui_.freezeGraphBtn(),"Freeze"));
        }
        else {
            // Freezing sets the flag before the key is sent, so graph events arriving from now on
            // are dropped.
            frozen_ = true;
            SwingUtilities.invokeLater(new setTextJButton(gui_.freezeGraphBtn(),"Melt!"));
        }
        sendKeypressEvt( JAPI_TUNING_IN_KEYPRESS_Event.KEY_FREEZE );
    }

    @Override
    public void onClearGraph()
    {
        // The key goes out first, then the local plot and statistics are reset and the next sample
        // starts a new time origin.
        sendKeypressEvt( JAPI_TUNING_IN_KEYPRESS_Event.KEY_CLEAR );
        clearGraph();
    }

    @Override
    public void onExportGraph()
    {
        sendKeypressEvt( JAPI_TUNING_IN_KEYPRESS_Event.KEY_EXPORT );
    }

    @Override
    public void onAdvanced()
    {
        // Switching to basic sends BASIC and shows the basic controls card; switching to advanced
        // sends ADVANCED and shows the advanced card. The button label always names the other
        // mode.
        if (advanced_) {
            sendKeypressEvt( JAPI_TUNING_IN_KEYPRESS_Event.KEY_BASIC );
            SwingUtilities.invokeLater(new setTextJButton(gui_.advancedBtn(),"ADVANCED"));
            SwingUtilities.invokeLater(new showControlsCard(ControlsPage.BASIC_PAGE));
            advanced_ = false;
        }
        else {
            sendKeypressEvt( JAPI_TUNING_IN_KEYPRESS_Event.KEY_ADVANCED );
            SwingUtilities.invokeLater(new setTextJButton(gui_.advancedBtn(),"BASIC"));
            SwingUtilities.invokeLater(new showControlsCard(ControlsPage.ADVANCED_PAGE));
            advanced_ = true;
        }
    }

    @Override
    public void onDecreaseLineAcqTest()
    {
        // Sends the N_LEFT key; this handler keeps no local state.
        sendKeypressEvt( JAPI_TUNING_IN_KEYPRESS_Event.KEY_N_LEFT );
    }

    @Override
    public void onIncreaseLineAcqTest()
    {
        // Sends the N_RIGHT key; this handler keeps no local state.
        sendKeypressEvt( JAPI_TUNING_IN_KEYPRESS_Event.KEY_N_RIGHT );
    }

    
    @Override
    public void onDecreaseTWin()
    {
        // Steps down 60→30→20→10→5; at 5 the value stays the same. The exact comparisons hold
        // because twin_ only ever takes these literal values.
        if (twin_==60.0)
            twin_ = 30.0;
        else if (twin_==30.0)
            twin_ = 20.0;
        else if (twin_==20.0)
            twin_ = 10.0;
        else if (twin_==10.0)
            twin_ = 5.0;
        // The window keeps its start and shrinks its end: start 12 s with twin 20→10 gives [12,
        // 22].
        graphTimeMax_ = graphTimeMin_ + twin_;
        setTWinText();
        SwingUtilities.invokeLater(new setDimensionTuningGraph());
    }

    @Override
    public void onIncreaseTWin()
    {
        // Steps up 5→10→20→30→60; at 60 the value stays the same.
        if (twin_==30.0)
            twin_ = 60.0;
        else if (twin_==20.0)
            twin_ = 30.0;
        else if (twin_==10.0)
            twin_ = 20.0;
        else if (twin_== 5.0)
            twin_ = 10.0;
        graphTimeMax_ = graphTimeMin_ + twin_;
        // If the latest sample would lie past the new end, the window is moved to end at it. For
        // example, start 40, twin 20 and current time 70 give [50, 70].
        if (currentTime_>graphTimeMax_) {
            graphTimeMin_ =  currentTime_-twin_;
            graphTimeMax_ = currentTime_;
        }
        setTWinText();
        SwingUtilities.invokeLater(new setDimensionTuningGraph());
    }

 
    @Override
    public void onDecreaseDWin()
    {
        // Cycles 10→1→0.1→0.05→0 (auto)→10. The exact comparisons match because dwin_ is only
        // assigned these literals.
        if (dwin_==10.0)
            dwin_ = 1.0;
        else if (dwin_==1.0)
            dwin_ = 0.1;
        else if (dwin_==0.1)
            dwin_ = 0.05;
        else if (dwin_==0.05)
            dwin_ = 0.0;
        else if (dwin_==0.0)
            dwin_ = 10.0;
        // A fixed window is symmetric with a 10% margin, e.g. 0.1 gives ±0.11; auto uses the
        // observed span with the same margin.
        if (dwin_ != 0.0){
            graphDataMin_ = -dwin_ * 1.1;
            graphDataMax_ = dwin_ * 1.1;
        }
        else {
            graphDataMin_ = overallMin_ * 1.1;
            graphDataMax_ = overallMax_ * 1.1;
        }
        setDWinText();
        SwingUtilities.invokeLater(new setDimensionTuningGraph());
    }

    @Override
    public void onIncreaseDWin()
    {
        // The reverse cycle 0 (auto)→0.05→0.1→1→10→0, with the same axis rule as onDecreaseDWin.
        if (dwin_==0.0)
            dwin_ = 0.05;
        else if (dwin_==0.05)
            dwin_ = 0.1;
        else if (dwin_==0.1)
            dwin_ = 1.0;
        else if (dwin_==1.0)
            dwin_ = 10.0;
        else if (dwin_==10.0)
            dwin_ = 0.0;
        if (dwin_ != 0.0){
            graphDataMin_ = -dwin_ * 1.1;
            graphDataMax_ = dwin_ * 1.1;
        }
        else {
            graphDataMin_ = overallMin_ * 1.1;
            graphDataMax_ = overallMax_ * 1.1;
        }
        setDWinText();
        SwingUtilities.invokeLater(new setDimensionTuningGraph());
    }

    // Methods called for events received from the UCS
    @Override
    public void onStatusEvt( JAPI_TUNING_OUT_STATUS_Event evt )
    {
        // The UCS state decides the whole screen: TUNE_OTHER and TUNE_NOT_READY return to the
        // menu, and each tuning state shows the run page with its title and GO/STOP label.
        switch( evt.tuningState() )
        {
            case JAPI_TUNING_OUT_STATUS_Event.TUNE_OTHER:
                // showMenuPage comes first, so any active test is stopped and advanced mode is
                // left before the menu buttons are enabled again.
                showMenuPage();
                SwingUtilities.invokeLater( new setEnableJButton( gui_.menuSetupBtn(),              true ) );
                SwingUtilities.invokeLater( new setEnableJButton( gui_.menuHeadingBtn(),            true ) );
                SwingUtilities.invokeLater( new setEnableJButton( gui_.menuSteeringBtn(),           true ) );
                SwingUtilities.invokeLater( new setEnableJButton( gui_.menuLateralErrorBtn(),       true ) );
                SwingUtilities.invokeLater( new setEnableJButton( gui_.menuLineAcquisitionBtn(),    true ) );
                SwingUtilities.invokeLater( new setTextJLabel( gui_.pleaseWaitLabel(),      "" ) );
                // Resends the last tuning screen's menu key once when the flag has been set, so
                // the UCS reopens that screen.
                if( autoTuneStateTransition_ ) {
                    autoTuneStateTransition_ = false;
                    sendKeypressEvt( autoTuneState );
                }
                break;
            case JAPI_TUNING_OUT_STATUS_Event.TUNE_NOT_READY:
                // The menu is shown with all five tuning buttons disabled and a waiting message
                // until a TUNE_OTHER status arrives.
                showMenuPage();
                SwingUtilities.invokeLater(new setEnableJButton(gui_.menuSetupBtn(), false));
                SwingUtilities.invokeLater(new setEnableJButton(gui_.menuHeadingBtn(), false));
                SwingUtilities.invokeLater(new setEnableJButton(gui_.menuSteeringBtn(), false));
                SwingUtilities.invokeLater(new setEnableJButton(gui_.menuLateralErrorBtn(), false));
                SwingUtilities.invokeLater(new setEnableJButton(gui_.menuLineAcquisitionBtn(), false));
                SwingUtilities.invokeLater(new setTextJLabel(gui_.pleaseWaitLabel(), "Please wait, re-initializing..."));
                break;
            case JAPI_TUNING_OUT_STATUS_Event.TUNE_STEER_INACTIVE:
                // Each tuning state records its menu key in autoTuneState before the run page is
                // drawn.
                autoTuneState = JAPI_TUNING_IN_KEYPRESS_Event.KEY_MENU_STEERING;
                setTextRunPage();
                SwingUtilities.invokeLater(new setTextJLabel(gui_.graphTitleLabel(), "Steering Tuning"));
                activityStatus_ = false;
                SwingUtilities.invokeLater(new setTextJButton(gui_.goStopBtn(), "GO!"));
		        break;
            case JAPI_TUNING_OUT_STATUS_Event.TUNE_STEER_ACTIVE:
                autoTuneState = JAPI_TUNING_IN_KEYPRESS_Event.KEY_MENU_STEERING;
                setTextRunPage();
                SwingUtilities.invokeLater(new setTextJLabel(gui_.graphTitleLabel(), "Steering Tuning"));
                activityStatus_ = true;
                SwingUtilities.invokeLater(new setTextJButton(gui_.goStopBtn(), "STOP!"));
                break;
            case JAPI_TUNING_OUT_STATUS_Event.TUNE_HEADING_INACTIVE:
                autoTuneState = JAPI_TUNING_IN_KEYPRESS_Event.KEY_MENU_HEADING;
                setTextRunPage();
                SwingUtilities.invokeLater(new setTextJLabel(gui_.graphTitleLabel(), "Heading Tuning"));
                activityStatus_ = false;
                SwingUtilities.invokeLater(new setTextJButton(gui_.goStopBtn(), "GO!"));
                break;
            case JAPI_TUNING_OUT_STATUS_Event.TUNE_HEADING_ACTIVE:
                autoTuneState = JAPI_TUNING_IN_KEYPRESS_Event.KEY_MENU_HEADING;
                setTextRunPage();
                SwingUtilities.invokeLater(new setTextJLabel(gui_.graphTitleLabel(), "Heading Tuning"));
                activityStatus_ = true;
                SwingUtilities.invokeLater(new setTextJButton(gui_.goStopBtn(), "STOP!"));
                break;
            case JAPI_TUNING_OUT_STATUS_Event.TUNE_LATERR_INACTIVE:
                autoTuneState = JAPI_TUNING_IN_KEYPRESS_Event.KEY_MENU_LATERAL_ERROR;
                setTextRunPage();
                SwingUtilities.invokeLater(new setTextJLabel(gui_.graphTitleLabel(), "Lateral Error Tuning"));
                activityStatus_ = false;
                SwingUtilities.invokeLater(new setTextJButton(gui_.goStopBtn(), "GO!"));
                break;
            case JAPI_TUNING_OUT_STATUS_Event.TUNE_LATERR_ACTIVE:
                autoTuneState = JAPI_TUNING_IN_KEYPRESS_Event.KEY_MENU_LATERAL_ERROR;
                setTextRunPage();
                SwingUtilities.invokeLater(new setTextJLabel(gui_.graphTitleLabel(), "Lateral Error Tuning"));
                activityStatus_ = true;
                SwingUtilities.invokeLater(new setTextJButton(gui_.goStopBtn(), "STOP!"));
                break;
            case JAPI_TUNING_OUT_STATUS_Event.TUNE_LINEACQ_INACTIVE:
                // While advanced controls are on, line acquisition status events are ignored
                // completely: the page, title, activity flag and button label stay as they are.
                if (!advanced_){
                    autoTuneState = JAPI_TUNING_IN_KEYPRESS_Event.KEY_MENU_LINE_ACQUISITION;
                    setTextRunPage();
                    SwingUtilities.invokeLater(new setTextJLabel(gui_.graphTitleLabel(), "Line Acquisition Tuning"));
                    activityStatus_ = false;
                    SwingUtilities.invokeLater(new setTextJButton(gui_.goStopBtn(), "GO!"));
                }
                break;
            case JAPI_TUNING_OUT_STATUS_Event.TUNE_LINEACQ_ACTIVE:
                // Same advanced_ guard for the active line acquisition state.
                if (!advanced_){
                    autoTuneState = JAPI_TUNING_IN_KEYPRESS_Event.KEY_MENU_LINE_ACQUISITION;
                    setTextRunPage();
                    SwingUtilities.invokeLater(new setTextJLabel(gui_.graphTitleLabel(), "Line Acquisition Tuning"));
                    activityStatus_ = true;
                    SwingUtilities.invokeLater(new setTextJButton(gui_.goStopBtn(), "STOP!"));
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onGraphEvt( JAPI_TUNING_OUT_GRAPH_Event evt )
    {
        // Frozen samples are dropped entirely: they neither update the statistics nor move the
        // time window.
        if (!frozen_) {
            // The first sample after a clear fixes the origin. With timeMsec 125000, timeZero_ =
            // 125 s; a later 126500 gives currentTime_ = 1.5 s.
            if (ndp_==0)
                timeZero_ = evt.timeMsec()/1.e3;
            currentTime_ = evt.timeMsec()/1.e3 - timeZero_;
            // The first sample opens the window [t, t + twin_], which is [0, 20] with the default
            // window.
            if (ndp_==0){
                graphTimeMin_ = currentTime_;
                graphTimeMax_ = currentTime_ + twin_;
            }
            else if (currentTime_>graphTimeMax_){
                graphTimeMin_ = currentTime_ - twin_;
                graphTimeMax_ = currentTime_;
            }
            
            // Channel 0 is the measured value and channel 1 the setpoint; the event must carry at
            // least two data values.
            double value = evt.data( 0 );
            double setpoint = evt.data( 1 );
            
            double[] sig = new double[] {value, setpoint};
            updateSignalStats( sig );
            printStats();
            // In auto mode the data axis follows the overall span plus 10%; a fixed dwin_ leaves
            // the axis unchanged.
            if(dwin_ == 0.0){
                graphDataMin_ = overallMin_ * 1.1;
                graphDataMax_ = overallMax_ * 1.1;
            }
            SwingUtilities.invokeLater( new addReadingTuningGraph(  value,      currentTime_ ) );
            SwingUtilities.invokeLater( new addSetpointTuningGraph( setpoint,   currentTime_ ) );
            // Posted after the two points, so the axes change in the same queue pass as the new
            // data.
            SwingUtilities.invokeLater( new setDimensionTuningGraph() );
        }
    }

    @Override
    public void onNavigationEvt( JAPI_TUNING_OUT_NAVIGATION_INFO_Event evt )
    {
    }

    @Override
    public void onParamEvt( JAPI_TUNING_OUT_PARAM_Event evt )
    {
        // Maps the UCS parameter name to a display caption; a name not listed keeps the literal ""
        // caption, which hides the parameter label.
        NumberFormat fmt = new DecimalFormat("0.000");
        String name = evt.name();
        String caption = "";
        if( name.equals( "D10_K" ) )
            caption = "Steering Gain";
        else if(name.equals( "D20_K" ))
            caption = "Heading Gain";
        else if(name.equals( "D30_K" ))
            caption = "Lat. Err Gain";
        else if(name.equals( "D31_A" ))
            caption = "Integral Gain";
        else if(name.equals( "D20_K_TRAJ_FAC" ))
            caption = "Heading Gain Fac.";
        else if(name.equals( "TRAJ_HE_DMAX" ))
            caption = "Max. Delta Heading";
        else if(name.equals( "TRAJ_K_MAX" ))
            caption = "Max. Curvature";
        else if(name.equals( "TRAJ_X_F_P__A_FWD" ))
            caption = "Target Pt. Dist.";
        else if(name.equals( "TRAJ_X_F_P__A_F_C" ))
            caption = "TPC Dist.";
        else if(name.equals( "TRAJ_K_MAX_CLOSE" ))
            caption = "Min. Curvature";
        else if(name.equals( "KP_TURN_PARAM" ))
            caption = "Proportional Gain";
        else if(name.equals( "TI_TURN_PARAM" ))
            caption = "Integral Gain";
        else if(name.equals( "TF_TURN_PARAM" ))
            caption = "Derivative Filter";
        else if(name.equals( "TD_TURN_PARAM" ))
            caption = "Derivative Gain";
        // Rounds to three decimals, e.g. 0.12345 becomes 0.123, so the display and the minimum
        // check use the same value.
        double val = Math.round( evt.value() * 1000.0 ) / 1000.0;
        // A value of 0.001 or less disables the decrease button, so the user cannot step below
        // that through this screen.
        boolean min = ( val <= 0.001 );
        gui_.decreaseValueBtn().setEnabled( !min );
        // paramNumber is zero-based and is shown one-based: 0 with a count of 5 gives "Parameter
        // (1 of 5):".
        String cap = "Parameter (" + Integer.toString( evt.paramNumber() + 1 ) + " of " + 
        Integer.toString( evt.paramCount() ) + "):";
        SwingUtilities.invokeLater( new setTextJLabel( gui_.parameterTitleLabel(),   cap ) );
        SwingUtilities.invokeLater( new setTextJLabel( gui_.currentParamLabel(),    caption ) );
        SwingUtilities.invokeLater( new setTextJLabel( gui_.currentValueLabel(),    fmt.format( val ) ) );
    }
    
    @Override
    public void onKickoutMessageEvt( JAPI_TUNING_OUT_KICKOUT_MESSAGE_Event evt )
    {
        // The message text is taken from the event now and shown by the GUI later on the event
        // thread.
        SwingUtilities.invokeLater( new showKickoutOptionPane( evt.kickoutMessage() ) );
    }
}
