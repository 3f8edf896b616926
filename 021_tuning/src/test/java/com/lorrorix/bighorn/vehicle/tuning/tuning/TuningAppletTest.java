package com.lorrorix.bighorn.vehicle.tuning.tuning;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Vector;

import javax.swing.JButton;

import org.junit.Test;

import com.lorrorix.bighorn.common.ui.graph.GraphPoint;

import testkit.AppletCase;
import testkit.Bench;
import testkit.Ui;

public class TuningAppletTest extends AppletCase {
    private static final String APPLET = TuningApplet.class.getName();
    /**
     * Values compared with what currentPage returns.
     */
    private static final int MENU = 0, SETUP = 1, RUN = 2;

    private TuningAppletGUI gui() {
        return Ui.find(host.applet(), TuningAppletGUI.class, g -> true);
    }

    private void waitPage(int page) {
        Ui.waitFor("page " + page, () -> gui().currentPage() == page);
    }

    private String text(java.util.function.Supplier<javax.swing.JLabel> label) {
        return Ui.onEdt(() -> label.get().getText());
    }

    private void waitText(String what, java.util.function.Supplier<javax.swing.JLabel> label, String text) {
        Ui.waitFor(what + " " + text, () -> text.equals(label.get().getText()));
    }

    private void waitButton(JButton button, String text) {
        Ui.waitFor(text, () -> text.equals(button.getText()));
    }

    /**
     * data_ holds one Vector of points per plotted line; the cast assumes every line holds
     * GraphPoint objects.
     */
    @SuppressWarnings("unchecked")
    private Vector<GraphPoint> line(int index) {
        return (Vector<GraphPoint>) ((Vector<?>) Ui.field(gui().tuningGraph(), "data_")).get(index);
    }

    private int points() {
        return Ui.onEdt(() -> line(0).size());
    }

    /** The graph runs time down the y axis: a point's x is its value. */
    private double lastSetpoint() {
        // Since time runs down the y axis, x gives the setpoint value of the last point.
        return Ui.onEdt(() -> line(1).lastElement().x());
    }

    private void open() {
        navcon = Bench.navcon();
        host = Bench.open(APPLET, navcon.portOffset());
        // The menu is ready only when the steering button is both showing and enabled.
        Ui.waitFor("the menu", () -> gui().menuSteeringBtn().isShowing() && gui().menuSteeringBtn().isEnabled());
    }

    private void enterSteering() {
        Ui.click(gui().menuSteeringBtn());
        waitPage(RUN);
        // Steering has five parameters, and entering starts at the first.
        waitText("the parameter", () -> gui().parameterTitleLabel(), "Parameter (1 of 5):");
    }

    private void go() {
        waitButton(gui().goStopBtn(), "GO!");
        Ui.click(gui().goStopBtn());
        // The label switching to STOP! shows the run has started.
        waitButton(gui().goStopBtn(), "STOP!");
    }

    @Test
    public void startShowsTheMenu() {
        open();
        assertEquals(MENU, (int) Ui.onEdt(() -> gui().currentPage()));
        assertEquals("Steering Tuning", Ui.onEdt(() -> gui().menuSteeringBtn().getText()));
        assertTrue(Ui.onEdt(() -> gui().menuSetupBtn().isEnabled() && gui().menuLineAcquisitionBtn().isEnabled()));
    }

    @Test
    public void theAbLineSetupSetsItsPointsAndCancelReturns() {
        open();
        Ui.click(gui().menuSetupBtn());
        waitPage(SETUP);
        Ui.click(gui().previousBtn()); // Cancel
        waitPage(MENU);
        Ui.click(gui().menuSetupBtn());
        waitPage(SETUP);
        Ui.click(gui().setupSetABtn());
        Ui.answer("\"A\" point set.", "OK");
        Ui.click(gui().setupSetBBtn());
        Ui.answer("\"B\" point set.", "OK");
        waitPage(MENU);
        // After both points are set, the applet's useABLine_ flag is true; entering steering
        // afterwards runs with it.
        assertTrue((boolean) Ui.field(host.applet(), "useABLine_"));
        enterSteering(); // with the AB line key
    }

