/*
 * Exercises the vehicle simulator applet against a Bench navcon: its position, speed and heading
 * labels, the drive keys, Home, zoom and pan, the bounded track buffer and the retry dialog at
 * start. The track lives in static members of JAPI_VCSIM_OUT_POSATT_Event (posCurrent, posX,
 * homeX, factor, offsetX), which the tests read directly and which open() resets with
 * setInit(false) before each applet starts. Buttons are found by their field names through
 * Ui.field, and numbers are parsed from the label text.
 */
package com.lorrorix.bighorn.sim;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import javax.swing.JButton;

import org.junit.Test;

import com.lorrorix.bighorn.sim.japi.JAPI_VCSIM_OUT_POSATT_Event;
import com.lorrorix.communications.inx.InxInV11;
import com.lorrorix.communications.inx.InxOutV11;

import testkit.AppletCase;
import testkit.Bench;
import testkit.Ui;

public class SimAppletTest extends AppletCase {
    private static final String APPLET = SimApplet.class.getName();

    private SimApplet applet() {
        return (SimApplet) host.applet();
    }

    private SimAppletGUI gui() {
        return Ui.find(host.applet(), SimAppletGUI.class, g -> true);
    }

    private void press(String button) {
        Ui.click((JButton) Ui.field(gui(), button));
    }

    /**
     * The label reads "y, x" and this returns {x, y}: "1.50, 0.20" gives {0.20, 1.50}, so index 1
     * is the value the tests treat as north.
     */
    private double[] position() {
        String[] yx = Ui.onEdt(() -> gui().positionValue().getText()).split(", ");
        return new double[] {Double.parseDouble(yx[1]), Double.parseDouble(yx[0])};
    }

    private double number(java.util.function.Supplier<javax.swing.JLabel> label) {
        return Double.parseDouble(Ui.onEdt(() -> label.get().getText()));
    }

    private void open() {
        JAPI_VCSIM_OUT_POSATT_Event.setInit(false); // the track is static: a new page starts a new one
        navcon = Bench.navcon();
        host = Bench.open(APPLET, navcon.portOffset());
        // "N/A" is shown until a position arrives, so open() returns only once positions are
        // streaming.
        Ui.waitFor("the first position", () -> !"N/A".equals(gui().positionValue().getText()));
    }

    @Test
    public void showsThePositionAndDrawsTheTrack() {
        open();
        assertEquals("0.00, 0.00", Ui.onEdt(() -> gui().positionValue().getText()));
        assertEquals("0.00", Ui.onEdt(() -> gui().speedValue().getText()));
        assertEquals("0.00", Ui.onEdt(() -> gui().headingValue().getText()));
        // posCurrent counts the points held; a later larger count shows points are still being
        // added.
        int drawn = JAPI_VCSIM_OUT_POSATT_Event.posCurrent();
        Ui.waitFor("more track points", () -> JAPI_VCSIM_OUT_POSATT_Event.posCurrent() > drawn);
        Bench.leave(host);
        host = null;
        // The applet's own threads are its nested classes, named SimApplet$...; none alive shows
        // that leaving the page stopped the position requests.
        Ui.waitFor("the position requests ended", () -> Thread.getAllStackTraces().keySet().stream()
                .noneMatch(t -> t.getClass().getName().startsWith(SimApplet.class.getName() + "$")));
    }

    @Test
    public void theKeysDriveTheVehicle() {
        open();
        press("forwardBtn_");
        press("forwardBtn_");
        // Two forward presses give speed 2.00, so each press adds one unit.
        Ui.waitFor("speed 2", () -> "2.00".equals(gui().speedValue().getText()));
        Ui.waitFor("moving north", () -> position()[1] > 1.5);
        // The heading is still 0, so the other coordinate stays at 0.
        assertEquals(0.0, position()[0], 0.001);

        press("rightBtn_");
        // The upper bound of 180 makes sure the heading grew from 0 and did not wrap below it.
        Ui.waitFor("turning clockwise", () -> number(() -> gui().headingValue()) > 5 && number(() -> gui().headingValue()) < 180);
        Ui.waitFor("moving east too", () -> position()[0] > 0.05);
        press("centerBtn_");
        // Center stops the turn, so the heading read now must hold within 0.01 over 1.2 seconds.
        double heading = number(() -> gui().headingValue());
        Ui.sleep(1200);
        assertEquals(heading, number(() -> gui().headingValue()), 0.01);

        press("hardLeftBtn_");
        // A hard left turns the heading back through 0, so it wraps to above 300.
        Ui.waitFor("turning hard anticlockwise", () -> number(() -> gui().headingValue()) > 300);
        press("stopBtn_");
        Ui.waitFor("stopped", () -> "0.00".equals(gui().speedValue().getText()));
        double[] stopped = position();
        Ui.sleep(1200);
        // Stopped means the position string, parsed, stays exactly the same.
        assertTrue(Arrays.equals(stopped, position()));
        press("reverseBtn_");
        Ui.waitFor("reversing", () -> "-1.00".equals(gui().speedValue().getText()));
    }

