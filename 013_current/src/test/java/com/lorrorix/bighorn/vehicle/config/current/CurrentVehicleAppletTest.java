/*
 * Tests the current-vehicle applet against a navcon test bench made for each test. open() waits
 * until the seed current vehicle, Field1-VC of model TractorFrontWheelSteer-VC, is on the list
 * screen. The GUI is read on the event thread, and the bench's store is read under its own lock.
 */
package com.lorrorix.bighorn.vehicle.config.current;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.event.KeyEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JList;

import org.junit.Test;

import testkit.AppletCase;
import testkit.Bench;
import testkit.Ui;

public class CurrentVehicleAppletTest extends AppletCase {
    private static final String APPLET = CurrentVehicleApplet.class.getName();

    /**
     * Finds the applet's GUI panel anew on each call instead of keeping a reference.
     */
    private CurrentVehicleAppletGUI gui() {
        return Ui.find(host.applet(), CurrentVehicleAppletGUI.class, g -> true);
    }

    /**
     * Reads the list model on the event thread, in display order.
     */
    private List<String> listed() {
        return Ui.onEdt(() -> {
            JList<?> l = gui().configurationList();
            List<String> out = new ArrayList<>();
            for (int i = 0; i < l.getModel().getSize(); i++) out.add((String) l.getModel().getElementAt(i));
            return out;
        });
    }

    private void waitCurrent(String name, String model) {
        // Requires the list to be showing as well, so the labels are checked on the selection
        // screen and not behind the wait screen.
        Ui.waitFor("the current vehicle " + name, () -> gui().configurationList().isShowing()
                && name.equals(gui().currentNameValueLabel().getText()) && model.equals(gui().currentModelValueLabel().getText()));
    }

    private String current() {
        // The store is locked while reading, because the navcon writes it from its own threads.
        synchronized (navcon.configStore()) {
            return navcon.configStore().current().fullName();
        }
    }

    /** Presses and releases the key on the component, as a user at the keyboard does. */
    private static void key(java.awt.Component c, int code) {
        Ui.run(() -> {
            long now = System.currentTimeMillis();
            // A Swing button fires on the release of space, so both events are sent with the same
            // time.
            c.dispatchEvent(new KeyEvent(c, KeyEvent.KEY_PRESSED, now, 0, code, KeyEvent.CHAR_UNDEFINED));
            c.dispatchEvent(new KeyEvent(c, KeyEvent.KEY_RELEASED, now, 0, code, KeyEvent.CHAR_UNDEFINED));
        });
    }

    private void open() {
        navcon = Bench.navcon();
        host = Bench.open(APPLET, navcon.portOffset());
        waitCurrent("Field1-VC", "TractorFrontWheelSteer-VC");
    }

    @Test
    public void showsTheCurrentVehicleAndTheOthers() {
        open();
        // The listed order is the navcon's order; the current vehicle is selected on its own.
        assertEquals(List.of("Field1-VC", "Orchard-VC", "Big4WD-VC"), listed());
        assertEquals("Field1-VC", Ui.onEdt(() -> gui().configurationList().getSelectedValue()));
    }

    @Test
    public void choosingOneFillsTheNewLabels() {
        open();
        Ui.pick(gui().configurationList(), 2);
        Ui.waitFor("the new labels", () -> "Big4WD-VC".equals(gui().newNameValueLabel().getText()));
        assertEquals("Articulated-VC", Ui.onEdt(() -> gui().newModelValueLabel().getText()));
    }

    @Test
    public void applyMakesTheChosenOneCurrent() {
        open();
        Ui.pick(gui().configurationList(), 1);
        // After Apply the applet reads the current vehicle again, so waitCurrent() waits through
        // the wait screen.
        key(Ui.button(gui(), "Apply"), KeyEvent.VK_SPACE);
        waitCurrent("Orchard-VC", "GdsCalOnTrac2-VC");
        // The stored name joins the model and the configuration name with a dot.
        assertEquals("GdsCalOnTrac2-VC.Orchard-VC", current());
        assertEquals("Orchard-VC", Ui.onEdt(() -> gui().configurationList().getSelectedValue()));
    }

    @Test
    public void exitLeavesAndEndsTheSession() {
        open();
        key(Ui.button(gui(), "Exit"), KeyEvent.VK_SPACE);
        Ui.waitFor("the page left", () -> host.hasLeft() && !host.frame().isDisplayable());
        // With no exitpage parameter, the applet leaves for index.html.
        assertTrue(host.documents().get(0).toString().endsWith("/index.html"));
        waitSessionsEnded();
    }

    @Test
    public void startWithoutTheNavconOffersRetryAndExit() {
        // The description and condition passed describe the screen a successful start reaches,
        // here the current vehicle name.
        retryThenExit(APPLET, CurrentVehicleAppletGUI.class, "the current vehicle",
                () -> "Field1-VC".equals(gui().currentNameValueLabel().getText()));
    }
}
