/*
 * Keeps one shared SharedPreferences instance, opened from device-protected storage, and routes
 * the string getter and setter through it.
 */
package app.cache;

import android.content.Context;
import android.content.SharedPreferences;

import apkmanager.stringen.v1.H0b32be7e;

public abstract class PrefsUtil {

    private static SharedPreferences prefs;

    public static String getString(String key, String value, Context context) {
        return getPrefs(context).getString(key, value);
    }

    /**
     * Synchronized so only one instance is ever created. The Context passed on the first call
     * decides the instance, and later Contexts are ignored.
     */
    public static synchronized SharedPreferences getPrefs(Context context) {
        if (prefs == null) {
            // Device-protected storage can be read before the user unlocks the device. This call
            // needs API level 24 or later.
            context = context.createDeviceProtectedStorageContext();
            prefs = context.getSharedPreferences(H0b32be7e._se_v1("").intern(), Context.MODE_PRIVATE);
        }
        return prefs;
    }

    public static void putString(String key, String value, Context context) {
        SharedPreferences prefs = getPrefs(context);
        // apply() writes in the background and reports no failure to the caller.
        prefs.edit()
                .putString(key, value)
                .apply();
    }
}
