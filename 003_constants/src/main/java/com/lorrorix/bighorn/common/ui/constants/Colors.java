/*
 * Shared AWT colours, each an RGB triple built once in a static field, for the background, footer,
 * step text and footer buttons.
 */
package com.lorrorix.bighorn.common.ui.constants;

import java.awt.Color;

public class Colors {

    public static final Color BACKGROUND          = new Color(255, 250, 235);
    public static final Color FOOTER_BACKGROUND      = new Color(235, 235, 235);
    public static final Color FOOTER_STEP         = new Color(150, 150, 150);
    public static final Color FOOTER_BTN_FOREGROUND         = new Color(0, 100, 150);

}
