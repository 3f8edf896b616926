/*
 * Walks the vehicle-creation applet's screens against a Bench navcon: the name screen and its
 * session, the used-name and late name checks, the vehicle-type list and its sub-lists, the value
 * screens typed through the VkNum2 keypad with units and sides, the confirmation dialogs, and
 * exit. Screens are told apart by their title label, and each test waits until the wanted title is
 * both showing and set. Created configurations are checked in the navcon's ConfigStore under its
 * lock, and waitSessionsEnded from AppletCase is called where a test needs the creation session
 * closed.
 */
package com.lorrorix.bighorn.vehicle.config.create;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import javax.swing.JList;

import org.junit.Test;

import com.lorrorix.bighorn.common.ui.VkNum2;

import navcon.ConfigStore;
import testkit.AppletCase;
import testkit.Bench;
import testkit.Ui;

public class ConfigAppletTest extends AppletCase {
    private static final String APPLET = ConfigApplet.class.getName();

    private ConfigAppletGui gui() {
        return Ui.find(host.applet(), ConfigAppletGui.class, g -> true);
    }

    /**
     * The label must be showing as well as titled, so a title on a label that is not shown does
     * not count.
     */
    private void waitTitle(String title) {
        ConfigAppletGui gui = gui();
        Ui.waitFor("the screen " + title, () -> gui.titleLabel().isShowing() && title.equals(gui.titleLabel().getText()));
    }

    /**
     * Copies the list model into strings in list order, casting each element to String.
     */
    private List<String> listed() {
        return Ui.onEdt(() -> {
            JList<?> l = gui().selectionList();
            List<String> out = new ArrayList<>();
            for (int i = 0; i < l.getModel().getSize(); i++) out.add((String) l.getModel().getElementAt(i));
            return out;
        });
    }

    private void start() {
        navcon = Bench.navcon();
        host = Bench.open(APPLET, navcon.portOffset());
        waitTitle("Create Vehicle Name");
    }

    /**
     * The name is set directly and Next pressed; callers wait for the next screen.
     */
    private void name(String name) {
        Ui.run(() -> gui().nameTextField().setText(name));
        Ui.press(gui(), "Next");
    }

    /**
     * Waits until the list is showing and holds the type, then selects it and presses Next.
     */
    private void pick(String type) {
        Ui.waitFor("the type " + type + " listed", () -> gui().selectionList().isShowing() && listed().contains(type));
        Ui.run(() -> gui().selectionList().setSelectedValue(type, true));
        Ui.press(gui(), "Next");
    }

    private String value() {
        return Ui.onEdt(() -> gui().paramTextField().getText());
    }

    /**
     * Clears the field with Back from its end, then types with the keypad: "3.600" takes five
     * Backs before "3.25" is typed, and the assert confirms the keys gave exactly the value.
     */
    private void typeValue(String value) {
        VkNum2 keypad = Ui.find(gui(), VkNum2.class, k -> true);
        Ui.run(() -> gui().paramTextField().setCaretPosition(gui().paramTextField().getText().length()));
        while (!value().isEmpty()) Ui.click(Ui.button(keypad, "Back"));
        Ui.keys(keypad, value);
        assertEquals(value, value());
    }

    private static double number(ConfigStore store, String instance, String param) {
        synchronized (store) {
            return store.instance(instance).param(param).value;
        }
    }

    @Test
    public void startsASessionAndShowsTheNameScreen() {
        start();
        assertTrue(Ui.onEdt(() -> gui().nameTextField().isShowing()));
        synchronized (navcon.configStore()) {
            // Opening the applet starts exactly one session in the navcon's store.
            assertEquals(1, navcon.configStore().sessions().size());
        }
    }

