/*
 * Runs the applet's talk with the navcon as a state machine that is polled by run() every 200 ms.
 * stateMachine() acts only when currentState_ differs from the last state it handled. Each request
 * state sends one event and parks in WAIT through await(), and waitTimeout() sends it again if no
 * answer comes. Each response method resets the timer and names the next state, so a start moves
 * from begin session to the current configuration, the list, the types and then the shown list.
 * Apply sends the chosen name and starts again from the current configuration.
 */
package com.lorrorix.bighorn.vehicle.config.current;

import com.lorrorix.bighorn.common.dbifc.DbStatus;
import com.lorrorix.bighorn.common.dbifc.DbUpdateAction;
import com.lorrorix.bighorn.vehicle.config.japi.JAPI_CFG_IN_BEGIN_SESSION_Event;
import com.lorrorix.bighorn.vehicle.config.japi.JAPI_CFG_IN_END_SESSION_Event;
import com.lorrorix.bighorn.vehicle.config.japi.JAPI_CFG_IN_QUERY_CONFIG_Event;
import com.lorrorix.bighorn.vehicle.config.japi.JAPI_CFG_IN_QUERY_CURRENT_CONFIG_Event;
import com.lorrorix.bighorn.vehicle.config.japi.JAPI_CFG_IN_QUERY_LIST_Event;
import com.lorrorix.bighorn.vehicle.config.japi.JAPI_CFG_IN_UPDATE_CURRENT_CONFIG_Event;
import com.lorrorix.bighorn.vehicle.config.japi.JAPI_CFG_OUT_CONFIG_Event;
import com.lorrorix.bighorn.vehicle.config.japi.JAPI_CFG_OUT_CURRENT_CONFIG_Event;
import com.lorrorix.bighorn.vehicle.config.japi.JAPI_CFG_OUT_ENTITY_Event;
import com.lorrorix.bighorn.vehicle.config.japi.JAPI_CFG_OUT_LIST_Event;
import com.lorrorix.bighorn.vehicle.config.japi.JAPI_CFG_OUT_PARAM_Event;
import com.lorrorix.common.util.ParameterUtilities;
import com.lorrorix.communications.NavconCommunicationParameters;
import com.lorrorix.communications.NavconCommunicator;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;
import java.util.Vector;

import javax.swing.JApplet;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

/**
 * Shows the current vehicle configuration and the other configurations of the navcon, and makes
 * the one the user picks current. A worker thread runs the state machine; the response methods are
 * called on the communicator's reader thread and the GUI works on the event thread.
 */
public class CurrentVehicleApplet extends JApplet implements Runnable {
    private static final long serialVersionUID = 1L;

    // States of the state machine.
    private static final int WAIT = 0;
    private static final int BEGIN_SESSION = 1;
    private static final int GET_CURRENT_CONFIGURATION = 2;
    private static final int GET_CONFIGURATION_LIST = 3;
    private static final int GET_CONFIGURATION_TYPES = 4;
    private static final int SHOW_CONFIGURATIONS = 5;
    private static final int APPLY = 6;
    /**
     * Indexed by the state values, so its order must match the constants 0 to 6; it is used only
     * for the transition log.
     */
    private static final String[] STATE_NAMES = {"WAIT", "BEGIN_SESSION", "GET_CURRENT_CONFIGURATION",
        "GET_CONFIGURATION_LIST", "GET_CONFIGURATION_TYPES", "SHOW_CONFIGURATIONS", "APPLY"};

    /**
     * Assigned only once the connection and GUI exist, so destroy() takes null to mean init()
     * never finished.
     */
    private Thread t = null;
    /**
     * Both are volatile because the applet lifecycle calls write them and the worker loop reads
     * them.
     */
    private volatile boolean suspend_ = false;
    private volatile boolean appletAlive_ = true;

    /**
     * Sent with every request and with the end of session; the reader thread may replace it
     * through setSessionId().
     */
    private int sessionId_ = 772;
    /**
     * Set by the begin-session answer; destroy() ends a session only when this is true.
     */
    private boolean sessionOpened_ = false;

    private CurrentVehicleAppletGUI gui_;
    private CurrentVehicleInput2Event inp_;

    private String ip_;
    private short port_;
    private short portOffset_;
    private NavconCommunicator navconCom_;

