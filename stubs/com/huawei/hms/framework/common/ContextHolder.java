package com.huawei.hms.framework.common;

import android.content.Context;

/**
 * Stand-in for the network-common SDK's ContextHolder: the application context, set at start.
 */
public class ContextHolder {
    private static volatile Context appContext;

    public static Context getAppContext() {
        return appContext;
    }

    public static void setAppContext(Context context) {
        appContext = context == null ? null : context.getApplicationContext();
    }
}