    @Test
    public void aUsedNameIsRefusedAndANewOneGoesOn() {
        start();
        // Next is disabled while the name is empty and enabled once text is set.
        assertFalse("Next with the name empty", Ui.onEdt(() -> gui().nextBtn().isEnabled()));
        Ui.run(() -> gui().nameTextField().setText("Field1"));
        assertTrue("Next with a name typed", Ui.onEdt(() -> gui().nextBtn().isEnabled()));
        Ui.press(gui(), "Next");
        // Field1 already exists in the navcon's default store, so it is refused.
        Ui.answer("The name \"Field1\" is already used, please choose another.", "OK");
        // the applet's state thread takes the name screen back on its next tick
        Ui.waitFor("the name screen again", () -> (int) Ui.field(host.applet(), "previousState_") == 2);
        waitTitle("Create Vehicle Name");
        name("Field2");
        waitTitle("Select Vehicle Type");
    }

    @Test
    public void aNameCheckAnsweredLateGoesOn() {
        navcon = Bench.navcon();
        host = Bench.open(APPLET, navcon.portOffset(), "waitTimeout=30000"); // no resend in this test
        waitTitle("Create Vehicle Name");
        synchronized (navcon.configStore()) { // the navcon answers the name list once this is left
            name("Late");
            // The one-second hold delays the navcon's name-list reply, and the applet must still
            // go on to the type screen once it arrives.
            Ui.sleep(1000);
        }
        waitTitle("Select Vehicle Type");
    }

    @Test
    public void typeListDescendsPicksAndClimbs() {
        start();
        name("Tester");
        waitTitle("Select Vehicle Type");
        Ui.waitFor("the model list", () -> listed().size() == 5);
        // The top list holds five vehicle types, in this order.
        assertEquals(List.of("TractorFrontWheelSteer", "Sprayer", "Floater", "Articulated", "TrackedVehicle"), listed());
        pick("Sprayer");
        // Picking a type that has models replaces the list with them, and Back brings the top list
        // again.
        Ui.waitFor("the sprayer models", () -> listed().equals(List.of("SprayerSelfPropelled", "SprayerPullType")));
        Ui.press(gui(), "Back");
        Ui.waitFor("the top list again", () -> listed().size() == 5);
        pick("Articulated");
        waitTitle("Enter Wheel Base");
        // Articulated has no sub-list, so picking it goes straight to the wheel base, with its
        // default 3.400.
        assertEquals("3.400", value());
    }

    @Test
    public void createsTheVehicleWithTheEnteredValuesAndMakesItCurrent() {
        start();
        name("Tester");
        pick("Sprayer");
        pick("SprayerSelfPropelled");
        waitTitle("Enter Wheel Base"); // the defaults of the model's vehicle type
        assertEquals("3.600", value());
        typeValue("3.25");
        Ui.press(gui(), "Next");
        waitTitle("Enter Antenna Fore/Aft");
        assertEquals("1.000", value());
        assertTrue(Ui.onEdt(() -> gui().foreRadioButton().isSelected()));
        typeValue("1.5");
        Ui.click(gui().aftRadioButton());
        Ui.press(gui(), "Next");
        waitTitle("Enter Antenna Lateral Offset");
        typeValue("0.2");
        // Aft with 1.5 is stored as 1.5 and right with 0.2 as -0.2, so only the right side flips
        // the sign here.
        Ui.click(gui().rightRadioButton());
        Ui.press(gui(), "Next");
        waitTitle("Enter Antenna Height");
        assertEquals("3.800", value());
        Ui.run(() -> gui().unitsComboBox().setSelectedIndex(1)); // inches
        typeValue("100");
        Ui.press(gui(), "Next");

        String summary = Ui.texts(Ui.dialog("Create New Vehicle?"));
        // The summary shows every value in the chosen unit: wheel base 3.25 becomes 3.25 / 0.0254
        // = 127.953 inches.
        assertTrue(summary, summary.contains("Wheel Base: 127.953 inches"));
        assertTrue(summary, summary.contains("Antenna Height: 100.000 inches"));
        Ui.answer("Create New Vehicle?", "Yes");
        Ui.answer("Create Another Vehicle?", "No");
        // Yes on this last dialog makes the new configuration current, and the page is then left.
        Ui.answer("Use the last vehicle configuration created", "Yes");
        Ui.waitFor("the page left", () -> host.hasLeft());

        ConfigStore store = navcon.configStore();
        // The store is polled until its current configuration is the new one, named
        // model-VC.name-VC.
        Ui.waitFor("the new configuration current", () -> {
            synchronized (store) {
                return store.current() != null && store.current().fullName().equals("SprayerSelfPropelled-VC.Tester-VC");
            }
        });
        synchronized (store) {
            ConfigStore.Instance config = store.current();
            // The new configuration points to vehicle, controller and calibration instances named
            // after it and to the default measurement one.
            assertEquals("Tester-Veh", config.param("VEHICLE").text);
            assertEquals("Tester-Ctrl", config.param("CONTROLLER").text);
            assertEquals("Tester-Cal", config.param("CALIBRATION").text);
            assertEquals("Default-Meas", config.param("MEAS").text);
            assertNotNull(store.linked(config, "CONTROLLER"));
            assertNotNull(store.linked(config, "CALIBRATION"));
            assertNotNull(store.linked(config, "STEEROUT"));
        }
        waitSessionsEnded();
        String vehicle = "SprayerSelfPropelled-Veh.Tester-Veh";
        assertEquals(3.25, number(store, vehicle, "WHEEL_BASE"), 1e-9);
        assertEquals(1.5, number(store, vehicle, "X_P_A__A"), 1e-9);
        assertEquals(-0.2, number(store, vehicle, "Y_P_A__A"), 1e-9);
        // 100 inches are stored as 100 * 0.0254 = 2.54.
        assertEquals(2.54, number(store, vehicle, "Z_P_A__A"), 1e-6);
    }

