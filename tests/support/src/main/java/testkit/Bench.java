package testkit;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

import com.lorrorix.bighorn.vehicle.config.japi.JAPI_CFG_IN_QUERY_LIST_Event;
import com.lorrorix.bighorn.vehicle.config.japi.JAPI_CFG_IN_UPDATE_CHAR_Event;
import com.lorrorix.bighorn.vehicle.config.japi.JAPI_CFG_IN_UPDATE_CURRENT_CONFIG_Event;
import com.lorrorix.bighorn.vehicle.config.japi.JAPI_CFG_IN_UPDATE_NUMERIC_Event;
import com.lorrorix.communications.NavconCommunicationParameters;
import com.lorrorix.communications.NavconCommunicator;
import com.lorrorix.communications.inx.InxInV11;
import com.lorrorix.communications.inx.InxInput2Event;

import host.AppletHost;
import navcon.Navcon;

/** Starts the navcon stand-in in-process on a free port offset and opens applets against it. */
public final class Bench {
    private static final Random RANDOM = new Random();
    /** Exceptions that escaped any thread since the last {@link #escaped()} reset. */
    private static final List<Throwable> ESCAPED = new CopyOnWriteArrayList<>();

    static {
        Thread.setDefaultUncaughtExceptionHandler((t, e) -> {
            ESCAPED.add(e);
            System.err.println("uncaught in " + t.getName() + ": " + e);
            e.printStackTrace();
        });
    }

    private Bench() {
    }

    private static Map<String, String> pairs(String... nameValues) {
        Map<String, String> m = new LinkedHashMap<>();
        for (String nv : nameValues) {
            int eq = nv.indexOf('=');
            m.put(nv.substring(0, eq), nv.substring(eq + 1));
        }
        return m;
    }

    /** A navcon stand-in with the given {@code name=value} settings, on a free offset above 0. */
    public static Navcon navcon(String... settings) {
        for (int attempt = 0; ; attempt++) {
            int offset = 1000 + RANDOM.nextInt(30000); // the applets read it as a short
            try {
                return Navcon.start(offset, pairs(settings));
            } catch (IOException e) {
                if (attempt > 20) throw new AssertionError(e);
            }
        }
    }