    @Test
    public void homeReturnsToTheOriginAndRestartsTheTrack() {
        open();
        press("hardRightBtn_");
        press("forwardBtn_"); // the last key pressed before Home: the navcon must not drive on
        Ui.waitFor("away from home", () -> position()[1] > 1);
        press("homeBtn_");
        Ui.waitFor("home", () -> "0.00, 0.00".equals(gui().positionValue().getText())
                && "0.00".equals(gui().headingValue().getText()) && "0.00".equals(gui().speedValue().getText()));
        // Fewer than five points held shows Home restarted the track instead of adding to it.
        Ui.waitFor("the track restarted", () -> JAPI_VCSIM_OUT_POSATT_Event.posCurrent() < 5);
    }

    @Test
    public void zoomAndPanChangeTheDrawing() {
        open();
        int factor = JAPI_VCSIM_OUT_POSATT_Event.factor();
        press("zoomInBtn_");
        assertEquals(factor + 1, JAPI_VCSIM_OUT_POSATT_Event.factor());
        press("zoomOutBtn_");
        press("zoomOutBtn_");
        assertEquals(factor - 1, JAPI_VCSIM_OUT_POSATT_Event.factor());
        int width = Ui.onEdt(() -> gui().drawPanel().getWidth());
        press("panLeftBtn_");
        // Pan left moves by 0.9 of half the panel width, truncated: width 500 gives -225, and the
        // origin is then drawn at 250 - 225 = 25.
        assertEquals(-(int) (0.9 * width / 2), applet().panOffsetX());
        Ui.waitFor("the origin drawn left of the middle", () -> JAPI_VCSIM_OUT_POSATT_Event.offsetX() == width / 2 - (int) (0.9 * width / 2));
        press("panRightBtn_");
        // Right undoes the left pan, leaving X at 0, while up makes Y positive.
        press("panUpBtn_");
        assertEquals(0, applet().panOffsetX());
        assertTrue(applet().panOffsetY() > 0);
    }

    @Test
    public void theTrackSurvivesMoreThanAThousandPositions() {
        open();
        int before = Bench.escaped().size();
        InxOutV11 out = new InxOutV11();
        // Each loop serializes one POSATT message whose first F64 is i * 0.01, so the points run
        // from 0 to 10.09; inpS16 takes the first short off before deserialize reads the rest.
        for (int i = 0; i < 1010; i++) {
            out.outHead((short) -9984, 0);
            out.outS16((short) 2);
            out.outF64(i * 0.01);
            out.outF64(0);
            out.outF64(0);
            out.outF64(1);
            InxInV11 in = new InxInV11(Arrays.copyOf(out.txbuf, out.outEnd()));
            in.inpS16();
            JAPI_VCSIM_OUT_POSATT_Event event = new JAPI_VCSIM_OUT_POSATT_Event();
            event.deserialize(in);
            applet().drawTrack(event);
        }
        // Two empty runs through Ui.run let work that drawTrack handed to Ui finish before the
        // buffer is read.
        Ui.run(() -> { });
        Ui.run(() -> { });
        // 1010 points went in but 1000 are held, so the buffer is capped at a thousand.
        assertEquals(1000, JAPI_VCSIM_OUT_POSATT_Event.posCurrent());
        double newest = JAPI_VCSIM_OUT_POSATT_Event.posX()[999] + JAPI_VCSIM_OUT_POSATT_Event.homeX();
        // The last slot plus homeX is the newest x: 10.09 if the buffer kept the latest points, or
        // under 0.02 if it started over.
        assertTrue("newest point kept: " + newest, newest >= 10.09 || newest < 0.02);
        // No entry may be added to Bench.escaped() by the overflow.
        assertEquals(before, Bench.escaped().size());
    }

    @Test
    public void startWithoutTheNavconOffersRetryAndExit() {
        Bench.Retried retried = Bench.retryUntilNavcon(APPLET);
        navcon = retried.navcon;
        host = retried.host;
        Ui.waitFor("a position", () -> !"N/A".equals(gui().positionValue().getText()));
        assertEquals(1, (int) Ui.onEdt(() -> Ui.all(host.applet(), SimAppletGUI.class, g -> true).size()));
        navcon.close();
        int before = Bench.escaped().size();
        // openLater starts the applet in the background against the closed navcon, so the test can
        // answer the Cannot connect dialog with Exit before joining.
        java.util.concurrent.CompletableFuture<host.AppletHost> opening = Bench.openLater(APPLET, navcon.portOffset());
        navcon = null;
        Ui.answer("Cannot connect", "Exit");
        host.AppletHost stopped = opening.join();
        // After Exit, no SimAppletGUI was built in the stopped applet.
        assertEquals(0, (int) Ui.onEdt(() -> Ui.all(stopped.applet(), SimAppletGUI.class, g -> true).size()));
        Bench.leave(stopped);
        assertEquals(before, Bench.escaped().size());
    }
}
