package com.google.android.datatransport.runtime.dagger.internal;

/**
 * Stand-in for the datatransport runtime's (relocated dagger) Factory: provides an instance.
 */
public interface Factory<T> {
    T get();
}
