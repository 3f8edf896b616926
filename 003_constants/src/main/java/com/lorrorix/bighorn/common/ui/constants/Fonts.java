/*
 * Bold AWT fonts, sizes 14 to 18, for titles, steps and buttons, all on one family.
 */
package com.lorrorix.bighorn.common.ui.constants;

import java.awt.Font;

public class Fonts {
    public static final String SANS_SERIF = "SansSerif";
    /**
     * DIALOG just aliases SANS_SERIF, so every font here uses the SansSerif logical family.
     */
    public static final String DIALOG = SANS_SERIF;
    public static final Font TITLE_FONT = new Font(DIALOG, Font.BOLD, 18);
    public static final Font STEP_FONT = new Font(DIALOG, Font.BOLD, 14);
    public static final Font STEP_BTN_FONT = new Font(DIALOG, Font.BOLD, 18);
    public static final Font FOOTER_BTN_FONT = new Font(DIALOG, Font.BOLD, 15);

    public static final Font SANS_SERIF_BOLD_16 = new java.awt.Font(SANS_SERIF, Font.BOLD, 16);

}
