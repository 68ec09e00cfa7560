/*
 * Answers flag lookups from a SharedPreferences object that PreferencesProvider builds from the
 * Context unwrapped in init. Until prefs is set, each getter returns the caller's default. That
 * covers calls made before init and calls after an init whose argument was not a Context. No
 * getter reads the source argument.
 */
package app.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import ipc.ServiceStub;
import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.dynamic.ObjectWrapper;

/** Serves flag values from the flag preferences; until init() every flag reads as its default. */
public final class FlagProvider extends ServiceStub {
    private SharedPreferences prefs;

    @Override
    public void init(IObjectWrapper context) {
        Object target = ObjectWrapper.unwrap(context);
        if (target instanceof Context) {
            // If the unwrapped object is not a Context, prefs stays null and every getter keeps
            // returning its default.
            prefs = (SharedPreferences) new PreferencesProvider((Context) target).call();
        }
    }

    @Override
    public boolean getBooleanFlagValue(String name, boolean defaultValue, int source) {
        return prefs == null ? defaultValue : prefs.getBoolean(name, defaultValue);
    }

    @Override
    public int getIntFlagValue(String name, int defaultValue, int source) {
        return prefs == null ? defaultValue : prefs.getInt(name, defaultValue);
    }

    @Override
    public long getLongFlagValue(String name, long defaultValue, int source) {
        return prefs == null ? defaultValue : prefs.getLong(name, defaultValue);
    }

    @Override
    public String getStringFlagValue(String name, String defaultValue, int source) {
        return prefs == null ? defaultValue : prefs.getString(name, defaultValue);
    }
}
