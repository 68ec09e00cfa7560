/*
 * Process-wide singleton that writes values into the private "settings" preferences file of the
 * context held by AppContext. It fetches the preferences on every call, so AppContext must be set
 * up before first use.
 */
package settings;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import app.AppContext;

/** The app's settings in shared preferences. */
public final class SettingsStore {
    private static final SettingsStore INSTANCE = new SettingsStore();

    private SettingsStore() {
    }

    public static SettingsStore getInstance() {
        return INSTANCE;
    }

    private SharedPreferences prefs() {
        return AppContext.getInstance().getContext().getSharedPreferences("settings", Context.MODE_PRIVATE);
    }

    public void put(String key, int value) {
        prefs().edit().putInt(key, value).apply();
    }

    /** Keeps the last crash's stack trace under {@code key}. */
    public void recordCrash(String key, Throwable crash) {
        // commit writes synchronously, where put's apply only queues the write, so the trace is
        // stored before this method returns.
        prefs().edit().putString(key, Log.getStackTraceString(crash)).commit();
    }
}
