// Stand-in: replaces the maker's support library (not shipped with the project). Written from its callers.
package com.lorrorix.communications.inx;

/**
 * One received frame (layout in InxOutV11), read from the payload on; reading past the end gives
 * 0 or "".
 */
public class InxInV11 {
    public int protocol_;
    public short pktId_;

    private final byte[] frame_;
    private int pos_ = InxOutV11.HEADER;

    public InxInV11(byte[] frame) {
        frame_ = frame;
        pktId_ = (short) get(2, 2);
        protocol_ = (int) get(4, 1) & 0xFF;
    }

    private long get(int at, int bytes) {
        long v = 0;
        for (int i = 0; i < bytes; i++) v = (v << 8) | (at + i < frame_.length ? frame_[at + i] & 0xFF : 0);
        return v;
    }

    private long next(int bytes) {
        long v = get(pos_, bytes);
        pos_ += bytes;
        return v;
    }

    public byte portId() { return (byte) get(5, 1); }
    public byte ackToken() { return (byte) get(6, 1); }
    public int idField(byte i) { return (int) get(7 + 4 * i, 4); }
    public int pktLen() { return frame_.length; }

    public byte inpS8() { return (byte) next(1); }
    public int inpU8() { return (int) next(1); }
    public short inpS16() { return (short) next(2); }
    public int inpU16() { return (int) next(2); }
    public int inpS32() { return (int) next(4); }
    public long inpU32() { return next(4); }
    public float inpF32() { return Float.intBitsToFloat((int) next(4)); }
    public double inpF64() { return Double.longBitsToDouble(next(8)); }

    /** Reads through the next 0 and returns at most max-1 chars of what came before it. */
    public String inpStr(int max) {
        StringBuilder sb = new StringBuilder();
        while (pos_ < frame_.length) {
            char c = (char) (frame_[pos_++] & 0xFF);
            if (c == 0) break;
            if (sb.length() < max - 1) sb.append(c);
        }
        return sb.toString();
    }
}
