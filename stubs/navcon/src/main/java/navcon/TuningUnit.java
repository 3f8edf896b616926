// Stand-in: part of the navcon device stand-in (see Navcon).
package navcon;

import com.lorrorix.bighorn.vehicle.tuning.japi.JAPI_TUNING_IN_KEYPRESS_Event;
import com.lorrorix.bighorn.vehicle.tuning.japi.JapiTuningInEvent;
import com.lorrorix.bighorn.vehicle.tuning.japi.JapiTuningOutEvent;
import com.lorrorix.communications.inx.InxInV11;
import com.lorrorix.communications.inx.InxOutV11;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The controller tuning (port 6705): a tuning screen per controller loop with its parameters
 * (working and saved values), and, while a screen runs, a measured value that follows the
 * setpoint that the applet's command keys move, streamed as graph points.
 */
class TuningUnit implements Navcon.Protocol {
    static final int MENU = 0;
    static final long TICK_MS = 200;
    static final double BIG_STEP = 0.1;
    static final double SMALL_STEP = 0.02;
    /** A setpoint beyond this kicks the run out. */
    static final double SETPOINT_LIMIT = 0.3;

    /** A tunable parameter: its name, saved and working value, and step. */
    static final class Param {
        final String name;
        final double step;
        double saved;
        double value;

        Param(String name, double value, double step) {
            this.name = name;
            this.saved = value;
            this.value = value;
            this.step = step;
        }
    }

    /** The idle state of each screen, by the menu keys that enter it (plain and AB line). */
    private static final Map<Integer, Integer> SCREENS = Map.of(18, 2, 35, 2, 17, 4, 34, 4, 19, 6, 36, 6, 20, 8, 37, 8);

    private final Link link_;
    private final Map<Integer, Param[]> params_ = new LinkedHashMap<>();
    private final Map<Integer, Integer> current_ = new LinkedHashMap<>();
    private int state_ = MENU;
    private int exportState_;
    private boolean streaming_;
    private long runStart_;
    private double setpoint_;
    private double measured_;

    TuningUnit(Link link) {
        link_ = link;
        params_.put(2, new Param[] {new Param("D10_K", 1.0, 0.1), new Param("KP_TURN_PARAM", 0.5, 0.05),
            new Param("TI_TURN_PARAM", 2.0, 0.1), new Param("TF_TURN_PARAM", 0.05, 0.01), new Param("TD_TURN_PARAM", 0.1, 0.01)});
        params_.put(4, new Param[] {new Param("D20_K", 0.8, 0.1), new Param("D20_K_TRAJ_FAC", 1.0, 0.1)});
        params_.put(6, new Param[] {new Param("D30_K", 0.3, 0.05), new Param("D31_A", 0.02, 0.005)});
        params_.put(8, new Param[] {new Param("TRAJ_HE_DMAX", 0.5, 0.05), new Param("TRAJ_K_MAX", 0.2, 0.01),
            new Param("TRAJ_X_F_P__A_FWD", 5.0, 0.5), new Param("TRAJ_X_F_P__A_F_C", 2.0, 0.5), new Param("TRAJ_K_MAX_CLOSE", 0.05, 0.01)});
    }

    private int screen() {
        return state_ & ~1;
    }

    private boolean running() {
        return state_ != MENU && (state_ & 1) == 1;
    }

    @Override
    public void handle(InxInV11 in) {
        if (in.protocol_ != 55 || in.pktId_ != -9723) return;
        if (!streaming_) {
            streaming_ = true;
            link_.every(TICK_MS, this::tick);
        }
        switch (in.inpS16()) {
            case JapiTuningInEvent.JAPI_TUNING_IN_START:
                state_ = MENU;
                sendStatus();
                break;
            case JapiTuningInEvent.JAPI_TUNING_IN_KEYPRESS: {
                JAPI_TUNING_IN_KEYPRESS_Event e = new JAPI_TUNING_IN_KEYPRESS_Event();
                e.deserialize(in);
                press(e.key());
                break;
            }
            default:
                break;
        }
    }

