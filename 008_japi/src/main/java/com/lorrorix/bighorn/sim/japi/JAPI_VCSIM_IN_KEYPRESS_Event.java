/*
 * Carries one key-press input message: nine byte flags for steering and motion keys follow a
 * header of type JAPI_VCSIM_IN_KEYPRESS. serialize writes the flags from the fields and sends
 * them. deserialize fills the same fields from a received message in the same order. The getters
 * and setters read or change the flags between those two calls. The field order shared by
 * serialize and deserialize is the wire layout, so both must change together.
 */
package com.lorrorix.bighorn.sim.japi;

import com.lorrorix.communications.inx.InxInV11;
import com.lorrorix.communications.inx.InxOutV11;
import com.lorrorix.communications.inx.InxSocket;

public class JAPI_VCSIM_IN_KEYPRESS_Event extends JapiVcSimInEvent {
    private byte left_;
    private byte right_;
    private byte forward_;
    private byte reverse_;
    private byte hardLeft_;
    private byte hardRight_;
    private byte center_;
    private byte stop_;
    private byte home_;

    /**
     * Zeros only the nine key flags. The port id, ack token and id fields from the last
     * deserialize stay, so a following serialize still replies to that ack.
     */
    public void clear() {
        left_ = 0;
        right_ = 0;
        forward_ = 0;
        reverse_ = 0;
        hardLeft_ = 0;
        hardRight_ = 0;
        center_ = 0;
        stop_ = 0;
        home_ = 0;
    }

    public void display(InxInV11 in) {
        System.out.println("JAPI_VCSIM_IN_KEYPRESS_Event: ");
    }

    // =============================================================
    // I/O
    // =============================================================
    // ------------------------------------------------------
    //			serialize - keypress
    // ------------------------------------------------------
    public void serialize(InxSocket socket, InxOutV11 out ) {
        // Flags go out in the order left, right, forward, reverse, hardLeft, hardRight, center,
        // stop, home, and deserialize reads them back in that same order.
        outHead(out, JapiVcSimInEvent.JAPI_VCSIM_IN_KEYPRESS);
        out.outS8(left_);
        out.outS8(right_);
        out.outS8(forward_);
        out.outS8(reverse_);
        out.outS8(hardLeft_);
        out.outS8(hardRight_);
        out.outS8(center_);
        out.outS8(stop_);
        out.outS8(home_);
        // Calls out.outEnd directly, which is the same call the base outEnd helper makes; the
        // returned length bounds the bytes sent.
        length_ = out.outEnd();
        socket.send(out.txbuf, 0, length_);
    }

    // ------------------------------------------------------
    //			deserialize - keypress
    // ------------------------------------------------------
    public void deserialize(InxInV11 in ) {
        // The read order must match serialize exactly, because one flag read out of place shifts
        // every later value.
        getPortId(in);
        left_ = in.inpS8();
        right_ = in.inpS8();
        forward_ = in.inpS8();
        reverse_ = in.inpS8();
        hardLeft_ = in.inpS8();
        hardRight_ = in.inpS8();
        center_ = in.inpS8();
        stop_ = in.inpS8();
        home_ = in.inpS8();
    }
    // ===========================================================
    // get and set
    // ===========================================================

    public byte left() {
        return left_;
    }

    public byte right() {
        return right_;
    }

    public byte forward() {
        return forward_;
    }

    public byte reverse() {
        return reverse_;
    }

    public byte hardLeft() {
        return hardLeft_;
    }

    public byte hardRight() {
        return hardRight_;
    }

    public byte center() {
        return center_;
    }

    public byte stop() {
        return stop_;
    }

    public byte home() {
        return home_;
    }

    public void setLeft(byte left_) {
        this.left_ = left_;
    }

    public void setRight(byte right_) {
        this.right_ = right_;
    }

    public void setForward(byte forward_) {
        this.forward_ = forward_;
    }

    public void setReverse(byte reverse_) {
        this.reverse_ = reverse_;
    }

    public void setHardLeft(byte hardLeft_) {
        this.hardLeft_ = hardLeft_;
    }

    public void setHardRight(byte hardRight_) {
        this.hardRight_ = hardRight_;
    }

    public void setCenter(byte center_) {
        this.center_ = center_;
    }

    public void setStop(byte stop_) {
        this.stop_ = stop_;
    }

    public void setHome(byte home_) {
        this.home_ = home_;
    }

}
