// Stand-in: replaces the maker's support library (not shipped with the project). Written from its callers.
package com.lorrorix.communications.inx;

/** Receives each packet that arrives, on the communicator's reader thread. */
public abstract class InxInput2Event {
    public abstract void handleGoodData(InxInV11 in);
}
