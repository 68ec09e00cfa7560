package com.google.android.datatransport.runtime.dagger.internal;

/**
 * Stand-in for the datatransport runtime's (relocated dagger) Preconditions.
 */
public final class Preconditions {
    private Preconditions() {
    }

    public static <T> T checkNotNull(T reference, String errorMessage) {
        if (reference == null) {
            throw new NullPointerException(errorMessage);
        }
        return reference;
    }
}
