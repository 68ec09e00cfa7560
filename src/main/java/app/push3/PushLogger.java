/*
 * Gates debug and error logging behind global static flags and prepends logPrefix and logSuffix to
 * every message.
 */
package app.push3;

import android.util.Log;

import apkmanager.stringen.v1.StringDecoder;

public abstract class PushLogger {
    private static boolean debugEnabled = true;
    private static boolean errorEnabled = true;
    private static String logPrefix = "";
    private static String logSuffix = "";
    /**
     * Master switch; it and the level flag must both be true for a message to be written.
     */
    private static boolean loggingEnabled = true;
    private static boolean traceEnabled = true;
    private static boolean verboseEnabled;
    private static boolean warnEnabled;

    public static void logDebug(String str) {
        if (debugEnabled && loggingEnabled) {
            Log.d(StringDecoder._se_v1("").intern(), logPrefix + logSuffix + str);
        }
    }

    public static void logError(String str) {
        if (errorEnabled && loggingEnabled) {
            Log.e(StringDecoder._se_v1("").intern(), logPrefix + logSuffix + str);
        }
    }

    /**
     * Same gate as logError, but the caller chooses the tag.
     */
    public static void logErrorWithTag(String tag, String message) {
        if (errorEnabled && loggingEnabled) {
            Log.e(tag, logPrefix + logSuffix + message);
        }
    }

    /**
     * Sets the master flag and every level flag together, so debug and error output both follow
     * it.
     */
    public static void setLoggingEnabled(boolean enabled) {
        loggingEnabled = enabled;
        warnEnabled = enabled;
        debugEnabled = enabled;
        verboseEnabled = enabled;
        traceEnabled = enabled;
        errorEnabled = enabled;
    }
}
