// Stand-in: plays the navcon device for the applets (the device itself is not part of the project).
package navcon;

import com.lorrorix.communications.inx.InxInV11;
import com.lorrorix.communications.inx.InxSocket;

import java.io.IOException;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

/**
 * The navcon stand-in: {@code Navcon [portOffset=N] [setting=value ...]}. It listens on each
 * navcon port plus the offset and answers every applet on the connection its request came from,
 * in request order. Settings: {@code mfgFail} (comma-separated RS422, CAN, CF, USB: manufacturing
 * test rows that fail), {@code logDir} (where test logs are written).
 */
public class Navcon {
    public static final int CONFIG_DB_PORT = 6701;
    public static final int CALIBRATION_PORT = 6702;
    public static final int SIM_PORT = 6704;
    public static final int TUNING_PORT = 6705;
    public static final int MFG_TEST_PORT = 6708;
    public static final int TUNE_PORT = 6710;

    /** What answers one applet's connection. */
    public interface Protocol {
        void handle(InxInV11 in);

        default void closed() {
        }
    }

    private final int portOffset_;
    private final Map<String, String> settings_;
    private final List<ServerSocket> servers_ = new ArrayList<>();
    private final List<Link> links_ = new ArrayList<>();
    private final MfgTestUnit mfgTest_;
    private final ConfigStore configStore_ = new ConfigStore();

    public static void main(String[] args) throws IOException {
        Map<String, String> settings = new LinkedHashMap<>();
        for (String a : args) {
            int eq = a.indexOf('=');
            if (eq < 0) throw new IllegalArgumentException("not setting=value: " + a);
            settings.put(a.substring(0, eq), a.substring(eq + 1));
        }
        Navcon navcon = start(Integer.parseInt(settings.getOrDefault("portOffset", "0")), settings);
        System.out.println("navcon stand-in listening, port offset " + navcon.portOffset_);
    }

    /** Listens on every navcon port plus the offset; throws when one of them is taken. */
    public static Navcon start(int portOffset, Map<String, String> settings) throws IOException {
        Navcon navcon = new Navcon(portOffset, settings);
        try {
            navcon.listen(MFG_TEST_PORT, navcon.mfgTest_::connect);
            navcon.mfgTest_.serveLogs();
            navcon.listen(CONFIG_DB_PORT, link -> new ConfigDb(navcon.configStore_, link));
            navcon.listen(CALIBRATION_PORT, link -> new CalUnit(navcon.configStore_, link));
            navcon.listen(SIM_PORT, SimUnit::new);
            navcon.listen(TUNING_PORT, TuningUnit::new);
            navcon.listen(TUNE_PORT, TuneUnit::new);
        } catch (IOException e) {
            navcon.close();
            throw e;
        }
        return navcon;
    }

    private Navcon(int portOffset, Map<String, String> settings) throws IOException {
        portOffset_ = portOffset;
        settings_ = new LinkedHashMap<>(settings);
        mfgTest_ = new MfgTestUnit(this);
    }

    public int portOffset() { return portOffset_; }

    public String setting(String name, String def) { return settings_.getOrDefault(name, def); }

    public MfgTestUnit mfgTest() { return mfgTest_; }

    /** The configuration database; lock it while using it. */
    public ConfigStore configStore() { return configStore_; }

    private void listen(int port, Function<Link, Protocol> protocol) throws IOException {
        ServerSocket server = new ServerSocket(port + portOffset_);
        synchronized (servers_) {
            servers_.add(server);
        }
        Thread accept = new Thread(() -> {
            while (!server.isClosed()) {
                try {
                    Socket s = server.accept();
                    serve(new Link(new InxSocket(s)), protocol);
                } catch (IOException e) {
                    // closed, or one failed accept
                }
            }
        }, "navcon-accept-" + port);
        accept.setDaemon(false);
        accept.start();
    }

    private void serve(Link link, Function<Link, Protocol> factory) {
        synchronized (links_) {
            links_.add(link);
        }
        Thread reader = new Thread(() -> {
            Protocol protocol = factory.apply(link);
            InxInV11 in;
            while ((in = link.socket().receive()) != null) {
                synchronized (link) {
                    try {
                        protocol.handle(in);
                    } catch (RuntimeException e) {
                        System.err.println("navcon: error answering a packet: " + e);
                        e.printStackTrace();
                    }
                }
            }
            synchronized (link) {
                protocol.closed();
            }
            link.close();
        }, "navcon-link");
        reader.setDaemon(true);
        reader.start();
    }

    /** Stops listening and drops every connection. */
    public void close() {
        synchronized (servers_) {
            for (ServerSocket s : servers_) {
                try {
                    s.close();
                } catch (IOException e) {
                    // already closed
                }
            }
        }
        synchronized (links_) {
            for (Link l : links_) l.close();
        }
        mfgTest_.close();
    }
}
