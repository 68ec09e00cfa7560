/*
 * Stand-in for the network-common SDK's Logger: writes to logcat; a format with '%' is filled
 * with the arguments, otherwise they are appended; a trailing Throwable goes out as the stack.
 */
package com.huawei.hms.framework.common;

import android.util.Log;

import java.util.Locale;

public class Logger {
    public static void v(String tag, Object msg) {
        print(Log.VERBOSE, tag, String.valueOf(msg), new Object[0]);
    }

    public static void v(String tag, String format, Object... args) {
        print(Log.VERBOSE, tag, format, args);
    }

    public static void d(String tag, Object msg) {
        print(Log.DEBUG, tag, String.valueOf(msg), new Object[0]);
    }

    public static void d(String tag, String format, Object... args) {
        print(Log.DEBUG, tag, format, args);
    }

    public static void i(String tag, Object msg) {
        print(Log.INFO, tag, String.valueOf(msg), new Object[0]);
    }

    public static void i(String tag, String format, Object... args) {
        print(Log.INFO, tag, format, args);
    }

    public static void w(String tag, Object msg) {
        print(Log.WARN, tag, String.valueOf(msg), new Object[0]);
    }

    public static void w(String tag, String format, Object... args) {
        print(Log.WARN, tag, format, args);
    }

    public static void e(String tag, Object msg) {
        print(Log.ERROR, tag, String.valueOf(msg), new Object[0]);
    }

    public static void e(String tag, String format, Object... args) {
        print(Log.ERROR, tag, format, args);
    }

    private static void print(int level, String tag, String format, Object[] args) {
        Throwable throwable = null;
        int count = args == null ? 0 : args.length;
        if (count > 0 && args[count - 1] instanceof Throwable) {
            throwable = (Throwable) args[--count];
        }
        StringBuilder msg = new StringBuilder();
        if (format != null && format.contains("%")) {
            msg.append(String.format(Locale.ROOT, format, args));
        } else {
            msg.append(format);
            for (int i = 0; i < count; i++) {
                msg.append(' ').append(args[i]);
            }
        }
        if (throwable != null) {
            msg.append('\n').append(Log.getStackTraceString(throwable));
        }
        Log.println(level, tag, msg.toString());
    }
}
