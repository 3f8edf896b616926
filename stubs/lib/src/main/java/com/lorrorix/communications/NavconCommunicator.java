// Stand-in: replaces the maker's support library (not shipped with the project). Written from its callers.
package com.lorrorix.communications;

import com.lorrorix.communications.inx.InxInV11;
import com.lorrorix.communications.inx.InxInput2Event;
import com.lorrorix.communications.inx.InxOutV11;
import com.lorrorix.communications.inx.InxSocket;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;

/**
 * Connects to the navcon at once and hands each framed packet that arrives to the handler, on a
 * daemon reader thread.
 */
public class NavconCommunicator {
    private static final int CONNECT_TIMEOUT_MS = 3000;

    private final InxSocket socket_;
    private final ThreadLocal<InxOutV11> outp_ = ThreadLocal.withInitial(InxOutV11::new);

    public NavconCommunicator(InxInput2Event handler, NavconCommunicationParameters p) throws IOException {
        Socket s = new Socket();
        try {
            s.connect(new InetSocketAddress(p.ip(), p.port()), CONNECT_TIMEOUT_MS);
        } catch (IOException e) {
            s.close();
            throw new IOException("Cannot connect to the navcon at " + p.ip() + ":" + p.port() + " (" + e.getMessage() + ")", e);
        }
        socket_ = new InxSocket(s);
        Thread reader = new Thread(() -> read(handler), "navcon-reader-" + p.port());
        reader.setDaemon(true);
        reader.start();
    }

    private void read(InxInput2Event handler) {
        InxInV11 in;
        while ((in = socket_.receive()) != null) {
            try {
                handler.handleGoodData(in);
            } catch (RuntimeException e) {
                System.err.println("Error handling a navcon packet: " + e);
                e.printStackTrace();
            }
        }
    }

    public InxSocket inxSocket() { return socket_; }

    /** The output buffer of the calling thread. */
    public InxOutV11 outp() { return outp_.get(); }
}
