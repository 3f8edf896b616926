// Stand-in: replaces the maker's support library (not shipped with the project). Written from its callers.
package com.lorrorix.communications;

/** Where the navcon listens: host and TCP port (port + portOffset). */
public class NavconCommunicationParameters {
    private final String ip_;
    private final int port_;

    public NavconCommunicationParameters(String ip, int port, int portOffset) {
        ip_ = ip;
        port_ = port + portOffset;
    }

    public String ip() { return ip_; }
    public int port() { return port_; }
}
