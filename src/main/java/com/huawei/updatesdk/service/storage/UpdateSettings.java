/*
 * Holds process-wide settings over one SharedPrefsStore file, created from the application context
 * on the first getInstance call. Some accessors add a fixed prefix to the caller's key, others use
 * one fixed key, and putString and getStringOrEmpty use the key as given, so these groups address
 * different entries. The token is kept in memory only.
 */
package com.huawei.updatesdk.service.storage;

import android.content.Context;
import android.text.TextUtils;

import apkmanager.stringen.v1.StringDecryptor;
import com.huawei.updatesdk.framework.app.context.AppContextHolder;

public final class UpdateSettings {
    private static final Object lock = new Object();
    private boolean cleanupDone = false;
    private SharedPrefsStore store;
    private String token;
    private static UpdateSettings instance;

    private UpdateSettings(Context context) {
        this.store = SharedPrefsStore.open(StringDecryptor._se_v1("").intern(), context);
    }

    public static UpdateSettings getInstance() {
        UpdateSettings updateSettings;
        // The static lock makes concurrent first calls create only one instance and open the store
        // once.
        synchronized (lock) {
            if (instance == null) {
                instance = new UpdateSettings(AppContextHolder.getInstance().getContext());
            }
            updateSettings = instance;
        }
        return updateSettings;
    }

    public String getToken() {
        return this.token;
    }

    public String getString(String key) {
        return this.store.getString(StringDecryptor._se_v1("").intern() + key, "");
    }

    public void putLong(long value) {
        this.store.putLong(StringDecryptor._se_v1("").intern(), value);
    }

    public void putPrefixedLong(String key, long value) {
        this.store.putLong(StringDecryptor._se_v1("").intern() + key, value);
    }

    public void putString(String key, String value) {
        // Empty or null keys are ignored; getStringOrEmpty likewise returns an empty string for
        // them.
        if (!TextUtils.isEmpty(key)) {
            this.store.putString(key, value);
        }
    }

    public long getLong() {
        // Returns 0 when the key was never written or the store could not be opened.
        return this.store.getLong(StringDecryptor._se_v1("").intern(), 0);
    }

    public long getPrefixedLong(String key) {
        return this.store.getLong(StringDecryptor._se_v1("").intern() + key, 0);
    }

    public void putPrefixedString(String key, String value) {
        this.store.putString(StringDecryptor._se_v1("").intern() + key, value);
    }

    public String getStringOrEmpty(String key) {
        if (TextUtils.isEmpty(key)) {
            return "";
        }
        return this.store.getString(key, "");
    }

    public void clearLegacyKeys() {
        // cleanupDone lives only in memory, so repeat calls skip the three removals, but they run
        // again in each new process. Removing a key that is absent does nothing in the store.
        if (!this.cleanupDone) {
            remove(StringDecryptor._se_v1("").intern());
            remove(StringDecryptor._se_v1("").intern());
            remove(StringDecryptor._se_v1("").intern());
            this.cleanupDone = true;
        }
    }

    public void remove(String key) {
        this.store.remove(key);
    }

    public void setToken(String token) {
        this.token = token;
    }
}
