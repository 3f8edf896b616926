// Stand-in: part of the navcon device stand-in (see Navcon).
package navcon;

import com.lorrorix.bighorn.vehicle.calibration.japi.JAPI_CAL_IN_KEYPRESS_Event;
import com.lorrorix.bighorn.vehicle.calibration.japi.JAPI_CAL_IN_ORIENTATION_Event;
import com.lorrorix.bighorn.vehicle.calibration.japi.JAPI_CAL_OUT_CURRENT_SPEED_Event;
import com.lorrorix.bighorn.vehicle.calibration.japi.JAPI_CAL_OUT_SAVED_SUCCESS_Event;
import com.lorrorix.bighorn.vehicle.calibration.japi.JapiCalInEvent;
import com.lorrorix.bighorn.vehicle.calibration.japi.JapiCalOutEvent;
import com.lorrorix.communications.inx.InxInV11;
import com.lorrorix.communications.inx.InxOutV11;

/**
 * The calibration (port 6702) of the current vehicle configuration: a run through its phases as
 * the applet's keys ask, with the vehicle's speed streamed twice a second. An ESC vehicle (a model
 * named GdsCalOnTrac2) first has its ECU orientation chosen (phase 1) and has its wheel rotated by
 * hand in phase 3; the others run five phases.
 */
class CalUnit implements Navcon.Protocol {
    // states and layouts, as the applet numbers them
    static final int INACTIVE = 0;
    static final int ACTIVE = 1;
    static final int USER_PAUSED = 2;
    static final int COMPLETE = 9;
    static final int WAITING = 11;
    static final int ORIENTATION = 12;
    static final int LAYOUT_WHEELED = 0;
    static final int LAYOUT_ESC = 3;
    static final long TICK_MS = 500;
    /** Progress of a running phase at each tick. */
    static final double PERCENT_STEP = 25;
    /** The hand-turned phase of the ESC layout. */
    static final int WHEEL_ROTATING_PHASE = 3;
    /** Speed limits of a phase that drives (m/s); the others need the vehicle to stand still. */
    static final double DRIVE_MIN = 0.5;
    static final double DRIVE_MAX = 2.0;
    static final double STILL_MAX = 0.2;
    static final double DRIVE_SPEED = 1.2;

    private final ConfigStore store_;
    private final Link link_;
    private boolean streaming_;
    private int status_ = INACTIVE;
    private int layout_ = LAYOUT_WHEELED;
    private int phase_;
    private double percent_;
    private int orientation_;

    CalUnit(ConfigStore store, Link link) {
        store_ = store;
        link_ = link;
    }

    private int phases() {
        return layout_ == LAYOUT_ESC ? 4 : 5;
    }

    /** Even phases drive the vehicle; odd ones need it still. */
    private boolean driving() {
        return phase_ % 2 == 0;
    }

    @Override
    public void handle(InxInV11 in) {
        if (in.protocol_ != 55 || in.pktId_ != -11264) return;
        if (!streaming_) {
            // nothing is sent before the applet's first packet
            streaming_ = true;
            link_.every(TICK_MS, this::tick);
        }
        switch (in.inpS16()) {
            case JapiCalInEvent.JAPI_CAL_IN_QUERY_ENTITY:
                sendEntity();
                break;
            case JapiCalInEvent.JAPI_CAL_IN_ORIENTATION: {
                JAPI_CAL_IN_ORIENTATION_Event e = new JAPI_CAL_IN_ORIENTATION_Event();
                e.deserialize(in);
                if (status_ == ORIENTATION && e.orientation() >= 1 && e.orientation() <= 4) {
                    orientation_ = e.orientation();
                    enter(WAITING, 2);
                }
                break;
            }
            case JapiCalInEvent.JAPI_CAL_IN_KEYPRESS: {
                JAPI_CAL_IN_KEYPRESS_Event key = new JAPI_CAL_IN_KEYPRESS_Event();
                key.deserialize(in);
                press(key);
                break;
            }
            default:
                break;
        }
    }

