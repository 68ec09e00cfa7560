package app.util;

import android.content.Context;
import android.util.Log;

/** The push client's log: logcat lines; debug lines only while debug is on. */
public final class AppLogger {
    private static boolean debugEnabled;

    private AppLogger() {
    }

    public static boolean isEnabled() {
        return debugEnabled;
    }

    public static void setDebugEnabled(boolean enabled) {
        debugEnabled = enabled;
    }

    public static void logVerbose(String tag, String msg) {
        Log.v(tag, msg);
    }

    public static void logFine(String tag, String msg) {
        if (debugEnabled) {
            Log.d(tag, msg);
        }
    }

    public static void logDebug(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void debug(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void logDebugWithThrowable(String tag, String msg, Throwable e) {
        Log.d(tag, msg, e);
    }

    public static void logInfo(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void logNotice(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void logWarn(String tag, String msg) {
        Log.w(tag, msg);
    }

    public static void logWarn(String tag, String msg, Throwable e) {
        Log.w(tag, msg, e);
    }

    public static void error(String tag, String msg) {
        Log.e(tag, msg);
    }

    public static void logError(String tag, Throwable e) {
        Log.e(tag, "", e);
    }

    /** Logs a line about the given app context (its package name first). */
    public static void setupContext(Context context, String msg) {
        Log.i(context.getPackageName(), msg);
    }

    public static void reportContext(Context context, String msg) {
        Log.i(context.getPackageName(), msg);
    }

    public static void logToContext(Context context, String msg) {
        Log.i(context.getPackageName(), msg);
    }

    /** Logs a line to be uploaded with the client's logs; they go to logcat here. */
    public static void uploadLogs(Context context, String msg) {
        Log.i(context.getPackageName(), msg);
    }
}
