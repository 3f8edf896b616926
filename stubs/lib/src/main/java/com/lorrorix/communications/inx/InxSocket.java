// Stand-in: replaces the maker's support library (not shipped with the project). Written from its callers.
package com.lorrorix.communications.inx;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.Socket;

/** One TCP link carrying framed packets; sends never throw, a closed socket sends nothing. */
public class InxSocket {
    private final Socket socket_;
    private final OutputStream out_;
    private final DataInputStream in_;
    private volatile boolean alive_ = true;

    public InxSocket(Socket socket) throws IOException {
        socket_ = socket;
        socket_.setTcpNoDelay(true);
        out_ = socket.getOutputStream();
        in_ = new DataInputStream(socket.getInputStream());
    }

    public synchronized void send(byte[] buf, int off, int len) {
        if (!alive_) return;
        try {
            out_.write(buf, off, len);
            out_.flush();
        } catch (IOException e) {
            close();
        }
    }

    /** Blocks for the next whole frame; null at end of stream or on an error, which kills the socket. */
    public InxInV11 receive() {
        try {
            int len = in_.readUnsignedShort();
            byte[] frame = new byte[len + 2];
            frame[0] = (byte) (len >> 8);
            frame[1] = (byte) len;
            in_.readFully(frame, 2, len);
            return new InxInV11(frame);
        } catch (IOException e) {
            close();
            return null;
        }
    }

    public boolean isAlive() { return alive_; }

    public void close() {
        alive_ = false;
        try {
            socket_.close();
        } catch (IOException e) {
            // already closed
        }
    }
}
