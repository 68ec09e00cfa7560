/* Stand-in for the WuKongIM SDK entry point (an AAR, not served): hands out its connection manager. */
package com.xinbida.wukongim;

import com.xinbida.wukongim.manager.ConnectionManager;

public final class WKIM {
    private static final WKIM INSTANCE = new WKIM();
    private final ConnectionManager connectionManager = new ConnectionManager();

    private WKIM() {
    }

    public static WKIM getInstance() {
        return INSTANCE;
    }

    public ConnectionManager getConnectionManager() {
        return connectionManager;
    }
}
