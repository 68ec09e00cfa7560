// Stand-in for the Cast SDK's checks.
package com.google.android.gms.cast.internal;

import android.text.TextUtils;

import java.util.Objects;

public final class CastUtils {
    private CastUtils() {
    }

    /** Null-safe equality. */
    public static boolean equal(Object a, Object b) {
        return Objects.equals(a, b);
    }

    /** A message namespace must be given and at most 128 characters long. */
    public static void throwIfInvalidNamespace(String namespace) throws IllegalArgumentException {
        if (TextUtils.isEmpty(namespace)) {
            throw new IllegalArgumentException("Namespace cannot be null or empty");
        }
        if (namespace.length() > 128) {
            throw new IllegalArgumentException("Invalid namespace length");
        }
    }
}
