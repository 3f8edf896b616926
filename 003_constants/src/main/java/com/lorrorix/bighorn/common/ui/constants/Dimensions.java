/*
 * Fixed pixel sizes for a 480 by 480 layout and its title, footer label and footer buttons.
 */
package com.lorrorix.bighorn.common.ui.constants;

public class Dimensions {
    public static final int WIDTH = 480;
    public static final int HEIGHT = 480;
    /**
     * Header, screen and footer heights add up to HEIGHT: 60 + 355 + 65 = 480.
     */
    public static final int HEADER_HEIGHT = 60;
    public static final int SCREEN_HEIGHT = 355;
    public static final int FOOTER_HEIGHT = 65;
    public static final int TITLE_WIDTH = 400;
    public static final int TITLE_HEIGHT = 25;
    public static final int FOOTER_STEP_LABEL_WIDTH = 232;
    public static final int FOOTER_STEP_LABEL_HEIGHT = 15;
    public static final int FOOTER_BTN_WIDTH = 150;
    public static final int FOOTER_BTN_HEIGHT = 35;

}
