// Stand-in for Play services common Preconditions: argument and state checks.
package com.google.android.gms.common.internal;

import android.os.Looper;
import android.text.TextUtils;

public class Preconditions {
    public static <T> T checkNotNull(T reference) {
        if (reference == null) {
            throw new NullPointerException("null reference");
        }
        return reference;
    }

    public static <T> T checkNotNull(T reference, Object message) {
        if (reference == null) {
            throw new NullPointerException(String.valueOf(message));
        }
        return reference;
    }

    public static String checkNotEmpty(String string, Object message) {
        if (TextUtils.isEmpty(string)) {
            throw new IllegalArgumentException(String.valueOf(message));
        }
        return string;
    }

    /** checkNotNull under its short name. */
    public static <T> T k(T reference) {
        return checkNotNull(reference);
    }

    /** checkNotNull with a message, under its short name. */
    public static <T> T l(T reference, Object message) {
        return checkNotNull(reference, message);
    }

    /** checkState. */
    public static void n(boolean expression, Object message) {
        if (!expression) {
            throw new IllegalStateException(String.valueOf(message));
        }
    }

    /** Must not be called on the main thread. */
    public static void i() {
        if (Looper.getMainLooper() == Looper.myLooper()) {
            throw new IllegalStateException("Must not be called on the main application thread");
        }
    }

    /** Must not be called on a handler thread of the caller's own; nothing to check here. */
    public static void g() {
    }
}