    @Test
    public void aTuningScreenShowsItsFirstParameter() {
        open();
        enterSteering();
        assertEquals("GO!", Ui.onEdt(() -> gui().goStopBtn().getText()));
        // The first steering parameter is Steering Gain at 1.000.
        assertEquals("Steering Gain", text(() -> gui().currentParamLabel()));
        assertEquals("1.000", text(() -> gui().currentValueLabel()));
        assertEquals("Steering Tuning", text(() -> gui().graphTitleLabel()));
    }

    @Test
    public void aRunStreamsPointsThatFollowTheCommands() {
        open();
        enterSteering();
        go();
        Ui.waitFor("points plotted", () -> line(0).size() > 3);
        Ui.click(gui().bigRightCmdBtn());
        // One big right step from centre puts the setpoint at 0.1. A small left step then takes it
        // to 0.08, so a small step is 0.02.
        Ui.waitFor("the setpoint moved", () -> Math.abs(lastSetpoint() - 0.1) < 1e-6);
        Ui.click(gui().smallLeftCmdBtn());
        Ui.waitFor("a smaller setpoint", () -> Math.abs(lastSetpoint() - 0.08) < 1e-6);
        // The measured line, not just the setpoint, must move past 0.04.
        Ui.waitFor("the measurement following", () -> line(0).lastElement().x() > 0.04);
        Ui.click(gui().centerCmdBtn());
        Ui.waitFor("the setpoint centred", () -> Math.abs(lastSetpoint()) < 1e-6);
        Ui.click(gui().goStopBtn());
        waitButton(gui().goStopBtn(), "GO!");
        // After stopping, the point count must stay the same for 600 ms.
        int stopped = points();
        Ui.sleep(600);
        assertEquals(stopped, points());
    }

    @Test
    public void parametersStepAndChange() {
        open();
        enterSteering();
        Ui.click(gui().nextParamBtn());
        waitText("parameter", () -> gui().parameterTitleLabel(), "Parameter (2 of 5):");
        assertEquals("Proportional Gain", text(() -> gui().currentParamLabel()));
        // The second parameter starts at 0.500 and moves in steps of 0.05: 0.550, then two steps
        // down to 0.450.
        assertEquals("0.500", text(() -> gui().currentValueLabel()));
        Ui.click(gui().increaseValueBtn());
        waitText("value", () -> gui().currentValueLabel(), "0.550");
        Ui.click(gui().decreaseValueBtn());
        Ui.click(gui().decreaseValueBtn());
        waitText("value", () -> gui().currentValueLabel(), "0.450");
        Ui.click(gui().previousParamBtn());
        waitText("parameter", () -> gui().parameterTitleLabel(), "Parameter (1 of 5):");
        // Going back from the first parameter wraps around to the fifth.
        Ui.click(gui().previousParamBtn());
        waitText("parameter", () -> gui().parameterTitleLabel(), "Parameter (5 of 5):");
        assertEquals("Derivative Gain", text(() -> gui().currentParamLabel()));
    }

    @Test
    public void freezeStopsThePlottingUntilMeltAndClearEmptiesTheGraph() {
        open();
        enterSteering();
        go();
        Ui.waitFor("points plotted", () -> line(0).size() > 3);
        Ui.waitFor("statistics", () -> gui().graphData1Label().getText().startsWith("m="));
        Ui.click(gui().freezeGraphBtn());
        waitButton(gui().freezeGraphBtn(), "Melt!");
        // The first sleep lets a point already on its way land before the count is taken; the
        // count must then hold for 800 ms.
        Ui.sleep(300);
        int frozen = points();
        Ui.sleep(800);
        assertEquals(frozen, points());
        Ui.click(gui().freezeGraphBtn());
        waitButton(gui().freezeGraphBtn(), "Freeze");
        // The size must differ from the frozen count, which shows new points are being added.
        Ui.waitFor("plotting again", () -> line(0).size() > 0 && line(0).size() != frozen);
        Ui.click(gui().exportGraphBtn());
        Ui.click(gui().clearGraphBtn());
        // Fewer than three points rather than none, since new points may arrive right after the
        // clear.
        Ui.waitFor("a fresh graph", () -> line(0).size() < 3);
    }

