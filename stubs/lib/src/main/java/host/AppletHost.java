// Stand-in: plays the part of the web browser page that embeds an applet (not part of the project).
package host;

import java.applet.Applet;
import java.applet.AppletContext;
import java.applet.AppletStub;
import java.applet.AudioClip;
import java.awt.Image;
import java.awt.Toolkit;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.util.Collections;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.swing.JFrame;
import javax.swing.SwingUtilities;
import javax.swing.WindowConstants;

/**
 * Opens an applet in a window: {@code AppletHost <applet class> [name=value ...]}. The parameters
 * are the applet's; {@code width} and {@code height} size the window and {@code codebase} sets the
 * code and document base (default: the current folder). Showing a document leaves the page: the
 * applet is stopped and destroyed and its window closes.
 */
@SuppressWarnings("deprecation")
public class AppletHost implements AppletStub, AppletContext {
    private final Applet applet_;
    private final Map<String, String> params_;
    private final URL codeBase_;
    private final List<URL> documents_ = new CopyOnWriteArrayList<>();
    private final Map<String, InputStream> streams_ = new LinkedHashMap<>();
    private JFrame frame_;
    private volatile boolean active_;
    private volatile boolean left_;
    private boolean exitOnLeave_;

    public static void main(String[] args) throws Exception {
        if (args.length == 0) {
            System.err.println("usage: AppletHost <applet class> [name=value ...]");
            System.exit(2);
        }
        Map<String, String> params = new LinkedHashMap<>();
        for (int i = 1; i < args.length; i++) {
            int eq = args[i].indexOf('=');
            if (eq < 0) throw new IllegalArgumentException("not name=value: " + args[i]);
            params.put(args[i].substring(0, eq), args[i].substring(eq + 1));
        }
        AppletHost host = new AppletHost(args[0], params);
        host.exitOnLeave_ = true;
        host.open();
    }

    /** Creates the applet, shows its window, then runs init() and start() on the calling thread. */
    public static AppletHost open(String className, Map<String, String> params) throws Exception {
        AppletHost host = new AppletHost(className, params);
        host.open();
        return host;
    }

    private AppletHost(String className, Map<String, String> params) throws Exception {
        params_ = new LinkedHashMap<>(params);
        String base = params_.get("codebase");
        codeBase_ = base != null ? new URL(base) : new File(".").getCanonicalFile().toURI().toURL();
        applet_ = (Applet) Class.forName(className).getDeclaredConstructor().newInstance();
        applet_.setStub(this);
    }

    private void open() throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            frame_ = new JFrame(applet_.getClass().getSimpleName());
            frame_.setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
            frame_.addWindowListener(new WindowAdapter() {
                @Override
                public void windowClosing(WindowEvent e) {
                    leaveLater();
                }
            });
            frame_.add(applet_);
            frame_.setSize(size("width", 800), size("height", 600));
            frame_.setVisible(true);
        });
        active_ = true;
        applet_.init();
        SwingUtilities.invokeAndWait(() -> frame_.validate());
        if (!left_) applet_.start();
    }

    private int size(String name, int def) {
        try {
            return Integer.parseInt(params_.getOrDefault(name, "" + def).trim());
        } catch (NumberFormatException e) {
            return def;
        }
    }

    private void leaveLater() {
        new Thread(this::leave, "applet-host-leave").start();
    }

    /** Leaves the page: stop(), destroy(), window closed. Only the first call acts. */
    public void leave() {
        synchronized (this) {
            if (left_) return;
            left_ = true;
        }
        active_ = false;
        applet_.stop();
        applet_.destroy();
        SwingUtilities.invokeLater(() -> frame_.dispose());
        if (exitOnLeave_) System.exit(0);
    }

    public Applet applet() { return applet_; }
    public JFrame frame() { return frame_; }
    public boolean hasLeft() { return left_; }
    /** The documents that the applet asked to show, in order. */
    public List<URL> documents() { return documents_; }

    // AppletStub

    @Override public boolean isActive() { return active_; }
    /**
     * The document base here is the code base, whereas a browser gives the URL of the page that
     * holds the applet.
     */
    @Override public URL getDocumentBase() { return codeBase_; }
    @Override public URL getCodeBase() { return codeBase_; }
    @Override public String getParameter(String name) { return params_.get(name); }
    @Override public AppletContext getAppletContext() { return this; }
    @Override public void appletResize(int width, int height) { }

    // AppletContext

    @Override public AudioClip getAudioClip(URL url) { return Applet.newAudioClip(url); }
    @Override public Image getImage(URL url) { return Toolkit.getDefaultToolkit().getImage(url); }

    @Override
    public Applet getApplet(String name) {
        // Only this one applet can be found, and only under its "name" parameter; a browser looks
        // up any applet on the page by its name.
        return name != null && name.equals(params_.get("name")) ? applet_ : null;
    }

    @Override public Enumeration<Applet> getApplets() { return Collections.enumeration(List.of(applet_)); }

    @Override
    public void showDocument(URL url) {
        System.out.println("showDocument: " + url);
        documents_.add(url);
        leaveLater();
    }

    @Override
    public void showDocument(URL url, String target) {
        // Every target but "_blank" is taken as leaving the page, named frames included; in a
        // browser a target naming another frame or window loads the document there and leaves the
        // applet's page running.
        if (!"_blank".equals(target)) {
            showDocument(url);
            return;
        }
        System.out.println("showDocument (" + target + "): " + url);
        documents_.add(url);
    }

    @Override public void showStatus(String status) { System.out.println("status: " + status); }
    @Override public void setStream(String key, InputStream stream) { streams_.put(key, stream); }
    @Override public InputStream getStream(String key) { return streams_.get(key); }
    @Override public Iterator<String> getStreamKeys() { return streams_.keySet().iterator(); }

}
