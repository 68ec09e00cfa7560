// Stand-in for the Cast SDK logger: formats messages into logcat under its tag.
package com.google.android.gms.cast.internal;

import android.util.Log;

public class Logger {
    private final String tag;

    public Logger(String tag) {
        this.tag = tag;
    }

    private static String format(String message, Object... args) {
        return args == null || args.length == 0 ? message : String.format(message, args);
    }

    /** Debug. */
    public void d(String message, Object... args) {
        Log.d(tag, format(message, args));
    }

    /** Debug with a throwable. */
    public void d(Throwable t, String message, Object... args) {
        Log.d(tag, format(message, args), t);
    }

    /** Error. */
    public void e(String message, Object... args) {
        Log.e(tag, format(message, args));
    }

    /** Warning with a throwable. */
    public void w(Throwable t, String message, Object... args) {
        Log.w(tag, format(message, args), t);
    }

    /** Info. */
    public void i(String message, Object... args) {
        Log.i(tag, format(message, args));
    }

    /** Warning. */
    public void w(String message, Object... args) {
        Log.w(tag, format(message, args));
    }
}
