package com.lorrorix.bighorn.vehicle.calibration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import testkit.AppletCase;
import testkit.Bench;
import testkit.Ui;

/**
 * The ESC vehicle's start, in a JVM of its own (the module's pom forks one per test class): as in
 * a user's fresh applet host, the first introduction page is drawn while the applet is still cold,
 * which is when the vehicle reply and the state thread's redraw race.
 */
public class CalEscStartTest extends AppletCase {
    @Test
    public void anEscVehicleOpensOnTheEscIntroduction() {
        navcon = Bench.navcon();
        Bench.makeCurrent(navcon, "GdsCalOnTrac2-VC.Orchard-VC");
        host = Bench.open(calApplet.class.getName(), navcon.portOffset());
        calAppletGUI gui = Ui.find(host.applet(), calAppletGUI.class, g -> true);
        Ui.waitFor("the vehicle", () -> "Orchard-VC".equals(gui.currentVehNameValue().getText()));
        String intro = CalAppletTest.settledIntroduction(gui);
        assertEquals("Step 0 of 4", Ui.onEdt(() -> gui.progressLabel().getText()));
        assertTrue(intro, intro.contains("Steering Calibration") && !intro.contains("Wheel Angle Sensor"));
    }
}