    @Test
    public void createAnotherStartsAgainAndTrackedVehiclesSkipTheWheelBase() {
        start();
        name("Crawler");
        pick("TrackedVehicle");
        waitTitle("Enter Antenna Fore/Aft");
        // A tracked vehicle goes straight from the type to fore/aft, shown as 3 of 5.
        assertEquals("3 of 5", Ui.onEdt(() -> gui().progressLabel().getText()));
        // Next without typing keeps each screen's default.
        for (String next : new String[] {"Enter Antenna Lateral Offset", "Enter Antenna Height"}) {
            Ui.press(gui(), "Next");
            waitTitle(next);
        }
        Ui.press(gui(), "Next");
        Ui.answer("Create New Vehicle?", "Yes");
        Ui.answer("Create Another Vehicle?", "Yes");
        // Create Another returns to the name screen; the new vehicle is stored while Field1 stays
        // current.
        waitTitle("Create Vehicle Name");
        synchronized (navcon.configStore()) {
            assertNotNull(navcon.configStore().instance("TrackedVehicle-VC.Crawler-VC"));
            assertEquals("TractorFrontWheelSteer-VC.Field1-VC", navcon.configStore().current().fullName());
        }
    }

    @Test
    public void exitConfirmedLeavesAndEndsTheSession() {
        start();
        Ui.press(gui(), "Exit");
        Ui.answer("Do you wish to cancel the creation of a new vehicle?", "Yes");
        Ui.waitFor("the page left", () -> host.hasLeft() && !host.frame().isDisplayable());
        // Exit sends the host to index.html, and the session ends afterwards.
        assertTrue(host.documents().get(0).toString().endsWith("/index.html"));
        waitSessionsEnded();
    }

    @Test
    public void startWithoutTheNavconOffersRetryAndExit() {
        Bench.Retried retried = Bench.retryUntilNavcon(APPLET);
        navcon = retried.navcon;
        host = retried.host;
        waitTitle("Create Vehicle Name");
        assertEquals(1, (int) Ui.onEdt(() -> Ui.all(host.applet(), ConfigAppletGui.class, g -> true).size()));
        synchronized (navcon.configStore()) {
            assertEquals(1, navcon.configStore().sessions().size());
        }
        navcon.close();
        // This second start runs against the closed navcon's port, so it cannot connect.
        Bench.exitWithoutNavcon(APPLET, navcon.portOffset());
        navcon = null;
    }
}