    @Test
    public void advancedShowsTheWindowControlsThatRescaleTheGraph() {
        open();
        enterSteering();
        Ui.click(gui().advancedBtn());
        waitButton(gui().advancedBtn(), "BASIC");
        Ui.waitFor("the advanced card", () -> gui().decreaseTWinBtn().isShowing() && !gui().parameterTitleLabel().isShowing());
        // The time window is read from the applet, so the narrower value can be compared.
        double twin = (double) Ui.field(host.applet(), "twin_");
        Ui.click(gui().decreaseTWinBtn());
        Ui.waitFor("a narrower time window", () -> (double) Ui.field(host.applet(), "twin_") < twin);
        // Five clicks cycle the data window from auto through four fixed sizes and back to auto.
        for (int i = 0; i < 5; i++) Ui.click(gui().increaseDWinBtn()); // auto, 0.05, 0.1, 1, 10, auto
        Ui.waitFor("the data window back on auto", () -> gui().dWinLabel().getText().contains("Auto")
                && (double) Ui.field(gui().tuningGraph(), "xMax_") > 0.1);
        Ui.click(gui().advancedBtn());
        waitButton(gui().advancedBtn(), "ADVANCED");
        Ui.waitFor("the basic card", () -> gui().parameterTitleLabel().isShowing());

        // leaving the run page in advanced mode comes back in basic mode
        Ui.click(gui().advancedBtn());
        waitButton(gui().advancedBtn(), "BASIC");
        Ui.click(gui().previousBtn());
        // Leaving with the advanced card showing must come back on the basic card, even on a
        // different screen.
        Ui.answer("Any parameter change will be lost.", "Yes");
        waitPage(MENU);
        waitButton(gui().advancedBtn(), "ADVANCED");
        Ui.click(gui().menuLineAcquisitionBtn());
        waitPage(RUN);
        waitText("the screen", () -> gui().graphTitleLabel(), "Line Acquisition Tuning");
        Ui.waitFor("the basic card", () -> gui().parameterTitleLabel().isShowing());
        Ui.click(gui().advancedBtn());
        waitButton(gui().advancedBtn(), "BASIC");
    }

    @Test
    public void cancelRestoresAndSaveKeepsTheValues() {
        open();
        enterSteering();
        Ui.click(gui().increaseValueBtn());
        // Steering Gain moves in steps of 0.1: 1.000 to 1.100.
        waitText("value", () -> gui().currentValueLabel(), "1.100");
        Ui.click(gui().previousBtn());
        Ui.answer("Any parameter change will be lost.", "Yes");
        waitPage(MENU);
        enterSteering();
        // The cancelled change is gone, so the value is back at 1.000.
        waitText("the saved value", () -> gui().currentValueLabel(), "1.000");
        Ui.click(gui().increaseValueBtn());
        waitText("value", () -> gui().currentValueLabel(), "1.100");
        Ui.click(gui().nextBtn());
        Ui.answer("Do you wish to save all parameters?", "Yes");
        waitPage(MENU);
        enterSteering();
        // Saving with Next keeps 1.100 the next time the screen is entered.
        waitText("the kept value", () -> gui().currentValueLabel(), "1.100");
    }

    @Test
    public void aKickoutShowsADialogThatClosesItself() {
        open();
        enterSteering();
        go();
        // Four big right steps push the command far enough for the run to be stopped and the
        // dialog to appear.
        for (int i = 0; i < 4; i++) Ui.click(gui().bigRightCmdBtn());
        Ui.dialog("Closes in:");
        Ui.waitFor("the run stopped", () -> "GO!".equals(gui().goStopBtn().getText()));
        long shown = System.currentTimeMillis();
        Ui.waitFor("the dialog closed", () -> !Ui.dialogShowing());
        // The dialog must have stayed up for more than 1.5 s after the stop was seen before
        // closing itself.
        assertTrue(System.currentTimeMillis() - shown > 1500);
    }

    @Test
    public void theCentreButtonOnTheMenuLeaves() {
        open();
        // On the menu page, the centre button is labelled Exit.
        waitButton(gui().centerBtn(), "Exit");
        Ui.click(gui().centerBtn());
        Ui.waitFor("the page left", () -> host.hasLeft() && !host.frame().isDisplayable());
        assertTrue(host.documents().get(0).toString().endsWith("/index.html"));
    }

    @Test
    public void startWithoutTheNavconOffersRetryAndExit() {
        // Uses the shared start-without-navcon case, waiting for the menu's steering button to be
        // enabled.
        retryThenExit(APPLET, TuningAppletGUI.class, "the menu", () -> gui().menuSteeringBtn().isEnabled());
    }
}
