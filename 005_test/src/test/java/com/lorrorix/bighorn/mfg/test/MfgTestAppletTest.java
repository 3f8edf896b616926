/*
 * Drives the manufacturing-test applet against a simulated navcon from Bench, with each test
 * opening the applet on the navcon's port offset and finding the MfgTestGUI inside it. The tests
 * follow the serial-number flow (Set becomes Reset and enables Start, and the value is kept by the
 * navcon across a reopened host), the refusal of invalid numbers, the result table and log
 * download after a run, the recovery when the navcon stays silent, and the dialog offered when no
 * navcon answers at start. navcon and host are the AppletCase fields, assigned in each test.
 */
package com.lorrorix.bighorn.mfg.test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import javax.swing.JLabel;

import org.junit.Test;

import host.AppletHost;
import testkit.AppletCase;
import testkit.Bench;
import testkit.Ui;

public class MfgTestAppletTest extends AppletCase {
    private static final String APPLET = MfgTestApplet.class.getName();

    /**
     * The GUI is looked up in the applet's component tree on every call, so after the host is
     * reopened a new call finds the new instance.
     */
    private MfgTestGUI gui() {
        return Ui.find(host.applet(), MfgTestGUI.class, g -> true);
    }

    private String result() {
        return Ui.onEdt(() -> gui().tResult.getText());
    }

    /**
     * The button is clicked only once it is enabled; callers still wait for whatever the press
     * leads to.
     */
    private void setSerialNumber(String sn) {
        MfgTestGUI gui = gui();
        Ui.waitFor("the Set button", () -> gui.bSN.isEnabled());
        Ui.run(() -> gui.tfSN.setText(sn));
        Ui.click(gui.bSN);
    }

    @Test
    public void readsSetsAndKeepsTheSerialNumber() {
        navcon = Bench.navcon();
        host = Bench.open(APPLET, navcon.portOffset());
        MfgTestGUI gui = gui();
        // A fresh navcon holds no serial number, which the field shows as its placeholder, and
        // Start stays disabled until one is set.
        Ui.waitFor("the empty serial number", () -> "Enter Serial Number".equals(gui.tfSN.getText()));
        assertTrue(Ui.onEdt(() -> gui.bSN.isEnabled() && "Set".equals(gui.bSN.getText()) && !gui.bStart.isEnabled()));

        setSerialNumber("A1-x_9");
        Ui.waitFor("the stored serial number", () -> "Reset".equals(gui.bSN.getText()) && gui.bStart.isEnabled());
        assertEquals("A1-x_9", Ui.onEdt(() -> gui.tfSN.getText()));
        // The navcon's mfgTest record holding the value shows the press was sent and not only
        // shown; the name mixes digits, both cases, '-' and '_'.
        assertEquals("A1-x_9", navcon.mfgTest().serialNumber());

        // Leaving and reopening on the same navcon checks that the applet reads the stored number
        // when it starts.
        Bench.leave(host);
        host = Bench.open(APPLET, navcon.portOffset());
        MfgTestGUI again = gui();
        Ui.waitFor("the stored serial number at start", () -> "Reset".equals(again.bSN.getText()));
        assertEquals("A1-x_9", Ui.onEdt(() -> again.tfSN.getText()));

        // The button now reads Reset, so this press sends the replacement, and the navcon is
        // polled until it holds B2.
        setSerialNumber("B2");
        Ui.waitFor("the reset stored", () -> "B2".equals(navcon.mfgTest().serialNumber()));
        Ui.waitFor("the new serial number", () -> "B2".equals(again.tfSN.getText()) && again.bStart.isEnabled());
    }

    @Test
    public void invalidSerialNumbersAreRefusedAndNotSent() {
        navcon = Bench.navcon();
        host = Bench.open(APPLET, navcon.portOffset());
        // A space, the empty string and a slash are each refused with a dialog, which is answered
        // before the next try.
        for (String bad : new String[] {"ab c", "", "x/y"}) {
            setSerialNumber(bad);
            Ui.answer("Invalid serial number...", "OK");
        }
        Ui.sleep(1500); // a pass of the applet's state machine
        // None of the refused values reached the navcon: its stored number is still empty.
        assertEquals("", navcon.mfgTest().serialNumber());
        assertTrue(Ui.onEdt(() -> gui().bSN.isEnabled() && !gui().bStart.isEnabled()));
    }

