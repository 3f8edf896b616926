// Stand-in: replaces the maker's support library (not shipped with the project). Written from its callers.
package com.lorrorix.communications.inx;

import java.nio.charset.StandardCharsets;

/**
 * Builds one frame: u16 length of what follows, s16 packet id, u8 protocol 55, s8 port id,
 * s8 ack token, two s32 id fields, then the payload; big-endian.
 */
public class InxOutV11 {
    public static final int HEADER = 15;

    public byte[] txbuf = new byte[1024];
    private int pos_;
    private byte ackToken_;

    public void outHead(short pktId, int ignored) {
        pos_ = 0;
        outU16(0);
        outS16(pktId);
        outU8((byte) 55);
        outS8((byte) 0);
        outS8(ackToken_);
        ackToken_ = 0;
        outS32(0);
        outS32(0);
    }

    public void replyToAck(byte token) { ackToken_ = token; }

    /** Fills in the length and returns the frame size. */
    public int outEnd() {
        int len = pos_ - 2;
        txbuf[0] = (byte) (len >> 8);
        txbuf[1] = (byte) len;
        return pos_;
    }

    private void put(long v, int bytes) {
        if (pos_ + bytes > txbuf.length) {
            txbuf = java.util.Arrays.copyOf(txbuf, Math.max(txbuf.length * 2, pos_ + bytes));
        }
        for (int i = bytes - 1; i >= 0; i--) txbuf[pos_++] = (byte) (v >> (8 * i));
    }

    public void outS8(byte v) { put(v, 1); }
    public void outU8(byte v) { put(v, 1); }
    public void outS16(short v) { put(v, 2); }
    public void outU16(int v) { put(v, 2); }
    public void outS32(int v) { put(v, 4); }
    public void outU32(long v) { put(v, 4); }
    public void outF32(float v) { put(Float.floatToIntBits(v), 4); }
    public void outF64(double v) { put(Double.doubleToLongBits(v), 8); }

    /** The bytes up to the first 0 (or the end), then one 0. */
    public void outStr(byte[] b) {
        for (int i = 0; i < b.length && b[i] != 0; i++) put(b[i], 1);
        put(0, 1);
    }

    public void outStr(String s) {
        outStr(s.getBytes(StandardCharsets.ISO_8859_1));
    }
}
