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

    public String getString(String str) {
        return this.store.getString(StringDecryptor._se_v1("").intern() + str, "");
    }

    public void putLong(long j) {
        this.store.putLong(StringDecryptor._se_v1("").intern(), j);
    }

    public void putPrefixedLong(String str, long j) {
        this.store.putLong(StringDecryptor._se_v1("").intern() + str, j);
    }

    public void putString(String str, String str2) {
        if (!TextUtils.isEmpty(str)) {
            this.store.putString(str, str2);
        }
    }

    public long getLong() {
        return this.store.getLong(StringDecryptor._se_v1("").intern(), 0);
    }

    public long getPrefixedLong(String str) {
        return this.store.getLong(StringDecryptor._se_v1("").intern() + str, 0);
    }

    public void putPrefixedString(String str, String str2) {
        this.store.putString(StringDecryptor._se_v1("").intern() + str, str2);
    }

    public String getStringOrEmpty(String str) {
        if (TextUtils.isEmpty(str)) {
            return "";
        }
        return this.store.getString(str, "");
    }

    public void clearLegacyKeys() {
        if (!this.cleanupDone) {
            remove(StringDecryptor._se_v1("").intern());
            remove(StringDecryptor._se_v1("").intern());
            remove(StringDecryptor._se_v1("").intern());
            this.cleanupDone = true;
        }
    }

    public void remove(String str) {
        this.store.remove(str);
    }

    public void setToken(String str) {
        this.token = str;
    }
}
