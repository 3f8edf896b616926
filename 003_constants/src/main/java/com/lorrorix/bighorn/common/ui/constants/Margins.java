/*
 * Zero-width AWT insets on all four sides, shared as one static instance.
 */
package com.lorrorix.bighorn.common.ui.constants;

import java.awt.Insets;

public class Margins {
    public static final Insets NO_MARGINS  = new Insets(0, 0, 0, 0);
}
