/*
 * Tests the advanced parameter editor against a navcon test bench made for each test. open() waits
 * until all ROWS rows are filled and the last row belongs to Default-ControlData. select() clicks
 * a cell and waits for Apply to become enabled, and type() enters digits through the on-screen
 * keypad as a user does. The tests then check the values shown in the table against the bench
 * store and its change log.
 */
package com.lorrorix.bighorn.vehicle.config.db.advedit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Rectangle;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

import com.lorrorix.bighorn.common.ui.VkNum2;

import navcon.ConfigStore;
import testkit.AppletCase;
import testkit.Bench;
import testkit.Ui;

public class DbAdvEditAppletTest extends AppletCase {
    private static final String APPLET = DbAdvEditApplet.class.getName();
    /** The parameters of Field1's ten linked instances in the seed data. */
    private static final int ROWS = 13;

    private DbAdvEditAppletGUI gui() {
        return Ui.find(host.applet(), DbAdvEditAppletGUI.class, g -> true);
    }

    /**
     * Stops at the first row whose name cell is empty, so blank rows after the data are not
     * counted.
     */
    private List<List<Object>> rows() {
        return Ui.onEdt(() -> {
            List<List<Object>> out = new ArrayList<>();
            DbAdvEditTable t = gui().dataTable();
            for (int r = 0; r < t.getRowCount() && !"".equals(t.getValueAt(r, 0)); r++) {
                out.add(List.of(t.getValueAt(r, 0), t.getValueAt(r, 1), t.getValueAt(r, 2)));
            }
            return out;
        });
    }

    private void open() {
        navcon = Bench.navcon();
        host = Bench.open(APPLET, navcon.portOffset());
        // Both the row count and the owner of the last row are checked, so the table counts as
        // full only once every row is filled in.
        Ui.waitFor("the table filled", () -> rows().size() == ROWS && "Default-ControlData".equals(rows().get(ROWS - 1).get(2)));
    }

    private void select(int row) {
        Rectangle cell = Ui.onEdt(() -> gui().dataTable().getCellRect(row, 0, true));
        // Clicks the middle of the cell in the first column of the row.
        Ui.click(gui().dataTable(), cell.x + cell.width / 2, cell.y + cell.height / 2);
        // Selecting a row enables Apply, and this wait makes sure the selection has taken effect.
        Ui.waitFor("Apply enabled", () -> gui().applyBtn().isEnabled());
    }

    private void type(String text) {
        VkNum2 keypad = Ui.find(gui(), VkNum2.class, k -> true);
        // Clears the field first, because the keypad appends to it.
        Ui.run(() -> gui().paramTextField().setText(""));
        Ui.keys(keypad, text);
        // Fails at once if a key was lost, rather than later at Apply.
        assertEquals(text, Ui.onEdt(() -> gui().paramTextField().getText()));
    }

    @Test
    public void showsEveryParameterOfTheCurrentConfiguration() {
        open();
        assertEquals("Current Configuration: Field1-VC / TractorFrontWheelSteer-VC", Ui.onEdt(() -> gui().currentConfigLabel().getText()));
        List<List<Object>> rows = rows();
        assertEquals(List.of("WHEEL_BASE", "2.8", "Field1-Veh"), rows.get(0));
        assertEquals(List.of("Z_P_A__A", "3.2", "Field1-Veh"), rows.get(3));
        assertEquals(List.of("STEER_GAIN", "1.0", "Field1-Ctrl"), rows.get(4));
        assertEquals(List.of("GPS_RATE", "10", "Default-Meas"), rows.get(6));
    }

    @Test
    public void anAppliedChangeIsStoredLoggedAndShownWithEveryRow() {
        open();
        select(0);
        assertEquals("2.8", Ui.onEdt(() -> gui().paramTextField().getText()));
        type("3.15");
        Ui.press(gui(), "Apply");
        // The new value can show before every row has been read again, so the owner of the last
        // row is waited for further down.
        Ui.waitFor("the new value in the table", () -> rows().size() == ROWS && "3.15".equals(rows().get(0).get(1)));
        ConfigStore store = navcon.configStore();
        synchronized (store) {
            assertEquals(3.15, store.instance("TractorFrontWheelSteer-Veh.Field1-Veh").param("WHEEL_BASE").value, 0);
            // One applied change makes exactly one log entry.
            assertEquals(1, store.log().size());
        }
        Ui.waitFor("every row read again", () -> "Default-ControlData".equals(rows().get(ROWS - 1).get(2)));
        List<List<Object>> rows = rows();
        assertEquals(List.of("WHEEL_BASE", "3.15", "Field1-Veh"), rows.get(0));
        // Rows that were not edited keep their seeded values after the table is read again.
        assertEquals(List.of("X_P_A__A", "0.5", "Field1-Veh"), rows.get(1));
        assertEquals(List.of("STEER_GAIN", "1.0", "Field1-Ctrl"), rows.get(4));
    }

    @Test
    public void aNumberThatIsNotOneIsRefusedAndNotSent() {
        open();
        select(0);
        Ui.run(() -> gui().paramTextField().setText("abc"));
        Ui.press(gui(), "Apply");
        Ui.answer("Please enter a valid decimal number", "Ok");
        // the applet's state thread takes the editing state back on its next tick
        Ui.waitFor("editing again", () -> (int) Ui.field(host.applet(), "previousState_") == 6);
        // Row 6 holds GPS_RATE, an integer parameter, so a decimal number is refused by a
        // different check.
        select(6); // GPS_RATE, an integer
        type("2.5");
        Ui.press(gui(), "Apply");
        Ui.answer("Please enter a valid integer", "Ok");
        // Gives any update that was sent by mistake time to reach the store before the log is
        // checked as empty.
        Ui.sleep(500);
        synchronized (navcon.configStore()) {
            assertTrue(navcon.configStore().log().isEmpty());
        }
        // The table still shows the seeded value for the first row.
        assertEquals("2.8", rows().get(0).get(1));
    }

    @Test
    public void moreInfoTogglesTheHelpText() {
        open();
        Ui.press(gui(), "More Info");
        Ui.waitFor("the help text", () -> !gui().dataTable().isShowing());
        javax.swing.JTextArea help = Ui.find(gui(), javax.swing.JTextArea.class, t -> true);
        // The help text must fit inside its pane's width.
        assertTrue("the help text wraps inside its pane", Ui.onEdt(() -> help.getWidth() <= help.getParent().getWidth()));
        Ui.press(gui(), "Table");
        Ui.waitFor("the table again", () -> gui().dataTable().isShowing());
    }

    @Test
    public void exitLeavesKeepingTheDataAndEndsTheSession() {
        open();
        // Changes a value in the store behind the applet's back.
        Bench.change(navcon, "Meas.Default-Meas.GPS_RATE", 5.0);
        Ui.press(gui(), "Exit");
        Ui.waitFor("the page left", () -> host.hasLeft() && !host.frame().isDisplayable());
        waitSessionsEnded();
        synchronized (navcon.configStore()) {
            // Leaving does not write the table's own copy back over the changed value.
            assertEquals(5.0, navcon.configStore().instance("Meas.Default-Meas").param("GPS_RATE").value, 0);
        }
    }

    @Test
    public void startWithoutTheNavconOffersRetryAndExit() {
        retryThenExit(APPLET, DbAdvEditAppletGUI.class, "the table filled", () -> rows().size() == ROWS);
    }
}
