package logging;

import android.util.Log;

/** The app's log: one instance, reached as {@code INSTANCE}, {@code instance} or {@code logger}; writes logcat lines. */
public final class AppLog {
    public static final AppLog INSTANCE = new AppLog();
    public static final AppLog instance = INSTANCE;
    public static final AppLog logger = INSTANCE;

    private AppLog() {
    }

    public void info(String tag, String msg) {
        Log.i(tag, msg);
    }

    public void warn(String tag, String msg) {
        Log.w(tag, msg);
    }

    public void logWarning(String tag, String msg) {
        Log.w(tag, msg);
    }

    public void logError(String tag, String msg) {
        Log.e(tag, msg);
    }

    public void error(String tag, String msg, Throwable e) {
        Log.e(tag, msg, e);
    }

    public void logException(String tag, String msg, Throwable e) {
        Log.e(tag, msg, e);
    }
}
