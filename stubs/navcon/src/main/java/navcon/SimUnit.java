// Stand-in: part of the navcon device stand-in (see Navcon).
package navcon;

import com.lorrorix.bighorn.sim.japi.JAPI_VCSIM_IN_KEYPRESS_Event;
import com.lorrorix.bighorn.sim.japi.JapiVcSimInEvent;
import com.lorrorix.bighorn.sim.japi.JapiVcSimOutEvent;
import com.lorrorix.communications.inx.InxInV11;
import com.lorrorix.communications.inx.InxOutV11;

/**
 * The simulator (port 6704): a vehicle on a bicycle model that the applet's keys drive. X is east
 * and Y north in metres, the heading in radians, 0 north and clockwise.
 */
class SimUnit implements Navcon.Protocol {
    /** The applet sends its position request every 500 ms: the model's time step. */
    static final double STEP_S = 0.5;
    static final double WHEEL_BASE_M = 3.0;
    static final double SPEED_STEP = 1.0;
    static final double MAX_SPEED = 10.0;
    static final double MIN_SPEED = -5.0;
    static final double STEER_STEP = Math.toRadians(5);
    static final double HARD_STEER_STEP = Math.toRadians(15);
    static final double MAX_STEER = Math.toRadians(35);

    private final Link link_;
    private double x_;
    private double y_;
    private double heading_;
    private double speed_;
    private double steer_;

    SimUnit(Link link) {
        link_ = link;
    }

    @Override
    public void handle(InxInV11 in) {
        if (in.protocol_ != 55 || in.pktId_ != -10240) return;
        switch (in.inpS16()) {
            case JapiVcSimInEvent.JAPI_VCSIM_IN_LAT_LON:
                advance();
                InxOutV11 out = link_.out();
                out.outHead((short) -9984, 0);
                out.outS16(JapiVcSimOutEvent.JAPI_VCSIM_OUT_POSATT);
                out.outF64(x_);
                out.outF64(y_);
                out.outF64(heading_);
                out.outF64(speed_);
                link_.send();
                break;
            case JapiVcSimInEvent.JAPI_VCSIM_IN_KEYPRESS:
                JAPI_VCSIM_IN_KEYPRESS_Event key = new JAPI_VCSIM_IN_KEYPRESS_Event();
                key.deserialize(in);
                press(key);
                break;
            default:
                break;
        }
    }

    private void advance() {
        heading_ += speed_ / WHEEL_BASE_M * Math.tan(steer_) * STEP_S;
        heading_ = Math.IEEEremainder(heading_, 2 * Math.PI);
        x_ += speed_ * Math.sin(heading_) * STEP_S;
        y_ += speed_ * Math.cos(heading_) * STEP_S;
    }

    private static double clamp(double v, double min, double max) {
        return Math.max(min, Math.min(max, v));
    }

    private void press(JAPI_VCSIM_IN_KEYPRESS_Event key) {
        if (key.home() != 0) x_ = y_ = heading_ = speed_ = steer_ = 0;
        if (key.forward() != 0) speed_ = clamp(speed_ + SPEED_STEP, MIN_SPEED, MAX_SPEED);
        if (key.reverse() != 0) speed_ = clamp(speed_ - SPEED_STEP, MIN_SPEED, MAX_SPEED);
        if (key.left() != 0) steer_ = clamp(steer_ - STEER_STEP, -MAX_STEER, MAX_STEER);
        if (key.right() != 0) steer_ = clamp(steer_ + STEER_STEP, -MAX_STEER, MAX_STEER);
        if (key.hardLeft() != 0) steer_ = clamp(steer_ - HARD_STEER_STEP, -MAX_STEER, MAX_STEER);
        if (key.hardRight() != 0) steer_ = clamp(steer_ + HARD_STEER_STEP, -MAX_STEER, MAX_STEER);
        if (key.center() != 0) steer_ = 0;
        if (key.stop() != 0) speed_ = 0;
    }
}
