// Stand-in: replaces the maker's support library (not shipped with the project). Written from its callers.
package com.lorrorix.communications.inx;

public class CRoutines {
    public static void memset(byte[] b, byte v, int n) {
        java.util.Arrays.fill(b, 0, Math.min(n, b.length), v);
    }
}
