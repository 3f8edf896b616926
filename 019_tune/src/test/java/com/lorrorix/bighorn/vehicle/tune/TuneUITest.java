/*
 * Drives the tune applet against a simulated navcon and checks what its Swing window shows. Each
 * test opens the applet through the shared bench, waits for the first measurement, and usually
 * presses Continue to get past the caution screen. It then clicks or presses controls and waits
 * for labels, icons and text fields to reach the expected values. Private fields are read
 * reflectively, and reads happen on the event thread.
 */
package com.lorrorix.bighorn.vehicle.tune;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Component;

import javax.swing.Icon;
import javax.swing.JLabel;
import javax.swing.JSlider;
import javax.swing.JTabbedPane;

import org.junit.Test;

import testkit.AppletCase;
import testkit.Bench;
import testkit.Ui;

public class TuneUITest extends AppletCase {
    private static final String APPLET = tuneUI.class.getName();

    /**
     * The predicate accepts any VcTune, so the first one found is used.
     */
    private VcTune gui() {
        return Ui.find(host.applet(), VcTune.class, g -> true);
    }

    private Component part(String field) {
        return (Component) Ui.field(gui(), field);
    }

    /**
     * An indicator counts as lit when its label shows the very icon object held in
     * greenIndicator_; this compares identity, not image content.
     */
    private boolean lit(String light) {
        return Ui.onEdt(() -> ((JLabel) part(light)).getIcon() == Ui.field(gui(), "greenIndicator_"));
    }

    private String text(String field) {
        return Ui.onEdt(() -> ((javax.swing.text.JTextComponent) part(field)).getText());
    }

    private void open() {
        navcon = Bench.navcon();
        host = Bench.open(APPLET, navcon.portOffset());
        Ui.waitFor("the first measurement", () -> "3.2.1.0".equals(gui().versionTextField_.getText()));
    }

    private void accept() {
        Ui.press(gui(), "Continue");
        // The tabbed pane only shows once the caution screen has been left.
        Ui.waitFor("the main panel", () -> part("selectAppTabbedPane_").isShowing());
    }

    @Test
    public void connectsAndShowsTheMeasurements() {
        open();
        // The measurement starts with sensitivity 938 and no current, with all three indicators
        // off.
        assertEquals("938", text("sensitivityTextField_"));
        assertEquals("0", text("currentTextField_"));
        assertTrue(!lit("engagedIndicator_") && !lit("remoteEngageIndicator_") && !lit("mduPowerIndicator_"));
        // the communication light blinks with each measurement
        boolean first = lit("ecuCommunicationIndicator_");
        Ui.waitFor("the communication light to blink", () -> lit("ecuCommunicationIndicator_") != first);
        Ui.waitFor("and back", () -> lit("ecuCommunicationIndicator_") == first);
    }

    @Test
    public void continueLeavesTheDisclaimer() {
        open();
        assertTrue(!Ui.onEdt(() -> part("selectAppTabbedPane_").isShowing()));
        assertTrue("the caution image", Ui.onEdt(() -> ((JLabel) part("exclamationPointImgLabel_")).getIcon() != null));
        accept();
    }

    @Test
    public void theRemoteSwitchFollowsTheController() {
        open();
        accept();
        Ui.click(part("enableSwitchCheckBox_"));
        Ui.waitFor("remote engage lit", () -> lit("remoteEngageIndicator_"));
        assertTrue(Ui.onEdt(() -> gui().enableSwitchCheckBox_.isSelected()));
        Ui.click(part("enableSwitchCheckBox_"));
        Ui.waitFor("remote engage off", () -> !lit("remoteEngageIndicator_"));
        // After the second click, the wait makes sure the checkbox stays cleared and does not flip
        // back with later measurements.
        Ui.sleep(1200);
        assertTrue(!Ui.onEdt(() -> gui().enableSwitchCheckBox_.isSelected()));
    }

    @Test
    public void goAndStopTheDisengageTestAndChangeTheSensitivity() {
        open();
        accept();
        Icon go = (Icon) Ui.field(gui(), "goUpIndicator_");
        Icon stop = (Icon) Ui.field(gui(), "stopUpIndicator_");
        javax.swing.JButton button = (javax.swing.JButton) part("engageDisengageButton_");
        // The GO and STOP icons are compared by identity with the ones the window holds.
        Ui.waitFor("GO enabled", () -> button.isEnabled() && button.getIcon() == go);
        Ui.click(button);
        // Engaging shows the STOP icon, lights the engaged indicator and reports 500 for the
        // current.
        Ui.waitFor("engaged", () -> button.getIcon() == stop && lit("engagedIndicator_") && "500".equals(text("currentTextField_")));
        Ui.click(button);
        Ui.waitFor("stopped", () -> button.getIcon() == go && !lit("engagedIndicator_"));

        Ui.press(gui(), "Decrease");
        // One step is 10: 938 - 10 = 928, and two increases give 928 + 20 = 948.
        Ui.waitFor("sensitivity 928", () -> "928".equals(text("sensitivityTextField_")));
        Ui.press(gui(), "Increase");
        Ui.press(gui(), "Increase");
        Ui.waitFor("sensitivity 948", () -> "948".equals(text("sensitivityTextField_")));
        // The progress bar's maximum follows the sensitivity, so it becomes 948 too.
        assertEquals(948, (int) Ui.onEdt(() -> gui().currentProgressBar_.getMaximum()));
    }

    @Test
    public void theMduCommandsDriveTheMotor() {
        open();
        accept();
        // Index 1 is the tab that holds the MDU commands.
        Ui.run(() -> ((JTabbedPane) part("selectAppTabbedPane_")).setSelectedIndex(1));
        Ui.press(gui(), "Hard Left");
        // Hard Left drives the full current of 2000 and powers the MDU.
        Ui.waitFor("full current", () -> "2000".equals(text("currentTextField_")) && lit("mduPowerIndicator_"));
        JSlider slider = (JSlider) part("percentCommandSlider_");
        Ui.run(() -> {
            // the user drags the thumb to 80 % and lets go
            slider.setValue(5);
            // The release event makes the slider act as if a drag had ended, so the value set
            // above is taken as the command.
            slider.dispatchEvent(new java.awt.event.MouseEvent(slider, java.awt.event.MouseEvent.MOUSE_RELEASED,
                    System.currentTimeMillis(), 0, 1, 1, 1, false, java.awt.event.MouseEvent.BUTTON1));
        });
        Ui.press(gui(), "% Right");
        // 1600 is 80 % of the full 2000.
        Ui.waitFor("80 percent", () -> "1600".equals(text("currentTextField_")));
        Ui.press(gui(), "0%");
        Ui.waitFor("no current", () -> "0".equals(text("currentTextField_")) && lit("mduPowerIndicator_"));
        Ui.click(part("stopButton_"));
        Ui.waitFor("the MDU off", () -> !lit("mduPowerIndicator_"));
    }

    @Test
    public void exitShowsTheWaitCardAndLeaves() {
        open();
        accept();
        Ui.press(gui(), "Exit");
        // Leaving means the host has navigated away and the frame has been disposed; the first
        // document it was sent to ends with /index.html.
        Ui.waitFor("the page left", () -> host.hasLeft() && !host.frame().isDisplayable());
        assertTrue(host.documents().get(0).toString().endsWith("/index.html"));
    }

    @Test
    public void startWithoutTheNavconOffersRetryAndExit() {
        // Uses the shared start-without-navcon case, with the readiness check that open uses.
        retryThenExit(APPLET, VcTune.class, "a measurement", () -> "3.2.1.0".equals(gui().versionTextField_.getText()));
    }
}
