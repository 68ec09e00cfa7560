/*
 * Keeps one shared-preferences file holding a boolean flag and a token string, reached through a
 * lazily created singleton. The constructor picks a context through resolveContext and opens the
 * preferences. getPrefs retries the open under a lock if the constructor had no context. Every
 * accessor goes through getPrefs and returns false or the default token when no preferences are
 * available.
 */
package app.push3;

import android.content.Context;
import android.content.SharedPreferences;

import apkmanager.stringen.v1.StringDecoder;

public class PreferenceStore {
    private Context appContext;
    private SharedPreferences prefs;
    private Object lock = new Object();

    /**
     * The holder class defers building the instance until getInstance first touches it, and class
     * initialization runs that construction once.
     */
    private static abstract class InstanceHolder {
        static PreferenceStore instance = new PreferenceStore();
    }

    private PreferenceStore() {
        Context context = app.AppContext.getInstance().getContext();
        // With no global context, appContext and prefs both stay null, so every read returns its
        // default and every write is skipped.
        if (context != null) {
            appContext = resolveContext(context);
        }

        if (appContext != null) {
            prefs = appContext.getSharedPreferences(StringDecoder._se_v1("").intern(),
                    Context.MODE_PRIVATE);
        }
    }

    // Uses device-protected storage when the check allows it, otherwise the application context.
    private Context resolveContext(Context context) {
        boolean deviceSpecific = VendorPropertyChecker.isPropertyMatched();
        PushLogger.logDebug(StringDecoder._se_v1("").intern() + deviceSpecific);
        // Device-protected storage can be read before the user unlocks the device, so only this
        // branch gives the store that property.
        if (deviceSpecific) {
            return context.createDeviceProtectedStorageContext();
        }
        return context.getApplicationContext();
    }

    public static PreferenceStore getInstance() {
        return InstanceHolder.instance;
    }

    // Opens the preferences lazily if the constructor could not.
    private SharedPreferences getPrefs() {
        if (prefs != null) {
            return prefs;
        }
        // The unlocked check returns quickly once prefs is set; the check repeated inside the lock
        // keeps two threads from both opening the file.
        synchronized (lock) {
            if (prefs == null && appContext != null) {
                prefs = appContext.getSharedPreferences(StringDecoder._se_v1("").intern(),
                        Context.MODE_PRIVATE);
            }
            return prefs;
        }
    }

    public void setFlag(boolean flag) {
        SharedPreferences p = getPrefs();
        if (p != null) {
            // commit writes synchronously and blocks the caller until the write finishes; its
            // boolean result is ignored here.
            p.edit().putBoolean(StringDecoder._se_v1("").intern(), flag).commit();
        }
    }

    public boolean getFlag() {
        SharedPreferences p = getPrefs();
        if (p != null) {
            return p.getBoolean(StringDecoder._se_v1("").intern(), false);
        }
        return false;
    }

    public void setToken(String token) {
        SharedPreferences p = getPrefs();
        if (p != null) {
            p.edit().putString(StringDecoder._se_v1("").intern(), token).commit();
        }
    }

    public String getToken() {
        SharedPreferences p = getPrefs();
        // The same default is returned when no preferences exist and when the key is absent.
        String defaultToken = StringDecoder._se_v1("").intern();
        if (p != null) {
            return p.getString(StringDecoder._se_v1("").intern(), defaultToken);
        }
        return defaultToken;
    }
}
