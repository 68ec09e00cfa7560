package app.util4;

import java.util.concurrent.ConcurrentHashMap;

/** The open chat sessions of the signed-in user, by channel id; cleared when the session ends. */
public final class ChatSessionManager {
    private static final ChatSessionManager INSTANCE = new ChatSessionManager();
    private final ConcurrentHashMap<String, Object> sessions = new ConcurrentHashMap<>();

    private ChatSessionManager() {
    }

    public static ChatSessionManager getInstance() {
        return INSTANCE;
    }

    public void clear() {
        sessions.clear();
    }
}
