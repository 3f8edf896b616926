package testkit;

import static org.junit.Assert.assertEquals;

import java.awt.Component;
import java.util.function.BooleanSupplier;

import org.junit.After;

import host.AppletHost;
import navcon.Navcon;

/** A test of an applet opened in the host against the navcon stand-in; both end after each test. */
public abstract class AppletCase {
    protected Navcon navcon;
    protected AppletHost host;

    @After
    public void leaveAndStop() {
        if (host != null) Bench.leave(host);
        if (navcon != null) navcon.close();
    }

    /**
     * The start without the navcon: Retry opens one working applet once the stand-in runs (one
     * GUI of the type, {@code ready} met), then Exit on another start leaves the page without an
     * exception. Returns the host that Exit left.
     */
    protected AppletHost retryThenExit(String applet, Class<? extends Component> gui, String what, BooleanSupplier ready) {
        Bench.Retried retried = Bench.retryUntilNavcon(applet);
        navcon = retried.navcon;
        host = retried.host;
        Ui.waitFor(what, ready);
        assertEquals(1, (int) Ui.onEdt(() -> Ui.all(host.applet(), gui, g -> true).size()));
        navcon.close();
        int offset = navcon.portOffset();
        navcon = null;
        return Bench.exitWithoutNavcon(applet, offset);
    }

    /** Waits until every database session has been ended. */
    protected void waitSessionsEnded() {
        Ui.waitFor("the session ended", () -> {
            synchronized (navcon.configStore()) {
                return navcon.configStore().sessions().isEmpty();
            }
        });
    }
}
