/*
 * Forwards error, info and warning messages to android.util.Log. Each tag is a fixed string from
 * H0b32be7e._se_v1 followed by the caller's prefix.
 */
package com.huawei.updatesdk.log;

import android.util.Log;

import apkmanager.stringen.v1.H0b32be7e;

public class UpdateLogger {

    public static void logError(String prefix, String msg) {
        Log.e((H0b32be7e._se_v1("").intern()) + prefix, msg);
    }

    public static void logInfo(String prefix, String msg) {
        Log.i((H0b32be7e._se_v1("").intern()) + prefix, msg);
    }

    public static void logWarning(String prefix, String msg) {
        Log.w((H0b32be7e._se_v1("").intern()) + prefix, msg);
    }
}
