// Stand-in for the Cast SDK's usage analytics: nothing is reported.
package com.google.android.gms.internal.cast;

public final class CastAnalytics {
    private CastAnalytics() {
    }

    public static void logEvent(zzml event) {
    }
}
