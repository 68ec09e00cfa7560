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
    public void a(String message, Object... args) {
        Log.d(tag, format(message, args));
    }

    /** Debug with a throwable. */
    public void b(Throwable t, String message, Object... args) {
        Log.d(tag, format(message, args), t);
    }

    /** Error. */
    public void c(String message, Object... args) {
        Log.e(tag, format(message, args));
    }

    /** Warning with a throwable. */
    public void d(Throwable t, String message, Object... args) {
        Log.w(tag, format(message, args), t);
    }

    /** Info. */
    public void e(String message, Object... args) {
        Log.i(tag, format(message, args));
    }

    /** Warning. */
    public void f(String message, Object... args) {
        Log.w(tag, format(message, args));
    }
}
