// Stand-in: part of the navcon device stand-in (see Navcon).
package navcon;

import com.lorrorix.bighorn.vehicle.tune.japi.JAPI_VCTUNE_IN_CHG_MODE_Event;
import com.lorrorix.bighorn.vehicle.tune.japi.JAPI_VCTUNE_IN_KEYPRESS_Event;
import com.lorrorix.bighorn.vehicle.tune.japi.JAPI_VCTUNE_IN_REMOTE_SWITCH_Event;
import com.lorrorix.bighorn.vehicle.tune.japi.JAPI_VCTUNE_IN_SET_KICKOUT_LIMIT_Event;
import com.lorrorix.bighorn.vehicle.tune.japi.JAPI_VCTUNE_OUT_CONTROL_STATUS_Event;
import com.lorrorix.bighorn.vehicle.tune.japi.JAPI_VCTUNE_OUT_REMOTE_SWITCH_STATE_Event;
import com.lorrorix.bighorn.vehicle.tune.japi.JAPI_VCTUNE_OUT_STRMEAS_ONTRAC2_Event;
import com.lorrorix.bighorn.vehicle.tune.japi.JapiVcTuneInEvent;
import com.lorrorix.communications.inx.InxInV11;

/**
 * The steering controller (port 6710): its valid and active flags, the remote switch, the
 * disengage sensitivity and the MDU command, and an OnTrac2 measurement on each keep-alive.
 */
class TuneUnit implements Navcon.Protocol {
    /** Status bits of the OnTrac2 measurement. */
    static final int REMOTE_ENGAGE = 0x0200;
    static final int ENGAGED = 0x0400;
    static final int MDU_POWER = 0x0800;
    /** Motor current at a 100 % command, and while the disengage test turns the wheel (A). */
    static final double FULL_CURRENT_A = 2.0;
    static final double TEST_CURRENT_A = 0.5;
    /** PWM output per percent of command. */
    static final int PWM_PER_PERCENT = 10;
    // key press commands, as the applet numbers its buttons
    static final int HARD_LEFT = 1;
    static final int PERCENT_LEFT = 2;
    static final int PERCENT_RIGHT = 4;
    static final int HARD_RIGHT = 5;
    static final int STOP = 6;

    private final Link link_;
    private boolean active_;
    private boolean remoteSwitch_;
    private int sensitivity_ = 938;
    /** The MDU command, -100 (hard left) to 100 (hard right) percent; null: MDU stopped. */
    private Double command_;

    TuneUnit(Link link) {
        link_ = link;
    }

    @Override
    public void handle(InxInV11 in) {
        if (in.protocol_ != 55 || in.pktId_ != -9728) return;
        switch (in.inpS16()) {
            case JapiVcTuneInEvent.JAPI_VCTUNE_IN_STARTUP:
                sendControlStatus();
                sendRemoteSwitch();
                break;
            case JapiVcTuneInEvent.JAPI_VCTUNE_IN_KEEPALIVE:
                // state first: replies that came before the applet was ready were skipped
                sendControlStatus();
                sendRemoteSwitch();
                sendMeasurement();
                break;
            case JapiVcTuneInEvent.JAPI_VCTUNE_IN_REMOTE_SWITCH: {
                JAPI_VCTUNE_IN_REMOTE_SWITCH_Event e = new JAPI_VCTUNE_IN_REMOTE_SWITCH_Event();
                e.deserialize(in);
                remoteSwitch_ = e.remoteSwitchEnabled_ == 1;
                sendRemoteSwitch();
                break;
            }
            case JapiVcTuneInEvent.JAPI_VCTUNE_IN_CHG_MODE: {
                JAPI_VCTUNE_IN_CHG_MODE_Event e = new JAPI_VCTUNE_IN_CHG_MODE_Event();
                e.deserialize(in);
                active_ = e.mode_ == 5;
                sendControlStatus();
                break;
            }
            case JapiVcTuneInEvent.JAPI_VCTUNE_IN_SET_KICKOUT_LIMIT: {
                JAPI_VCTUNE_IN_SET_KICKOUT_LIMIT_Event e = new JAPI_VCTUNE_IN_SET_KICKOUT_LIMIT_Event();
                e.deserialize(in);
                sensitivity_ = e.highPressureLimit_;
                break;
            }
            case JapiVcTuneInEvent.JAPI_VCTUNE_IN_KEYPRESS: {
                JAPI_VCTUNE_IN_KEYPRESS_Event e = new JAPI_VCTUNE_IN_KEYPRESS_Event();
                e.deserialize(in);
                double percent = Math.max(0, Math.min(100, e.percent_));
                switch (e.cmd_) {
                    case HARD_LEFT: command_ = -100.0; break;
                    case PERCENT_LEFT: command_ = -percent; break;
                    case PERCENT_RIGHT: command_ = percent; break;
                    case HARD_RIGHT: command_ = 100.0; break;
                    case STOP: command_ = null; break;
                    default: command_ = 0.0; break;
                }
                break;
            }
            case JapiVcTuneInEvent.JAPI_VCTUNE_IN_QUIT:
                active_ = false;
                command_ = null;
                break;
            default:
                break;
        }
    }

    private void sendControlStatus() {
        JAPI_VCTUNE_OUT_CONTROL_STATUS_Event e = new JAPI_VCTUNE_OUT_CONTROL_STATUS_Event();
        e.isValid_ = 1;
        e.isActive_ = (byte) (active_ ? 1 : 0);
        e.serialize(link_.socket(), link_.out());
    }

    private void sendRemoteSwitch() {
        JAPI_VCTUNE_OUT_REMOTE_SWITCH_STATE_Event e = new JAPI_VCTUNE_OUT_REMOTE_SWITCH_STATE_Event();
        e.remoteSwitchEnabled_ = (byte) (remoteSwitch_ ? 1 : 0);
        e.serialize(link_.socket(), link_.out());
    }

    private void sendMeasurement() {
        JAPI_VCTUNE_OUT_STRMEAS_ONTRAC2_Event e = new JAPI_VCTUNE_OUT_STRMEAS_ONTRAC2_Event();
        e.hardware_ = 3;
        e.major_ = 2;
        e.minor_ = 1;
        e.engineering_ = 0;
        double command = command_ == null ? 0 : command_;
        e.motorCurrent_ = (float) (active_ ? TEST_CURRENT_A : command / 100 * FULL_CURRENT_A);
        e.pwmOutput_ = (int) Math.round(command * PWM_PER_PERCENT);
        e.status_ = (active_ ? ENGAGED : 0) | (remoteSwitch_ ? REMOTE_ENGAGE : 0) | (command_ != null ? MDU_POWER : 0);
        e.disengageSensitivity_ = sensitivity_;
        e.ping_ = true;
        e.serialize(link_.socket(), link_.out());
    }
}
