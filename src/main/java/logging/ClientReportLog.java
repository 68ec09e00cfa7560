/*
 * Static logcat helpers that all write under the tag PushClientReport. Several names share a
 * priority: info, logInfo and logNotice log at info; logMessage logs at debug; warn and logWarning
 * log at warn. error, logError, log and logException log at error, and the last two pass an empty
 * message plus the throwable.
 */
package logging;

import android.util.Log;

/** The push client-report logger: logcat lines under one tag. */
public final class ClientReportLog {
    private static final String TAG = "PushClientReport";

    private ClientReportLog() {
    }

    public static void info(String msg) {
        Log.i(TAG, msg);
    }

    public static void logInfo(String msg) {
        Log.i(TAG, msg);
    }

    public static void logMessage(String msg) {
        Log.d(TAG, msg);
    }

    public static void logNotice(String msg) {
        Log.i(TAG, msg);
    }

    public static void warn(String msg) {
        Log.w(TAG, msg);
    }

    public static void logWarning(String msg) {
        Log.w(TAG, msg);
    }

    public static void error(String msg) {
        Log.e(TAG, msg);
    }

    public static void logError(String msg, Throwable e) {
        Log.e(TAG, msg, e);
    }

    public static void log(Throwable e) {
        Log.e(TAG, "", e);
    }

    public static void logException(Throwable e) {
        Log.e(TAG, "", e);
    }
}
