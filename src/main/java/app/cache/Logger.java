/*
 * Thin wrapper over android.util.Log that puts a fixed hidden prefix before each tag. Debug
 * messages are dropped, and the other levels go straight to Log.
 */
package app.cache;

import android.util.Log;

import apkmanager.stringen.v1.H0b32be7e;

public abstract class Logger {
    // Debug output is disabled.
    public static void debug(String tag, String msg) {
    }

    public static void info(String tag, String msg) {
        tag = prefixTag(tag);
        Log.i(tag, msg);
    }

    public static void warning(String tag, String msg) {
        tag = prefixTag(tag);
        Log.w(tag, msg);
    }

    public static void error(String tag, String msg) {
        tag = prefixTag(tag);
        Log.e(tag, msg);
    }

    public static void errorWithCause(String tag, String msg, Throwable e) {
        tag = prefixTag(tag);
        Log.e(tag, msg, e);
    }

    /**
     * Runs for every logged message, so the prefix is fetched, interned and concatenated each
     * time.
     */
    private static String prefixTag(String tag) {
        return H0b32be7e._se_v1("").intern() + tag;
    }
}
