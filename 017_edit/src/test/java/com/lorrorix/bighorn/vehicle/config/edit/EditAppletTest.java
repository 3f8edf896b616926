/*
 * Tests the four-step current-vehicle editor against a navcon test bench made for each test.
 * open() waits for the first screen, Enter Wheel Base. Each step shows one parameter of the
 * vehicle instance Field1-Veh. The Next button on the last step asks for confirmation and then
 * stores the changes in the bench, and the tests read the stored values back.
 */
package com.lorrorix.bighorn.vehicle.config.edit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import com.lorrorix.bighorn.common.ui.VkNum2;

import navcon.ConfigStore;
import testkit.AppletCase;
import testkit.Bench;
import testkit.Ui;

public class EditAppletTest extends AppletCase {
    private static final String APPLET = EditApplet.class.getName();
    private static final String VEHICLE = "TractorFrontWheelSteer-Veh.Field1-Veh";

    private EditAppletGui gui() {
        return Ui.find(host.applet(), EditAppletGui.class, g -> true);
    }

    private void waitTitle(String title) {
        // The title must be showing as well as correct, so a screen change in progress does not
        // pass.
        Ui.waitFor("the screen " + title, () -> gui().titleLabel().isShowing() && title.equals(gui().titleLabel().getText()));
    }

    private String value() {
        return Ui.onEdt(() -> gui().paramTextField().getText());
    }

    private void type(String text) {
        VkNum2 keypad = Ui.find(gui(), VkNum2.class, k -> true);
        // Clears the field first, because the keypad appends to it.
        Ui.run(() -> gui().paramTextField().setText(""));
        Ui.keys(keypad, text);
        assertEquals(text, value());
    }

    private double stored(String param) {
        // The store is locked while reading, because the navcon writes it from its own threads.
        synchronized (navcon.configStore()) {
            return navcon.configStore().instance(VEHICLE).param(param).value;
        }
    }

    private void open() {
        navcon = Bench.navcon();
        host = Bench.open(APPLET, navcon.portOffset());
        waitTitle("Enter Wheel Base");
    }

    @Test
    public void loadsTheCurrentVehicle() {
        open();
        // Values show three decimals; Field1's seed wheel base is 2.8.
        assertEquals("2.800", value());
        assertEquals("1 of 4", Ui.onEdt(() -> gui().progressLabel().getText()));
        Ui.press(gui(), "Next");
        waitTitle("Enter Antenna Fore/Aft");
        assertEquals("0.500", value());
        // The seed fore/aft offset of 0.5 shows with Aft selected.
        assertTrue(Ui.onEdt(() -> gui().aftRadioButton().isSelected()));
        Ui.press(gui(), "Next");
        waitTitle("Enter Antenna Lateral Offset");
        Ui.press(gui(), "Next");
        waitTitle("Enter Antenna Height");
        assertEquals("3.200", value());
    }

    @Test
    public void editedValuesAreAppliedToTheCurrentVehicle() {
        open();
        type("3.05");
        Ui.press(gui(), "Next");
        waitTitle("Enter Antenna Fore/Aft");
        Ui.click(gui().previousBtn()); // the footer's Back, not the keypad's
        waitTitle("Enter Wheel Base");
        // Going back keeps the edited value.
        assertEquals("3.050", value());
        Ui.press(gui(), "Next");
        waitTitle("Enter Antenna Fore/Aft");
        type("0.7");
        Ui.click(gui().foreRadioButton());
        Ui.press(gui(), "Next");
        waitTitle("Enter Antenna Lateral Offset");
        type("0.25");
        Ui.click(gui().leftRadioButton());
        Ui.press(gui(), "Next");
        waitTitle("Enter Antenna Height");
        type("3.3");
        Ui.press(gui(), "Next");
        // The confirm dialog sums up every edited value with its unit and direction.
        String summary = Ui.texts(Ui.dialog("Apply Changes?"));
        assertTrue(summary, summary.contains("Wheel Base: 3.050 meters"));
        assertTrue(summary, summary.contains("Antenna Fore/Aft: 0.700 meters [FORE]"));
        Ui.answer("Apply Changes?", "Yes");
        Ui.answer("Changes applied succesfully", "Ok");
        Ui.waitFor("the page left", () -> host.hasLeft() && !host.frame().isDisplayable());
        // Storing may finish after the page is left, so the last value is waited for.
        Ui.waitFor("the values stored", () -> stored("Z_P_A__A") == 3.3);
        assertEquals(3.05, stored("WHEEL_BASE"), 1e-9);
        // Fore with 0.7 is stored as -0.7, so the direction sets the sign.
        assertEquals(-0.7, stored("X_P_A__A"), 1e-9);
        // Left with 0.25 is stored as a positive value.
        assertEquals(0.25, stored("Y_P_A__A"), 1e-9);
        ConfigStore store = navcon.configStore();
        synchronized (store) {
            // One log entry for each of the four changed parameters.
            assertEquals(4, store.log().size());
        }
    }

    @Test
    public void exitConfirmedLeavesWithoutChanges() {
        open();
        type("9");
        Ui.press(gui(), "Exit");
        Ui.answer("Cancel changes to current vehicle?", "Yes");
        Ui.waitFor("the page left", () -> host.hasLeft() && !host.frame().isDisplayable());
        // The typed 9 was never stored.
        assertEquals(2.8, stored("WHEEL_BASE"), 0);
    }

    @Test
    public void startWithoutTheNavconOffersRetryAndExit() {
        retryThenExit(APPLET, EditAppletGui.class, "the wheel base screen", () -> "Enter Wheel Base".equals(gui().titleLabel().getText()));
    }
}
