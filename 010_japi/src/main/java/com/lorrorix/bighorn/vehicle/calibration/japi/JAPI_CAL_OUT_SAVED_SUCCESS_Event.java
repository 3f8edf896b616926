/*
 * Reports a save result as one signed 32-bit integer: serialize writes the header, then the
 * integer, and sends, while deserialize reads the port id and then the integer.
 */
package com.lorrorix.bighorn.vehicle.calibration.japi;

import com.lorrorix.communications.inx.InxInV11;
import com.lorrorix.communications.inx.InxOutV11;
import com.lorrorix.communications.inx.InxSocket;

/** The Class JAPI_CAL_OUT_SAVED_SUCCESS_Event.
 *
 */
public class JAPI_CAL_OUT_SAVED_SUCCESS_Event extends JapiCalOutEvent {
    /** The success_. */
    private int success_;
    
    @Override
    public void display() {
        System.out.println("JAPI_CAL_OUT_SAVED_SUCCESS_Event: ");
    }

    @Override
    public void serialize(InxSocket socket, InxOutV11 v) {
        outHead(v, JAPI_CAL_OUT_SAVED_SUCCESS);
        // The integer goes after the header, the same order in which deserialize reads it back.
        v.outS32(success_);
        length_ = v.outEnd();
        socket.send(v.txbuf, 0, length_);
    }

    @Override
    public void deserialize(InxInV11 v) {
        getPortId(v);
        // The value is stored as received, with no range check.
        success_ = v.inpS32();
    }
    
    /**
     * Success.
     *
     * @return the int
     */
    public int success() { return success_; }
    
    /**
     * Sets the success.
     *
     * @param s the new success
     */
    public void setSuccess(int s) { success_ = s; }
    
}
