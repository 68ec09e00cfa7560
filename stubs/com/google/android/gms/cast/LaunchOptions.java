// Stand-in for the Cast API LaunchOptions.
package com.google.android.gms.cast;

/**
 * Keeps only the relaunch flag, unlike the Cast SDK class, which also carries a language.
 */
public final class LaunchOptions {
    private final boolean relaunchIfRunning;

    public LaunchOptions(boolean relaunchIfRunning) {
        this.relaunchIfRunning = relaunchIfRunning;
    }

    public boolean getRelaunchIfRunning() {
        return relaunchIfRunning;
    }
}
