package com.chat.base.config;

/** Build flags of the chat base module. */
public final class BuildConfig {
    public static final boolean DEBUG = false;

    private BuildConfig() {
    }
}
