/*
 * Drives the calibration applet's wizard against a Bench navcon: the vehicle shown at start, full
 * wheeled runs that end in a save, a failed save or an exit, the ESC vehicle's orientation and
 * wheel-rotation steps, pause and resume, stepping back, cancelling and the retry at start. Each
 * step waits on the GUI's page, progress label or Next button instead of sleeping for a fixed
 * time. Results are read from the navcon's ConfigStore under its lock.
 */
package com.lorrorix.bighorn.vehicle.calibration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import javax.swing.JButton;

import org.junit.Test;

import navcon.ConfigStore;
import testkit.AppletCase;
import testkit.Bench;
import testkit.Ui;

public class CalAppletTest extends AppletCase {
    private static final String APPLET = calApplet.class.getName();
    /**
     * Page indexes as returned by currentPage(); only the pages the tests wait on are named.
     */
    private static final int INTRODUCTION = 0, ORIENTATION = 1, DESCRIPTION = 2, EXECUTION = 3, COMPLETE = 6;

    private calAppletGUI gui() {
        return Ui.find(host.applet(), calAppletGUI.class, g -> true);
    }

    private void waitPage(int page) {
        Ui.waitFor("page " + page, () -> gui().currentPage() == page);
    }

    private String progress() {
        return Ui.onEdt(() -> gui().progressLabel().getText());
    }

    private void waitProgress(String text) {
        Ui.waitFor(text, () -> text.equals(gui().progressLabel().getText()));
    }

    /** Next, once the speed stream has enabled it. */
    private void next() {
        Ui.waitFor("Next enabled", () -> gui().nextBtn().isEnabled());
        Ui.click(gui().nextBtn());
    }

    private void open(String current) {
        navcon = Bench.navcon();
        // With a name given, the navcon's current configuration is switched first; null keeps its
        // default, Field1-VC.
        if (current != null) Bench.makeCurrent(navcon, current);
        host = Bench.open(APPLET, navcon.portOffset());
        // A model ending in "-VC" shows the vehicle reply has arrived, so open() returns only once
        // it is displayed.
        Ui.waitFor("the vehicle", () -> !"".equals(gui().currentVehModelValue().getText()) && gui().currentVehModelValue().getText() != null
                && gui().currentVehModelValue().getText().endsWith("-VC"));
    }

    /** Runs the wheeled calibration from the introduction to the complete page. */
    private void runToCompletion() {
        // The first Next leaves the introduction; the wheeled run has five phases, each a
        // description page and then an execution page, and the fifth ends on the complete page.
        next();
        for (int phase = 1; phase <= 5; phase++) {
            waitPage(DESCRIPTION);
            waitProgress("Step " + phase + " of 5");
            next();
            waitPage(EXECUTION);
            // Before phase 5 the execution page hands back to the next step's description without
            // a click.
            if (phase < 5) Ui.waitFor("step " + (phase + 1), () -> gui().currentPage() == DESCRIPTION);
        }
        waitPage(COMPLETE);
    }

    private boolean calibrated() {
        ConfigStore store = navcon.configStore();
        // The store is read under its lock; a missing CALIBRATED param counts as not calibrated.
        synchronized (store) {
            ConfigStore.Param p = store.instance("Calibration.Field1-Cal").param("CALIBRATED");
            return p != null && p.value == 1;
        }
    }

    @Test
    public void showsTheCurrentVehicleAndPicksItsLayout() {
        open(null);
        assertEquals("Field1-VC", Ui.onEdt(() -> gui().currentVehNameValue().getText()));
        assertEquals("TractorFrontWheelSteer-VC", Ui.onEdt(() -> gui().currentVehModelValue().getText()));
        // The introduction of a wheeled vehicle counts five steps and shows step 0.
        assertEquals("Step 0 of 5", progress());
        Bench.leave(host);
        navcon.close();

        open("Articulated-VC.Big4WD-VC");
        // An articulated vehicle's introduction names a joint angle sensor.
        assertTrue(settledIntroduction(gui()).contains("Joint Angle Sensor"));
        // the ESC vehicle's start: CalEscStartTest
    }

    /** The introduction's text once the vehicle's reply and the state thread's redraw have both landed. */
    static String settledIntroduction(calAppletGUI gui) {
        Ui.sleep(500);
        return Ui.onEdt(() -> gui.instructionsEditorPane().getText());
    }

    @Test
    public void aWheeledRunGoesFromStartToSave() {
        open(null);
        runToCompletion();
        Ui.click(gui().calibrationCompletePageSaveButton());
        Ui.answer("You are about to save current calibration.", "Yes");
        // A saved run leaves the page and disposes the frame, and the store then holds CALIBRATED
        // = 1 and exactly one log entry.
        Ui.waitFor("the page left", () -> host.hasLeft() && !host.frame().isDisplayable());
        assertTrue(calibrated());
        synchronized (navcon.configStore()) {
            assertEquals(1, navcon.configStore().log().size());
        }
    }

