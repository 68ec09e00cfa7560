package com.huawei.updatesdk.framework.app.context;

import android.content.Context;

/**
 * Stand-in for the update SDK's application-context holder (imported under several package names, all pointed
 * here). The Application sets the context at start.
 */
public final class AppContextHolder {
    private static final AppContextHolder INSTANCE = new AppContextHolder();

    private Context context;

    private AppContextHolder() {
    }

    public static AppContextHolder getInstance() {
        return INSTANCE;
    }

    public void setContext(Context context) {
        this.context = context.getApplicationContext();
    }

    public Context getContext() {
        return this.context;
    }

    /** The app's cache directory path, or null before the context is set. */
    public String getCacheDirectory() {
        return this.context == null ? null : this.context.getCacheDir().getAbsolutePath();
    }
}
