package app.state;

import android.content.Context;
import android.content.SharedPreferences;

/** The push client's switches, kept in the app's preferences: push on (default) and debug off (default). */
public final class StateManager {
    private static StateManager instance;
    private final SharedPreferences prefs;

    private StateManager(Context context) {
        this.prefs = context.getSharedPreferences("push_state", Context.MODE_PRIVATE);
    }

    public static synchronized StateManager getInstance(Context context) {
        if (instance == null) {
            instance = new StateManager(context.getApplicationContext());
        }
        return instance;
    }

    public boolean isPushEnabled() {
        return this.prefs.getBoolean("push_enabled", true);
    }

    public boolean isDebugEnabled() {
        return this.prefs.getBoolean("debug_enabled", false);
    }

    /** Back to the defaults. */
    public void reset() {
        this.prefs.edit().clear().apply();
    }
}