    private void press(JAPI_CAL_IN_KEYPRESS_Event key) {
        if (key.start() != 0 && status_ == INACTIVE) {
            if (layout_ == LAYOUT_ESC) enter(ORIENTATION, 1);
            else enter(WAITING, 1);
        } else if (key.resume() != 0 && (status_ == WAITING || status_ == USER_PAUSED)) {
            if (status_ == WAITING) percent_ = 0;
            enter(ACTIVE, phase_);
        } else if (key.pause() != 0 && status_ == ACTIVE) {
            enter(USER_PAUSED, phase_);
        } else if (key.next() != 0 && status_ == ACTIVE && layout_ == LAYOUT_ESC && phase_ == WHEEL_ROTATING_PHASE) {
            endPhase();
        } else if (key.previous() != 0 && status_ != INACTIVE && status_ != COMPLETE) {
            int first = layout_ == LAYOUT_ESC ? 2 : 1;
            if (phase_ > first) enter(WAITING, phase_ - 1);
            else enter(INACTIVE, 0);
        } else if (key.save() != 0 && status_ == COMPLETE) {
            save();
        } else if (key.exit() != 0 && status_ != INACTIVE) {
            enter(INACTIVE, 0);
        }
    }

    private void tick() {
        sendSpeed();
        if (status_ == ACTIVE && !(layout_ == LAYOUT_ESC && phase_ == WHEEL_ROTATING_PHASE)) {
            percent_ = Math.min(100, percent_ + PERCENT_STEP);
            if (percent_ >= 100) endPhase();
            else sendStatus();
        }
    }

    private void endPhase() {
        if (phase_ >= phases()) {
            percent_ = 100;
            enter(COMPLETE, phase_);
        } else {
            percent_ = 0;
            enter(WAITING, phase_ + 1);
        }
    }

    private void enter(int status, int phase) {
        status_ = status;
        phase_ = phase;
        if (status == INACTIVE) percent_ = 0;
        sendStatus();
    }

    private String message() {
        switch (status_) {
            case ORIENTATION: return "Choose how the ECU is mounted.";
            case WAITING: return "Step " + phase_ + " is ready: " + (driving() ? "drive slowly." : "stop the vehicle.");
            case ACTIVE:
                if (layout_ == LAYOUT_ESC && phase_ == WHEEL_ROTATING_PHASE) return "Rotate the steering wheel by hand.";
                return "Step " + phase_ + ": " + (int) percent_ + "% done.";
            case USER_PAUSED: return "Step " + phase_ + " paused at " + (int) percent_ + "%.";
            case COMPLETE: return "All " + phases() + " steps done.";
            default: return "Calibration inactive.";
        }
    }

    private void sendStatus() {
        InxOutV11 out = link_.out();
        new JapiCalOutEvent().outHead(out, JapiCalOutEvent.JAPI_CAL_OUT_STATUS);
        out.outS32(status_);
        out.outS32(layout_);
        out.outS32(phase_);
        out.outF64(percent_);
        out.outStr(message());
        link_.send();
    }

    private void sendSpeed() {
        boolean running = status_ == ACTIVE || status_ == WAITING || status_ == USER_PAUSED;
        double min = running && driving() ? DRIVE_MIN : 0;
        double max = running && driving() ? DRIVE_MAX : STILL_MAX;
        // the simulated driver does what the phase asks, from its description on
        double speed = (status_ == ACTIVE || status_ == WAITING) && driving() ? DRIVE_SPEED : 0;
        JAPI_CAL_OUT_CURRENT_SPEED_Event event = new JAPI_CAL_OUT_CURRENT_SPEED_Event();
        event.setSpeed(speed);
        event.setMinSpeed(min);
        event.setMaxSpeed(max);
        event.setSpeedOutOfRange(speed < min || speed > max);
        event.serialize(link_.socket(), link_.out());
    }

    private void sendEntity() {
        String name = "";
        String type = "";
        synchronized (store_) {
            ConfigStore.Instance config = store_.current();
            if (config != null) {
                name = config.name;
                type = config.type.name;
            }
        }
        layout_ = type.contains("GdsCalOnTrac2") ? LAYOUT_ESC : LAYOUT_WHEELED;
        InxOutV11 out = link_.out();
        new JapiCalOutEvent().outHead(out, JapiCalOutEvent.JAPI_CAL_OUT_ENTITY);
        out.outStr(name);
        out.outStr(type);
        link_.send();
    }

    /**
     * Records the run in the current configuration's calibration instance, and says whether there
     * was one to record it in.
     */
    private void save() {
        JAPI_CAL_OUT_SAVED_SUCCESS_Event answer = new JAPI_CAL_OUT_SAVED_SUCCESS_Event();
        synchronized (store_) {
            ConfigStore.Instance config = store_.current();
            ConfigStore.Instance calibration = config == null ? null : store_.linked(config, "CALIBRATION");
            if (calibration != null) {
                store_.set(calibration, "CALIBRATED", 1, null);
                if (layout_ == LAYOUT_ESC) store_.set(calibration, "ECU_ORIENTATION", orientation_, null);
                answer.setSuccess(1);
            }
        }
        answer.serialize(link_.socket(), link_.out());
    }
}
