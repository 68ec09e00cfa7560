/*
 * Stand-in for the WuKongIM SDK's connection manager. The IM server is not rebuilt: this only keeps whether the
 * last disconnect was a logout that ended the session.
 */
package com.xinbida.wukongim.manager;

public class ConnectionManager {
    private volatile boolean loggedOut;

    /** Starts connecting to the IM server. */
    public void connection() {
        loggedOut = false;
    }

    /** Drops the connection; a logout also ends the session. */
    public void disconnect(boolean isLogout) {
        loggedOut = isLogout;
    }

    public boolean isLoggedOut() {
        return loggedOut;
    }
}
