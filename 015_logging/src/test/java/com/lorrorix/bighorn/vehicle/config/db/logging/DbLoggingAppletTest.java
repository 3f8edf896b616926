/*
 * Tests the change-log viewer against a navcon test bench. Each test builds its own navcon before
 * open(), so the first test can record changes in the store before the applet starts. The checks
 * cover one table per entity type, each row with its parameter, old value, new value and a time
 * within the run.
 */
package com.lorrorix.bighorn.vehicle.config.db.logging;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.junit.Test;

import testkit.AppletCase;
import testkit.Bench;
import testkit.Ui;

public class DbLoggingAppletTest extends AppletCase {
    private static final String APPLET = DbLoggingApplet.class.getName();

    private DbLoggingAppletGUI gui() {
        return Ui.find(host.applet(), DbLoggingAppletGUI.class, g -> true);
    }

    private List<DbLogGUI> tables() {
        return Ui.onEdt(() -> Ui.all(gui().tablePanel(), DbLogGUI.class, t -> true));
    }

    private void open() {
        // Does not create the navcon; the caller must set it first.
        host = Bench.open(APPLET, navcon.portOffset());
        Ui.waitFor("the current vehicle", () -> "Field1-VC".equals(gui().nameValueLabel().getText())
                && "TractorFrontWheelSteer-VC".equals(gui().modelValueLabel().getText()));
    }

    @Test
    public void showsOneTablePerEntityTypeWithEachChange() {
        navcon = Bench.navcon();
        // Rounded down to whole seconds, because the shown time has only second precision.
        long before = System.currentTimeMillis() / 1000 * 1000;
        Bench.change(navcon, "TractorFrontWheelSteer-Veh.Field1-Veh.WHEEL_BASE", 3.0,
                "Controller.Field1-Ctrl.STEER_GAIN", 1.25,
                "TractorFrontWheelSteer-Veh.Field1-Veh.Z_P_A__A", 3.5,
                "Meas.Default-Meas.GPS_RATE", 20.0,
                "Controller.Field1-Ctrl.STEER_GAIN", 1.25); // no change: not logged
        long after = System.currentTimeMillis();
        open();
        // Four changes touch three entity types: the vehicle, Controller and Meas.
        Ui.waitFor("three tables", () -> tables().size() == 3);
        List<DbLogGUI> tables = tables();
        // Tables follow the order in which each entity type was first changed.
        assertEquals("TractorFrontWheelSteer-Veh", Ui.onEdt(() -> tables.get(0).title().getText()));
        assertEquals("Controller", Ui.onEdt(() -> tables.get(1).title().getText()));
        assertEquals("Meas", Ui.onEdt(() -> tables.get(2).title().getText()));
        // Rows are filled after the tables appear, so this waits for the last table's first row.
        Ui.waitFor("the rows filled", () -> "GPS_RATE".equals(tables.get(2).table().getValueAt(0, 0)));
        DbLogTable vehicle = tables.get(0).table();
        assertEquals(2, (int) Ui.onEdt(() -> vehicle.getRowCount()));
        // Decimal parameters show three decimals, while GPS_RATE below shows plain integers.
        assertEquals(List.of("WHEEL_BASE", "2.800", "3.000"), Ui.onEdt(() -> List.of(vehicle.getValueAt(0, 0), vehicle.getValueAt(0, 1), vehicle.getValueAt(0, 2))));
        assertEquals(List.of("Z_P_A__A", "3.200", "3.500"), Ui.onEdt(() -> List.of(vehicle.getValueAt(1, 0), vehicle.getValueAt(1, 1), vehicle.getValueAt(1, 2))));
        assertEquals(List.of("STEER_GAIN", "1.000", "1.250"), Ui.onEdt(() -> List.of(tables.get(1).table().getValueAt(0, 0),
                tables.get(1).table().getValueAt(0, 1), tables.get(1).table().getValueAt(0, 2))));
        assertEquals(1, (int) Ui.onEdt(() -> tables.get(1).table().getRowCount()));
        assertEquals(List.of("10", "20"), Ui.onEdt(() -> List.of(tables.get(2).table().getValueAt(0, 1), tables.get(2).table().getValueAt(0, 2))));
        // The fourth column holds the change time as year/month/day hours:minutes:seconds.
        Date shown = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss").parse((String) Ui.onEdt(() -> vehicle.getValueAt(0, 3)), new java.text.ParsePosition(0));
        assertTrue(shown.getTime() >= before && shown.getTime() <= after);
    }

    @Test
    public void anEmptyLogStillEndsTheWait() {
        navcon = Bench.navcon();
        open();
        // Reading an empty log must still move the applet out of its wait, so the state reached
        // after the log is read is waited for through reflection.
        Ui.waitFor("the log read", () -> (int) Ui.field(host.applet(), "previousState_") == 6);
    }

    @Test
    public void exitLeavesAndEndsTheSession() {
        navcon = Bench.navcon();
        open();
        Ui.press(gui(), "Exit");
        Ui.waitFor("the page left", () -> host.hasLeft() && !host.frame().isDisplayable());
        waitSessionsEnded();
    }

    @Test
    public void startWithoutTheNavconOffersRetryAndExit() {
        retryThenExit(APPLET, DbLoggingAppletGUI.class, "the current vehicle", () -> "Field1-VC".equals(gui().nameValueLabel().getText()));
    }
}
