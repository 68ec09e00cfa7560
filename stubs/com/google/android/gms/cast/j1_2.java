// Stand-in for the Cast API LaunchOptions.
package com.google.android.gms.cast;

public final class j1_2 {
    private final boolean relaunchIfRunning;

    public j1_2(boolean relaunchIfRunning) {
        this.relaunchIfRunning = relaunchIfRunning;
    }

    public boolean getRelaunchIfRunning() {
        return relaunchIfRunning;
    }
}