    @Test
    public void runsTheTestAndShowsEachRow() {
        // mfgFail=CAN makes the navcon report the CAN row as failing, so the overall result is
        // FAIL while the other rows asserted below pass.
        navcon = Bench.navcon("mfgFail=CAN");
        host = Bench.open(APPLET, navcon.portOffset());
        setSerialNumber("A1");
        MfgTestGUI gui = gui();
        Ui.waitFor("Start enabled", () -> gui.bStart.isEnabled());
        Ui.click(gui.bStart);
        Ui.waitFor("the result table", () -> gui.tResult.getText().contains("<table>"));
        String table = result();
        assertTrue(table, table.contains("<font color=red>FAIL</font>"));
        assertTrue(table, table.contains("<td>S/N</td><td>A1</td>"));
        assertTrue(table, table.contains("<td>ESC</td><td>Ver 2.50</td>"));
        assertTrue(table, table.contains("<td>MfgTest</td><td>Ver1.00</td>"));
        assertTrue(table, table.contains("<td>RS422</td><td>Pass</td>"));
        assertTrue(table, table.contains("<td>CAN</td><td>Fail</td>"));
        assertTrue(table, table.contains("<td>CF</td><td>Pass</td>"));
        assertTrue(table, table.contains("<td>USB</td><td>Pass</td>"));
        assertTrue(table, table.contains("<td>Overall</td><td>Fail</td>"));
        // The date cell is matched by its shape only, yyyy-MM-dd HH:mm:ss, as its value depends on
        // the clock.
        assertTrue(table, table.matches("(?s).*<td>Date</td><td>\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d</td>.*"));
        Ui.waitFor("the buttons back", () -> gui.bSN.isEnabled() && gui.bStart.isEnabled() && gui.bDL.isEnabled());
    }

    @Test
    public void aTestLeftUnansweredCanBeStartedAgain() {
        navcon = Bench.navcon();
        host = Bench.open(APPLET, navcon.portOffset());
        setSerialNumber("A1");
        MfgTestGUI gui = gui();
        Ui.waitFor("Start enabled", () -> gui.bStart.isEnabled());
        synchronized (navcon.mfgTest()) { // the navcon's test stalls on its log until released
            Ui.click(gui.bStart);
            Ui.waitFor("the test running", () -> gui.tResult.getText().contains("Testing..."));
            Ui.sleep(6000); // the applet waits about twelve seconds
            // The held monitor keeps the navcon from answering, so the applet gives up and shows
            // its no-response text.
            Ui.waitFor("the wait given up", () -> gui.tResult.getText().contains("No response from Navcon..."));
            // the applet thread enables the buttons just after it sets the text
            Ui.waitFor("Set/Reset and Start back", () -> gui.bStart.isEnabled() && gui.bSN.isEnabled());
        }
    }

    @Test
    public void passingTestDownloadsItsLog() throws Exception {
        navcon = Bench.navcon();
        host = Bench.open(APPLET, navcon.portOffset());
        setSerialNumber("A1");
        MfgTestGUI gui = gui();
        Ui.waitFor("Start enabled", () -> gui.bStart.isEnabled());
        Ui.click(gui.bStart);
        Ui.waitFor("Download enabled", () -> gui.bDL.isEnabled());
        assertTrue(result().contains("<font color=green>PASS</font>"));

        // The log's URL uses port 8080 plus the navcon's offset, for example 8083 for an offset of
        // 3.
        Ui.click(gui.bDL);
        Ui.waitFor("the log's address", () -> !host.documents().isEmpty());
        URL url = host.documents().get(0);
        assertEquals("http://127.0.0.1:" + (8080 + navcon.portOffset()) + "/sn6549_mfg_test_result.log", url.toString());
        assertFalse("a new window, not a page left", host.hasLeft());
        try (InputStream in = url.openStream()) {
            // ISO-8859-1 maps each byte to one char, so the log reads without decoding errors
            // whatever bytes it holds.
            String log = new String(in.readAllBytes(), StandardCharsets.ISO_8859_1);
            assertTrue(log, log.contains("S/N: A1"));
            assertTrue(log, log.contains("CAN: Pass"));
            assertTrue(log, log.contains("Overall: Pass"));
        }
    }

    @Test
    public void startWithoutTheNavconOffersRetryAndExit() {
        AppletHost left = retryThenExit(APPLET, MfgTestGUI.class, "the serial number request answered",
                () -> "Enter Serial Number".equals(gui().tfSN.getText()));
        // The host that was left shows the close page as its first document, and its applet holds
        // no labels, so no GUI was built in it.
        assertEquals("http://127.0.0.1/close.html", left.documents().get(0).toString());
        assertTrue(Ui.all(left.applet(), JLabel.class, l -> true).isEmpty());
    }
}