    /**
     * The two start values differ, so the first tick handles BEGIN_SESSION; previousState_ is
     * always the last state stateMachine() acted on.
     */
    private volatile int previousState_ = SHOW_CONFIGURATIONS;
    private volatile int currentState_ = BEGIN_SESSION;
    /**
     * The request state that is waiting for an answer: a timeout returns to it to resend, and
     * responseQueryList() drops answers unless it is GET_CONFIGURATION_LIST.
     */
    private int waitingState_ = WAIT;
    private long waitStartTime_ = System.currentTimeMillis();
    /**
     * Milliseconds between resends, and resends before the warning; applet parameters may replace
     * both.
     */
    private short waitTimeout_ = 1500;
    private short waitRequestMax_ = 5;
    private short requestAttempts_ = 0;

    /** The current configuration's entity index, from the current configuration answer. */
    private int currentIndex_;
    /** Configurations as listed by the navcon: names, their entity indexes and types. */
    private final Vector<String> names_ = new Vector<String>();
    /**
     * The three vectors are parallel: element i of each describes the same listed configuration,
     * and they are cleared together.
     */
    private final Vector<Integer> indexes_ = new Vector<Integer>();
    private final Vector<Integer> types_ = new Vector<Integer>();
    /** Model names by entity type. */
    private final Map<Integer, String> typeNames_ = new HashMap<Integer, String>();

    public void init() {
        setSize(480, 480);
        inp_ = new CurrentVehicleInput2Event(this);

        // The parameters are read first because the communicator is built from them.
        waitTimeout_ = ParameterUtilities.getShortParameter(this, "waitTimeout", waitTimeout_);
        waitRequestMax_ = ParameterUtilities.getShortParameter(this, "waitRequestMax", waitRequestMax_);
        ip_ = ParameterUtilities.getStrParameter(this, "ip", "127.0.0.1");
        port_ = ParameterUtilities.getShortParameter(this, "port", 6701);
        portOffset_ = ParameterUtilities.getShortParameter(this, "portOffset", 0);

        try {
            // Answers reach the response methods below through inp_.
            navconCom_ = new NavconCommunicator(inp_, new NavconCommunicationParameters(ip_, port_, portOffset_));
        } catch (Exception e) {
            Object[] options = {"Retry", "Exit"};
            int result = JOptionPane.showOptionDialog(null, e.getMessage(), "Error",
                    JOptionPane.DEFAULT_OPTION, JOptionPane.ERROR_MESSAGE, null, options, options[0]);
            // Retry runs init() again, which finishes the start; either way this call ends here.
            if (result == 0) init();
            else quit();
            return;
        }

        try {
            // invokeAndWait builds gui_ before the worker starts, because the SHOW_CONFIGURATIONS
            // and APPLY states use it.
            SwingUtilities.invokeAndWait(new Runnable() {
                public void run() {
                    gui_ = new CurrentVehicleAppletGUI(CurrentVehicleApplet.this);
                    gui_.setSize(480, 480);
                    add(gui_);
                    gui_.showWaitScreen();
                }
            });
        } catch (Exception e) {
            errorQuit("Error creating GUI.");
            return;
        }

        t = new Thread(this, "CurrentVehicleApplet");
        t.start();
    }

    public void start() {
        suspend_ = false;
    }

    /**
     * Only pauses the loop; the session and the socket stay open.
     */
    public void stop() {
        suspend_ = true;
    }

    public void destroy() {
        if (t == null) return; // init() never connected: nothing to end or close
        // An end of session goes out only when a session was opened and the socket can still carry
        // it.
        if (sessionOpened_ && navconCom_.inxSocket().isAlive()) {
            JAPI_CFG_IN_END_SESSION_Event in = new JAPI_CFG_IN_END_SESSION_Event();
            in.setSessionId(sessionId_);
            in.serialize(navconCom_.inxSocket(), navconCom_.outp());
        }
        // Ends both loops in run(), including the pause loop.
        appletAlive_ = false;
        try {
            // The join comes before the close, so the loop cannot find the socket dead and call
            // quit() during shutdown.
            t.join();
        } catch (InterruptedException e) {
            // leaving anyway
        }
        if (navconCom_.inxSocket().isAlive()) navconCom_.inxSocket().close();
    }

    /** Leaves for the exit page. */
    public void quit() {
        try {
            getAppletContext().showDocument(new URL(ParameterUtilities.getUrlParameter(this, "exitpage", "index.html")));
        } catch (MalformedURLException e) {
            JOptionPane.showMessageDialog(null, "Error exiting applet: " + e.toString(), "Error", JOptionPane.ERROR_MESSAGE);
        }
    }

    private void errorQuit(String error) {
        JOptionPane.showMessageDialog(null, error, "Error", JOptionPane.ERROR_MESSAGE);
        quit();
    }

