package testkit;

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
}
