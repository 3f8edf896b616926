/*
 * Sends a position-fix input message of type JAPI_VCSIM_IN_LAT_LON built from fixed test values,
 * not caller data. Each serialize call overwrites every field with the same constants and bumps
 * timetag_. It then writes the fields after the header in declaration order and sends the result.
 */
package com.lorrorix.bighorn.sim.japi;

import com.lorrorix.communications.inx.InxInV11;
import com.lorrorix.communications.inx.InxOutV11;
import com.lorrorix.communications.inx.InxSocket;

public class JAPI_VCSIM_IN_LAT_LON_Event extends JapiVcSimInEvent {
    private long timetag_ = 0;
    private char gpsWeek_;
    private double lat_;
    private double lon_;
    private double alt_;
    private char fixQuality_;
    private char numSv_;
    private double hdop_;
    private double htGeoid_;
    private double timeLastCorr_;

    public void display(InxInV11 in) {
        System.out.println("JAPI_VCSIM_IN_LAT_LON_Event: ");
    }
    // ======================================================
    // I/O
    // ======================================================
    // ------------------------------------------------------
    //			serialize - lat lon (fixed test values)
    // ------------------------------------------------------
    public void serialize(InxSocket socket, InxOutV11 out ) {
        outHead(out, JapiVcSimInEvent.JAPI_VCSIM_IN_LAT_LON);
        System.out.println("serializing and sending JAPI_VCSIM_IN_LAT_LON_Event");
        // timetag_ starts at 0 and rises by one per call, so the first message carries 1 and the
        // second carries 2. It is the only value that differs between sends.
        timetag_++;
        gpsWeek_ = 142;
        lat_ = 42.0;
        lon_ = 119.0;
        alt_ = 120.0;
        fixQuality_ = 2;
        numSv_ = 6;
        hdop_ = 1.0;
        htGeoid_ = 100.0;
        timeLastCorr_ = 200.0;
        out.outU32(timetag_);
        out.outU16(gpsWeek_);
        out.outF64(lat_);
        out.outF64(lon_);
        out.outF64(alt_);
        // fixQuality_ and numSv_ are chars holding small values, cast to byte for the unsigned
        // 8-bit writes.
        out.outU8((byte) fixQuality_);
        out.outU8((byte) numSv_);
        out.outF64(hdop_);
        out.outF64(htGeoid_);
        out.outF64(timeLastCorr_);
        length_ = out.outEnd();
        socket.send(out.txbuf, 0, length_);
    }
}
