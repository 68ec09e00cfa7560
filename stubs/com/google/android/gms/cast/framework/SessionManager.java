// Stand-in for the Cast framework SessionManager: ends the current cast session and tells its listeners.
package com.google.android.gms.cast.framework;

import java.util.ArrayList;
import java.util.List;

public class SessionManager {
    /** Told when the session ends. */
    public interface Listener {
        void onSessionEnded(boolean stopCasting);
    }

    private final List<Listener> listeners = new ArrayList<>();

    public void addListener(Listener listener) {
        listeners.add(listener);
    }

    /** Ends the current session; with stopCasting the receiver app stops too. */
    public void endCurrentSession(boolean stopCasting) {
        for (Listener listener : new ArrayList<>(listeners)) {
            listener.onSessionEnded(stopCasting);
        }
    }
}