    public void run() {
        try {
            while (appletAlive_) {
                // appletAlive_ is tested here too, so a destroy() while stopped still ends the
                // thread.
                while (suspend_ && appletAlive_) {
                    Thread.sleep(200);
                }
                if (!navconCom_.inxSocket().isAlive()) {
                    System.out.println("Applet needs to quit because of socket error.");
                    quit();
                    return;
                }
                stateMachine();
                // Checked after stateMachine(), so a state just resent by a timeout is acted on at
                // the next tick.
                waitTimeout();
                Thread.sleep(200);
            }
        } catch (InterruptedException e) {
            errorQuit("Error in run method");
        }
    }

    /** Marks the request of this state as sent and waits for its answer. */
    private void await() {
        // Callers run this before serialize(), so an answer that arrives at once on the reader
        // thread finds WAIT already set, and await() cannot overwrite the next state that the
        // answer chose.
        waitingState_ = currentState_;
        currentState_ = WAIT;
    }

    private void stateMachine() {
        // Nothing to do until a response, a timeout or the GUI changes currentState_.
        if (previousState_ == currentState_) return;
        System.out.println(STATE_NAMES[previousState_] + " ==> " + STATE_NAMES[currentState_]);
        previousState_ = currentState_;

        switch (currentState_) {
            case WAIT:
                // Entering WAIT starts the timeout clock.
                waitStartTime_ = System.currentTimeMillis();
                break;

            case BEGIN_SESSION: {
                JAPI_CFG_IN_BEGIN_SESSION_Event in = new JAPI_CFG_IN_BEGIN_SESSION_Event();
                in.setSessionId(sessionId_);
                await();
                in.serialize(navconCom_.inxSocket(), navconCom_.outp());
                break;
            }

            case GET_CURRENT_CONFIGURATION: {
                JAPI_CFG_IN_QUERY_CURRENT_CONFIG_Event in = new JAPI_CFG_IN_QUERY_CURRENT_CONFIG_Event();
                in.setSessionId(sessionId_);
                in.request().setEntityType(2); // VcConfig
                await();
                in.serialize(navconCom_.inxSocket(), navconCom_.outp());
                break;
            }

            case GET_CONFIGURATION_LIST: {
                // Answers append to these vectors, so a resent request starts from empty lists and
                // leaves no duplicates.
                names_.clear();
                indexes_.clear();
                types_.clear();
                JAPI_CFG_IN_QUERY_LIST_Event in = new JAPI_CFG_IN_QUERY_LIST_Event();
                in.setSessionId(sessionId_);
                in.request().setEntityName("VcConfig".getBytes());
                await();
                in.serialize(navconCom_.inxSocket(), navconCom_.outp());
                break;
            }

            case GET_CONFIGURATION_TYPES: {
                typeNames_.clear();
                JAPI_CFG_IN_QUERY_CONFIG_Event in = new JAPI_CFG_IN_QUERY_CONFIG_Event();
                in.setSessionId(sessionId_);
                in.request().setParentName("VcConfig".getBytes());
                await();
                in.serialize(navconCom_.inxSocket(), navconCom_.outp());
                break;
            }

            case SHOW_CONFIGURATIONS: {
                // A copy is handed to the event thread, so the reader thread can refill names_
                // later without touching the list being shown.
                final Vector<String> names = new Vector<String>(names_);
                // Position of the current configuration in the list, or -1 if its entity index is
                // not listed; for example, indexes 5, 9, 12 with currentIndex_ 9 give 1.
                final int current = indexes_.indexOf(currentIndex_);
                final String currentType = current < 0 ? "" : typeNames_.get(types_.elementAt(current));
                SwingUtilities.invokeLater(new Runnable() {
                    public void run() {
                        gui_.configurationList().setListData(names);
                        gui_.configurationList().setSelectedIndex(current);
                        gui_.setCurrentConfigurationName(current < 0 ? "" : names.elementAt(current));
                        gui_.setCurrentConfigurationType(currentType);
                        updateNewLabels();
                        gui_.showSelectCurrentConfigurationScreen();
                    }
                });
                break;
            }

            case APPLY: {
                // The bounds check guards against a selection that is not in the current list;
                // with no valid selection no update is sent, but the list is still read again.
                int selected = gui_.configurationList().getSelectedIndex();
                if (selected >= 0 && selected < names_.size()) {
                    // "<Model>-VC.<Name>-VC", as the create applet names a configuration
                    String name = typeNames_.get(types_.elementAt(selected)) + "." + names_.elementAt(selected);
                    JAPI_CFG_IN_UPDATE_CURRENT_CONFIG_Event in = new JAPI_CFG_IN_UPDATE_CURRENT_CONFIG_Event();
                    in.setSessionId(sessionId_);
                    in.request().setAction(DbUpdateAction.DB_INSERT);
                    in.request().setName(name.getBytes());
                    in.serialize(navconCom_.inxSocket(), navconCom_.outp());
                }
                // The wait screen covers the list until the new current configuration has been
                // read.
                SwingUtilities.invokeLater(new Runnable() {
                    public void run() {
                        gui_.showWaitScreen();
                    }
                });
                // The update has no answer: read the current configuration again.
                currentState_ = GET_CURRENT_CONFIGURATION;
                break;
            }

            default:
                break;
        }
    }

