/*
 * Carries one position-and-attitude output message: X, Y, heading and speed as four doubles after
 * the header. Through static members it also keeps a track of positions shared by every instance.
 * newPos stores each point relative to the first point it saw, in a buffer of 1000 entries.
 * setDisplayPos then turns the whole buffer into integer screen coordinates using factor_ and the
 * offsets, so the factor and offset setters take effect only at the next setDisplayPos.
 */
package com.lorrorix.bighorn.sim.japi;

import com.lorrorix.communications.inx.InxInV11;
import com.lorrorix.communications.inx.InxOutV11;
import com.lorrorix.communications.inx.InxSocket;

public class JAPI_VCSIM_OUT_POSATT_Event extends JapiVcSimOutEvent {
    private final static int MAXBUFF = 1000;
    private double X_;
    private double Y_;
    private double heading_;
    private double speed_;
    private static double homeX_ = 0.0;
    private static double homeY_ = 0.0;
    private static double offsetX_ = 0.0;
    private static double offsetY_ = 0.0;
    private static int factor_ = 8;
    /**
     * posX_ and posY_ hold positions minus home. Indexes 0 to posCurrent_ - 1 are filled; the rest
     * stay zero or keep values written before a reset.
     */
    private static double[] posX_ = new double[MAXBUFF];
    private static double[] posY_ = new double[MAXBUFF];
    private static int[] posDisplayX_ = new int[MAXBUFF];
    private static int[] posDisplayY_ = new int[MAXBUFF];
    private static int posCurrent_ = 0;
    private static boolean init_ = false;

    /**
     * Converts all 1000 slots, filled or not, and negates y so a larger Y gives a smaller display
     * value. With factor 8 and offsets 100, a point at (2, 3) gives x = (int)(16 + 100 + 0.5) =
     * 116 and y = (int)(-24 + 100 + 0.5) = 76. Adding 0.5 and then casting rounds to nearest only
     * while the sum is non-negative.
     */
    public static void setDisplayPos() {
        for (int i = 0; i < MAXBUFF; i++) {
            posDisplayX_[i] = (int) (posX_[i] * factor_ + offsetX_ + 0.5);
            posDisplayY_[i] = (int) (-(posY_[i]) * factor_ + offsetY_ + 0.5);
        }
    }

    // --------------------------------------------------
    //		newPos - store position relative to home in a ring buffer
    // --------------------------------------------------
    public static void newPos(double posX, double posY) {

        // The first call after start or after setInit(false) makes this point home and restarts
        // the count. The point is then stored below as (0, 0).
        if (init_ == false) {
            init_ = true;
            //	home position set up
            homeX_ = posX;
            homeY_ = posY;
            posX_[0] = posX;
            posY_[0] = posY;
            posCurrent_ = 0;
        }
        // A full buffer drops its oldest entry, so posCurrent_ stays the number of stored positions
        // and the newest is always at posCurrent_ - 1.
        if (posCurrent_ == MAXBUFF) {
            System.arraycopy(posX_, 1, posX_, 0, MAXBUFF - 1);
            System.arraycopy(posY_, 1, posY_, 0, MAXBUFF - 1);
            posCurrent_--;
        }
        // Example: with home at (10, 2), a call with (12, 5) stores (2, 3) at the next free index.
        posX_[posCurrent_] = posX - homeX_;
        posY_[posCurrent_] = posY - homeY_;
        posCurrent_++;
    }

    public void display(InxInV11 in) {
        System.out.println("JAPI_VCSIM_OUT_POSATT_Event: ");
    }

    // --------------------------------------------------
    //		serialize
    // --------------------------------------------------
    public void serialize(InxSocket socket, InxOutV11 out ) {
        outHead(out, JapiVcSimOutEvent.JAPI_VCSIM_OUT_POSATT);
        out.outF64(X_);
        out.outF64(Y_);
        out.outF64(heading_);
        out.outF64(speed_);
        length_ = out.outEnd();
        socket.send(out.txbuf, 0, length_);
    }

    // --------------------------------------------------
    //		deserialize
    // --------------------------------------------------
    public void deserialize(InxInV11 in ) {
        getPortId(in);
//
//  Incoming order is X,Y,heading,speed, the order serialize writes.
//
        X_ = in.inpF64();
        Y_ = in.inpF64();
        heading_ = in.inpF64();
        speed_ = in.inpF64();
    }

    // ===================================================
    //			 getters/setters
    // ===================================================

    public double X() {
        return X_;
    }

    public double Y() {
        return Y_;
    }

    public double heading() {
        return heading_;
    }

    public double speed() {
        return speed_;
    }

    public static double homeX() {
        return homeX_;
    }

    public static double homeY() {
        return homeY_;
    }

    public static double offsetX() {
        return offsetX_;
    }

    public static double offsetY() {
        return offsetY_;
    }

    public static int factor() {
        return factor_;
    }

    /**
     * Returns the live array, not a copy, so callers see later newPos writes and can change stored
     * points.
     */
    public static double[] posX() {
        return posX_;
    }

    public static double[] posY() {
        return posY_;
    }

    public static int[] posDisplayX() {
        return posDisplayX_;
    }

    public static int[] posDisplayY() {
        return posDisplayY_;
    }

    public static int posCurrent() {
        return posCurrent_;
    }

    public static boolean init() {
        return init_;
    }

    public static void setFactor(int factor) {
        factor_ = factor;
    }

    public static void setOffsetX(double offset) {
        offsetX_ = offset;
    }

    public static void setOffsetY(double offset) {
        offsetY_ = offset;
    }

    public static void setInit(boolean init) {
        init_ = init;
    }
}
