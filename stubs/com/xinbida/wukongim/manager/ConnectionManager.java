package com.xinbida.wukongim.manager;

/*
 * Stand-in for the WuKongIM SDK's connection manager. The IM server is not rebuilt: this only keeps whether the
 * app asked to be connected, and whether a logout ended it.
 */
public class ConnectionManager {
    public static final int DISCONNECTED = 0;
    public static final int CONNECTING = 1;
    private volatile int status = DISCONNECTED;
    private volatile boolean loggedOut;

    /** Starts connecting to the IM server. */
    public void connection() {
        loggedOut = false;
        status = CONNECTING;
    }

    /** Drops the connection; a logout also ends the session. */
    public void disconnect(boolean isLogout) {
        status = DISCONNECTED;
        loggedOut = isLogout;
    }

    public int getStatus() {
        return status;
    }

    public boolean isLoggedOut() {
        return loggedOut;
    }
}