    /**
     * With the defaults 1500 ms and 5, a request that gets no answer is sent again about every 1.5
     * s, and after the fifth timeout the warning shows and the count starts again, so retries
     * never stop.
     */
    private void waitTimeout() {
        if (previousState_ == WAIT && currentState_ == WAIT) {
            if (System.currentTimeMillis() - waitStartTime_ >= waitTimeout_) {
                // previousState_ is already WAIT, so at the next tick stateMachine() sees a change
                // and sends the waiting request again.
                currentState_ = waitingState_;
                previousState_ = WAIT;
                requestAttempts_++;
                waitStartTime_ = System.currentTimeMillis();
            }
            if (requestAttempts_ >= waitRequestMax_) {
                JOptionPane.showMessageDialog(null, "No response from esc", "Error", JOptionPane.ERROR_MESSAGE);
                waitStartTime_ = System.currentTimeMillis();
                requestAttempts_ = 0;
            }
        }
    }

    /**
     * Every answer calls this, so a reply split over many events restarts the clock instead of
     * timing out.
     */
    private void waitReset() {
        waitStartTime_ = System.currentTimeMillis();
        requestAttempts_ = 0;
    }

    // ---- called by the GUI, on the event thread

    /** Shows the selected configuration as the new one. */
    public void updateNewLabels() {
        // Called from the show step and from the GUI; a selection outside types_ gives empty
        // labels.
        int selected = gui_.configurationList().getSelectedIndex();
        boolean known = selected >= 0 && selected < types_.size();
        gui_.newNameValueLabel().setText(known ? (String) gui_.configurationList().getSelectedValue() : "");
        gui_.newModelValueLabel().setText(known ? typeNames_.get(types_.elementAt(selected)) : "");
    }

    public void apply() {
        // A press counts only while the list is the last handled state and a row is selected;
        // presses during a wait do nothing.
        if (previousState_ == SHOW_CONFIGURATIONS && gui_.configurationList().getSelectedIndex() >= 0) currentState_ = APPLY;
    }

    public void exit() {
        quit();
    }

    // ---- called by CurrentVehicleInput2Event, on the reader thread

    public void setSessionId(int sessionId) {
        sessionId_ = sessionId;
    }

    public void responseBeginSession() {
        // The next state is set last, after the session is marked open.
        sessionOpened_ = true;
        waitReset();
        currentState_ = GET_CURRENT_CONFIGURATION;
    }

    public void responseQueryCurrentConfig(JAPI_CFG_OUT_CURRENT_CONFIG_Event event) {
        waitReset();
        // Only the entity index is kept; the show step finds it in indexes_.
        currentIndex_ = event.record().entityIndex();
        currentState_ = GET_CONFIGURATION_LIST;
    }

    public void responseQueryList(JAPI_CFG_OUT_LIST_Event event) {
        waitReset();
        // Answers to anything other than the outstanding list request are dropped, so stale
        // replies cannot add rows.
        if (waitingState_ != GET_CONFIGURATION_LIST) return;
        for (int i = 0; i < event.count(); i++) {
            // Records that did not succeed are skipped, but their last flag still ends the list.
            if (event.record()[i].status() == DbStatus.DB_SUCCESS) {
                names_.add(new String(event.record()[i].name()));
                indexes_.add(event.record()[i].entityIndex());
                types_.add(event.record()[i].entityType());
            }
            if (event.record()[i].last() == 1) currentState_ = GET_CONFIGURATION_TYPES;
        }
    }

    public void responseQueryConfig(JAPI_CFG_OUT_CONFIG_Event event) {
        waitReset();
        for (int i = 0; i < event.count(); i++) {
            // A repeated type replaces its earlier name.
            typeNames_.put(event.record()[i].entityType(), new String(event.record()[i].name()));
            if (event.record()[i].last() == 1) currentState_ = SHOW_CONFIGURATIONS;
        }
    }

    /** The parameters that follow the current configuration answer; nothing here needs them. */
    public void responseEntity(JAPI_CFG_OUT_ENTITY_Event event) {
        // Still resets the wait, so the timer does not fire while these follow-up events arrive.
        waitReset();
    }

    public void responseParam(JAPI_CFG_OUT_PARAM_Event event) {
        waitReset();
    }
}
