package app.endpoint;

import com.xinbida.wukongim.WKIM;

/** The IM connection: reconnects it after the API host changes. */
public final class ConnectionService {
    private static final ConnectionService INSTANCE = new ConnectionService();

    private ConnectionService() {
    }

    public static ConnectionService getInstance() {
        return INSTANCE;
    }

    public void reconnect() {
        WKIM.getInstance().getConnectionManager().disconnect(false);
        WKIM.getInstance().getConnectionManager().connection();
    }
}
