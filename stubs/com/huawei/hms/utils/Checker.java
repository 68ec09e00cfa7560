package com.huawei.hms.utils;

/** Stand-in for the HMS argument checks. */
public final class Checker {
    private Checker() {
    }

    public static void checkNonNull(Object value, String message) {
        if (value == null) {
            throw new NullPointerException(message);
        }
    }

    public static <T> T assertNonNull(T value, String message) {
        if (value == null) {
            throw new IllegalStateException(message);
        }
        return value;
    }
}