    private void press(int key) {
        if (state_ == MENU) {
            // the AB line keys (25 A, 28 B, 29 heading) only choose the screen keys the applet sends
            Integer screen = SCREENS.get(key);
            if (screen != null) {
                state_ = screen;
                sendStatus();
                sendParam();
            }
            return;
        }
        Param[] params = params_.get(screen());
        int index = current_.getOrDefault(screen(), 0);
        switch (key) {
            case 0: case 1: case 2: case 3: case 4:
                if (running()) move(key);
                break;
            case 5:
                if (!running()) {
                    state_ |= 1;
                    runStart_ = System.currentTimeMillis();
                    setpoint_ = measured_ = 0;
                    sendStatus();
                }
                break;
            case 6:
                if (running()) stop();
                break;
            case 8:
                runStart_ = System.currentTimeMillis();
                break;
            case 9:
                exportState_ = 1 - exportState_;
                sendStatus();
                break;
            case 11: case 12:
                current_.put(screen(), (index + (key == 12 ? 1 : params.length - 1)) % params.length);
                sendParam();
                break;
            case 13: case 14: {
                Param p = params[index];
                p.value = Math.max(p.step, p.value + (key == 14 ? p.step : -p.step));
                sendParam();
                break;
            }
            case 15: case 16:
                for (Param p : params) {
                    if (key == 15) p.value = p.saved;
                    else p.saved = p.value;
                }
                state_ = MENU;
                sendStatus();
                break;
            default:
                // freeze (7), advanced (10, 24) and the line acquisition test (32, 33) change
                // nothing here
                break;
        }
    }

    private void move(int key) {
        double[] steps = {-BIG_STEP, -SMALL_STEP, 0, SMALL_STEP, BIG_STEP};
        setpoint_ = key == 2 ? 0 : setpoint_ + steps[key];
        if (Math.abs(setpoint_) > SETPOINT_LIMIT + 1e-9) {
            String message = String.format("Setpoint %.2f is beyond %.2f: the run was stopped.", setpoint_, SETPOINT_LIMIT);
            setpoint_ = 0;
            stop();
            InxOutV11 out = link_.out();
            out.outHead((short) -9722, 0);
            out.outS16(JapiTuningOutEvent.JAPI_TUNING_OUT_KICKOUT_MESSAGE);
            out.outStr(message);
            link_.send();
        }
    }

    private void stop() {
        state_ &= ~1;
        sendStatus();
    }

    /** While running, the measured value closes on the setpoint at the screen's first gain. */
    private void tick() {
        if (!running()) return;
        double gain = Math.min(1, params_.get(screen())[0].value * TICK_MS / 1000.0);
        measured_ += (setpoint_ - measured_) * gain;
        InxOutV11 out = link_.out();
        out.outHead((short) -9722, 0);
        out.outS16(JapiTuningOutEvent.JAPI_TUNING_OUT_GRAPH);
        out.outS32((int) (System.currentTimeMillis() - runStart_));
        out.outF32((float) measured_);
        out.outF32((float) setpoint_);
        link_.send();
    }

    private void sendStatus() {
        InxOutV11 out = link_.out();
        out.outHead((short) -9722, 0);
        out.outS16(JapiTuningOutEvent.JAPI_TUNING_OUT_STATUS);
        out.outS32(state_);
        out.outS32(exportState_);
        link_.send();
    }

    private void sendParam() {
        Param[] params = params_.get(screen());
        int index = current_.getOrDefault(screen(), 0);
        InxOutV11 out = link_.out();
        out.outHead((short) -9722, 0);
        out.outS16(JapiTuningOutEvent.JAPI_TUNING_OUT_PARAM);
        out.outStr(params[index].name);
        out.outF64(params[index].value);
        out.outS32(index);
        out.outS32(params.length);
        link_.send();
    }
}