    /** A navcon stand-in on this offset. */
    public static Navcon navcon(int offset, String... settings) {
        try {
            return Navcon.start(offset, pairs(settings));
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    /** Opens the applet against the stand-in at that offset; returns once init() and start() ran. */
    public static AppletHost open(String applet, int portOffset, String... params) {
        try {
            Map<String, String> p = pairs(params);
            p.put("portOffset", "" + portOffset);
            p.putIfAbsent("width", "800");
            p.putIfAbsent("height", "600");
            return AppletHost.open(applet, p);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** Opens the applet on another thread, for a start that shows a dialog. */
    public static CompletableFuture<AppletHost> openLater(String applet, int portOffset, String... params) {
        return CompletableFuture.supplyAsync(() -> open(applet, portOffset, params));
    }

    /** An applet opened after Retry, and the navcon stand-in that was started for it. */
    public static final class Retried {
        public final Navcon navcon;
        public final AppletHost host;

        Retried(Navcon navcon, AppletHost host) {
            this.navcon = navcon;
            this.host = host;
        }
    }

    /**
     * Opens the applet with no navcon: Retry while it is down asks again; the stand-in is started,
     * and Retry then opens the applet.
     */
    public static Retried retryUntilNavcon(String applet) {
        Navcon probe = navcon();
        int offset = probe.portOffset();
        probe.close();
        CompletableFuture<AppletHost> opening = openLater(applet, offset);
        Ui.answer("Cannot connect", "Retry");
        Ui.dialog("Cannot connect"); // still down: asked again
        Navcon navcon = navcon(offset);
        Ui.answer("Cannot connect", "Retry");
        try {
            return new Retried(navcon, opening.get(Ui.TIMEOUT_MS, TimeUnit.MILLISECONDS));
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** Opens the applet with no navcon at that offset, answers Exit; the page is left with no exception. */
    public static AppletHost exitWithoutNavcon(String applet, int offset) {
        int before = ESCAPED.size();
        CompletableFuture<AppletHost> leaving = openLater(applet, offset);
        Ui.answer("Cannot connect", "Exit");
        AppletHost left;
        try {
            left = leaving.get(Ui.TIMEOUT_MS, TimeUnit.MILLISECONDS);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        Ui.waitFor("the page left", () -> left.hasLeft() && !left.frame().isDisplayable());
        Ui.sleep(300);
        if (ESCAPED.size() != before) throw new AssertionError("exception while leaving: " + ESCAPED.get(before));
        return left;
    }

    /**
     * Changes parameters as an applet does, outside a transaction: each pair is "ETN.instance.PARAM"
     * and a Double (a number) or a String (a text). Returns once the navcon has taken them.
     */
    public static void change(Navcon navcon, Object... nameValues) {
        send(navcon, com -> {
            for (int i = 0; i < nameValues.length; i += 2) {
                byte[] name = ((String) nameValues[i]).getBytes();
                if (nameValues[i + 1] instanceof Double) {
                    JAPI_CFG_IN_UPDATE_NUMERIC_Event u = new JAPI_CFG_IN_UPDATE_NUMERIC_Event();
                    u.request().setName(name);
                    u.request().setValue((Double) nameValues[i + 1]);
                    u.serialize(com.inxSocket(), com.outp());
                } else {
                    JAPI_CFG_IN_UPDATE_CHAR_Event u = new JAPI_CFG_IN_UPDATE_CHAR_Event();
                    u.request().setName(name);
                    u.request().setValue(((String) nameValues[i + 1]).getBytes());
                    u.serialize(com.inxSocket(), com.outp());
                }
            }
        });
    }

    /** Makes "Model-VC.Name-VC" the current configuration, as the current-vehicle applet does. */
    public static void makeCurrent(Navcon navcon, String configuration) {
        send(navcon, com -> {
            JAPI_CFG_IN_UPDATE_CURRENT_CONFIG_Event u = new JAPI_CFG_IN_UPDATE_CURRENT_CONFIG_Event();
            u.request().setName(configuration.getBytes());
            u.serialize(com.inxSocket(), com.outp());
        });
    }

    /** Sends requests on a connection of the database's own, and waits until they were taken. */
    private static void send(Navcon navcon, java.util.function.Consumer<NavconCommunicator> requests) {
        try {
            java.util.concurrent.BlockingQueue<InxInV11> answers = new java.util.concurrent.LinkedBlockingQueue<>();
            NavconCommunicator com = new NavconCommunicator(new InxInput2Event() {
                @Override
                public void handleGoodData(InxInV11 in) {
                    answers.add(in);
                }
            }, new NavconCommunicationParameters("127.0.0.1", Navcon.CONFIG_DB_PORT, navcon.portOffset()));
            requests.accept(com);
            // answered in request order: once this is answered, the requests were taken
            JAPI_CFG_IN_QUERY_LIST_Event list = new JAPI_CFG_IN_QUERY_LIST_Event();
            list.request().setEntityName("VcConfig".getBytes());
            list.serialize(com.inxSocket(), com.outp());
            if (answers.poll(Ui.TIMEOUT_MS, TimeUnit.MILLISECONDS) == null) throw new AssertionError("no answer from the navcon");
            com.inxSocket().close();
        } catch (java.io.IOException | InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    public static List<Throwable> escaped() {
        return ESCAPED;
    }

    /**
     * Leaves the page and waits until the window is gone, closing the dialogs that a failed test
     * may have left open in the applet's way.
     */
    public static void leave(AppletHost host) {
        Thread leaving = new Thread(host::leave, "test-leave");
        leaving.setDaemon(true);
        leaving.start();
        long end = System.currentTimeMillis() + Ui.TIMEOUT_MS;
        while (leaving.isAlive() && System.currentTimeMillis() < end) {
            Ui.sleep(200);
            if (leaving.isAlive()) Ui.closeDialogs();
        }
        Ui.waitFor("the applet's window to close", () -> !host.frame().isDisplayable());
    }
}