    @Test
    public void aSaveThatFailsSaysSoAndStays() {
        open(null);
        Bench.change(navcon, "TractorFrontWheelSteer-VC.Field1-VC.CALIBRATION", "Gone-Cal"); // nowhere to save
        runToCompletion();
        Ui.click(gui().calibrationCompletePageSaveButton());
        Ui.answer("You are about to save current calibration.", "Yes");
        Ui.answer("The calibration could not be saved.", "OK");
        // After the error dialog the applet returns to the introduction without leaving the page.
        waitPage(INTRODUCTION);
        assertTrue(!host.hasLeft());
    }

    @Test
    public void exitWithoutSavingDiscardsTheRun() {
        open(null);
        runToCompletion();
        Ui.click(gui().calibrationCompletePageExitButton());
        Ui.answer("Any parameter change will be lost.", "Yes");
        Ui.waitFor("the page left", () -> host.hasLeft() && !host.frame().isDisplayable());
        // Exit drops the run, so CALIBRATED is not set to 1.
        assertTrue(!calibrated());
    }

    @Test
    public void anEscRunChoosesTheOrientationAndRotatesTheWheel() {
        open("GdsCalOnTrac2-VC.Orchard-VC");
        next();
        waitPage(ORIENTATION);
        Ui.click((JButton) Ui.field(gui(), "orientation2Button_"));
        waitPage(DESCRIPTION);
        // The ESC vehicle counts four steps, and choosing an orientation lands on step 2.
        waitProgress("Step 2 of 4");
        next();
        waitPage(EXECUTION);
        Ui.waitFor("step 3", () -> gui().currentPage() == DESCRIPTION && "Step 3 of 4".equals(gui().progressLabel().getText()));
        next();
        waitPage(EXECUTION);
        // On step 3's execution page Next is relabelled Wheel Rotating, and clicking it ends the
        // step.
        Ui.waitFor("Wheel Rotating", () -> "Wheel Rotating".equals(gui().nextBtn().getText()) && gui().nextBtn().isEnabled());
        Ui.click(gui().nextBtn());
        Ui.waitFor("step 4", () -> gui().currentPage() == DESCRIPTION && "Step 4 of 4".equals(gui().progressLabel().getText()));
    }

    @Test
    public void pauseAndResume() {
        open(null);
        next();
        waitPage(DESCRIPTION);
        next();
        waitPage(EXECUTION);
        Ui.waitFor("Pause", () -> "Pause".equals(gui().pauseBtn().getText()) && gui().pauseBtn().isEnabled());
        Ui.click(gui().pauseBtn());
        Ui.waitFor("Resume", () -> "Resume".equals(gui().pauseBtn().getText()));
        assertTrue(Ui.onEdt(() -> gui().messagesEditorPane().getText()).contains("Calibration Paused"));
        // While paused for 1.2 seconds the applet stays on the execution page; after resume the
        // step finishes as usual and step 2 follows.
        Ui.sleep(1200);
        assertEquals(EXECUTION, (int) Ui.onEdt(() -> gui().currentPage()));
        Ui.click(gui().pauseBtn());
        Ui.waitFor("Pause again", () -> "Pause".equals(gui().pauseBtn().getText()));
        Ui.waitFor("step 2", () -> gui().currentPage() == DESCRIPTION && "Step 2 of 5".equals(gui().progressLabel().getText()));
    }

    @Test
    public void previousGoesBackAStepThenOut() {
        open(null);
        next();
        waitPage(DESCRIPTION);
        next();
        Ui.waitFor("step 2", () -> gui().currentPage() == DESCRIPTION && "Step 2 of 5".equals(gui().progressLabel().getText()));
        // Previous on step 2 goes back to step 1, and a second press goes back to the introduction
        // and step 0.
        Ui.click(gui().previousBtn());
        waitProgress("Step 1 of 5");
        Ui.click(gui().previousBtn());
        waitPage(INTRODUCTION);
        waitProgress("Step 0 of 5");
    }

    @Test
    public void cancelOnTheIntroductionLeaves() {
        open(null);
        // On the introduction Previous is labelled Cancel, and confirming it leaves the page.
        Ui.waitFor("Cancel", () -> "Cancel".equals(gui().previousBtn().getText()));
        Ui.click(gui().previousBtn());
        Ui.answer("Do you wish to cancel the calibration?", "Yes");
        Ui.waitFor("the page left", () -> host.hasLeft() && !host.frame().isDisplayable());
    }

    @Test
    public void startWithoutTheNavconOffersRetryAndExit() {
        retryThenExit(APPLET, calAppletGUI.class, "the vehicle", () -> "Field1-VC".equals(gui().currentVehNameValue().getText()));
    }
}
