package app.util;

import android.os.Looper;
import android.util.Log;

import apkmanager.stringen.v1.StringDecoder;

public abstract class MainThreadLog {

    // Logs a warning with the caller's stack trace when called on the main thread.
    public static void warnOnMainThread(String message) {
        if ((AppLogger.isEnabled()) && (Looper.myLooper() == Looper.getMainLooper())) {
            String text = StringDecoder._se_v1("").intern() + message + StringDecoder._se_v1("").intern();
            Throwable stackTrace = new Throwable();
            Log.w(StringDecoder._se_v1("").intern(), text, stackTrace);
        }
    }
}
