// Stand-in: part of the navcon device stand-in (see Navcon).
package navcon;

import com.lorrorix.communications.inx.InxOutV11;
import com.lorrorix.communications.inx.InxSocket;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/** One applet's connection: sends frames and runs the protocol's periodic work. */
public class Link {
    private final InxSocket socket_;
    private final InxOutV11 out_ = new InxOutV11();
    private ScheduledExecutorService timer_;

    Link(InxSocket socket) {
        socket_ = socket;
    }

    public InxSocket socket() { return socket_; }

    /** The frame buffer for this link's answers; use it only while holding the link's lock. */
    public InxOutV11 out() { return out_; }

    /** Ends the frame being written in out() and sends it. */
    public void send() {
        socket_.send(out_.txbuf, 0, out_.outEnd());
    }

    /** Runs {@code task} every {@code ms} milliseconds, under the link's lock, until it closes. */
    public synchronized void every(long ms, Runnable task) {
        if (timer_ == null) {
            timer_ = Executors.newSingleThreadScheduledExecutor(r -> {
                Thread t = new Thread(r, "navcon-timer");
                t.setDaemon(true);
                return t;
            });
        }
        timer_.scheduleAtFixedRate(() -> {
            synchronized (Link.this) {
                if (socket_.isAlive()) task.run();
            }
        }, ms, ms, TimeUnit.MILLISECONDS);
    }

    synchronized void close() {
        if (timer_ != null) timer_.shutdownNow();
        socket_.close();
    }
}
