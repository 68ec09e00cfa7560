package com.chat.base.config;

import android.content.Context;
import android.content.SharedPreferences;

import app.AppContext;

/** The chat module's key-value settings, in the app's shared preferences. */
public final class WKSharedPreferencesUtil {
    private static final String FILE = "wk_settings";
    private static final WKSharedPreferencesUtil INSTANCE = new WKSharedPreferencesUtil();

    private WKSharedPreferencesUtil() {
    }

    public static WKSharedPreferencesUtil getInstance() {
        return INSTANCE;
    }

    private SharedPreferences prefs() {
        return AppContext.getInstance().getContext().getSharedPreferences(FILE, Context.MODE_PRIVATE);
    }

    /** The value under the key, or "" when none is saved. */
    public String getString(String key) {
        return prefs().getString(key, "");
    }

    public void putString(String key, String value) {
        prefs().edit().putString(key, value).apply();
    }

    public void remove(String key) {
        prefs().edit().remove(key).apply();
    }
}
