// Stand-in: part of the navcon device stand-in (see Navcon).
package navcon;

import com.lorrorix.bighorn.mfg.test.japi.JAPI_MFGTEST_IN_SN_Event;
import com.lorrorix.bighorn.mfg.test.japi.JAPI_MFGTEST_IN_START_TEST_Event;
import com.lorrorix.bighorn.mfg.test.japi.JAPI_MFGTEST_OUT_RESULT_Event;
import com.lorrorix.bighorn.mfg.test.japi.JAPI_MFGTEST_OUT_SN_Event;
import com.lorrorix.bighorn.mfg.test.japi.JapiMfgTestInEvent;
import com.lorrorix.bighorn.mfg.test.japi.JapiMfgTestOutEvent;
import com.lorrorix.communications.inx.InxInV11;
import com.lorrorix.communications.inx.InxOutV11;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

/**
 * The manufacturing test unit (port 6708): stores the serial number, runs the self test, writes
 * each test's log and serves the logs over HTTP (port 80, or 8080 + the port offset).
 */
public class MfgTestUnit {
    static final double VERSION = 2.5;
    /** The applet counts test time in seconds from this Unix time. */
    static final long TIME_BASE = 935280000L;
    static final String[] ROWS = {"RS422", "CAN", "CF", "USB"};

    private final Navcon navcon_;
    private final Path logDir_;
    private HttpServer http_;
    private byte[] serialNumber_ = new byte[0];

    MfgTestUnit(Navcon navcon) throws IOException {
        navcon_ = navcon;
        String dir = navcon.setting("logDir", null);
        logDir_ = dir != null ? Files.createDirectories(Path.of(dir)) : Files.createTempDirectory("navcon-mfg");
    }

    public synchronized String serialNumber() {
        return new String(serialNumber_, StandardCharsets.ISO_8859_1);
    }

    /** The file name that the device gives a log: each serial number byte as a decimal number. */
    static String logName(byte[] sn) {
        StringBuilder sb = new StringBuilder("sn");
        for (byte b : sn) sb.append(b);
        return sb.append("_mfg_test_result.log").toString();
    }

    /** Serves the logs; without the port (port 80 may need privileges) the rest still works. */
    synchronized void serveLogs() {
        int port = navcon_.portOffset() > 0 ? 8080 + navcon_.portOffset() : 80;
        try {
            http_ = HttpServer.create(new InetSocketAddress(port), 0);
        } catch (IOException e) {
            System.err.println("navcon: cannot serve the test logs on port " + port + ": " + e.getMessage());
            return;
        }
        http_.createContext("/", exchange -> {
            String name = new File(exchange.getRequestURI().getPath()).getName();
            Path file = logDir_.resolve(name);
            byte[] body = Files.isRegularFile(file) ? Files.readAllBytes(file) : null;
            exchange.getResponseHeaders().set("Content-Type", "text/plain");
            exchange.sendResponseHeaders(body == null ? 404 : 200, body == null ? -1 : body.length);
            if (body != null) {
                try (OutputStream o = exchange.getResponseBody()) {
                    o.write(body);
                }
            }
            exchange.close();
        });
        http_.start();
    }

    synchronized void close() {
        if (http_ != null) http_.stop(0);
    }

    Navcon.Protocol connect(Link link) {
        return in -> {
            if (in.protocol_ != 55 || in.pktId_ != -9472) return;
            switch (in.inpS16()) {
                case JapiMfgTestInEvent.JAPI_MFGTEST_IN_SN:
                    serialNumber(link, in);
                    break;
                case JapiMfgTestInEvent.JAPI_MFGTEST_IN_START_TEST:
                    test(link, in);
                    break;
                default:
                    break;
            }
        };
    }

    /** Length 0 asks for the stored number; any other stores it. Both answer with the number. */
    private void serialNumber(Link link, InxInV11 in) {
        JAPI_MFGTEST_IN_SN_Event request = new JAPI_MFGTEST_IN_SN_Event();
        request.deserialize(in);
        int len = in.inpS8();
        byte[] sn = new byte[Math.max(0, len)];
        for (int i = 0; i < sn.length; i++) sn[i] = in.inpS8();
        synchronized (this) {
            if (sn.length > 0) serialNumber_ = sn;
            sn = serialNumber_;
        }
        JAPI_MFGTEST_OUT_SN_Event answer = new JAPI_MFGTEST_OUT_SN_Event();
        answer.setSessionId(request.sessionId());
        InxOutV11 out = link.out();
        answer.outHead(out, JapiMfgTestOutEvent.JAPI_MFGTEST_OUT_SN);
        out.outU8((byte) sn.length);
        for (byte b : sn) out.outS8(b);
        link.send();
    }

    private void test(Link link, InxInV11 in) {
        JAPI_MFGTEST_IN_START_TEST_Event request = new JAPI_MFGTEST_IN_START_TEST_Event();
        request.deserialize(in);
        double appletVersion = in.inpF64();
        int tsec = in.inpS32();
        List<String> failed = Arrays.asList(navcon_.setting("mfgFail", "").toUpperCase().split("\\s*,\\s*"));
        int[] results = new int[ROWS.length];
        for (int i = 0; i < ROWS.length; i++) results[i] = failed.contains(ROWS[i]) ? 1 : 0;
        writeLog(appletVersion, tsec, results);

        JAPI_MFGTEST_OUT_RESULT_Event answer = new JAPI_MFGTEST_OUT_RESULT_Event();
        answer.setSessionId(request.sessionId());
        InxOutV11 out = link.out();
        answer.outHead(out, JapiMfgTestOutEvent.JAPI_MFGTEST_OUT_RESULT);
        out.outF64(VERSION);
        out.outS32(tsec);
        for (int r : results) out.outU8((byte) r);
        link.send();
    }

    private void writeLog(double appletVersion, int tsec, int[] results) {
        byte[] sn;
        synchronized (this) {
            sn = serialNumber_;
        }
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        StringBuilder log = new StringBuilder();
        log.append("S/N: ").append(new String(sn, StandardCharsets.ISO_8859_1)).append('\n');
        log.append("Date: ").append(format.format(new Date((tsec + TIME_BASE) * 1000))).append('\n');
        log.append(String.format("MfgTest version: %.2f%nESC version: %.2f%n", appletVersion, VERSION));
        boolean pass = true;
        for (int i = 0; i < ROWS.length; i++) {
            log.append(ROWS[i]).append(": ").append(results[i] == 0 ? "Pass" : "Fail").append('\n');
            pass &= results[i] == 0;
        }
        log.append("Overall: ").append(pass ? "Pass" : "Fail").append('\n');
        try {
            Files.writeString(logDir_.resolve(logName(sn)), log.toString(), StandardCharsets.ISO_8859_1);
        } catch (IOException e) {
            System.err.println("navcon: cannot write the test log: " + e);
        }
    }
}
