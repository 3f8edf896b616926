// Stand-in: replaces the maker's support library (not shipped with the project). Written from its callers.
package com.lorrorix.communications.inx;

/** Seconds since 1970, held as the unsigned 32-bit value that the wire carries. */
public class Time_t {
    private int seconds_;

    public void fromInt(int seconds) { seconds_ = seconds; }
    public int toInt() { return seconds_; }
    public long toLong() { return seconds_ & 0xFFFFFFFFL; }
}
