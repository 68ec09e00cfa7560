// Stand-in for the Cast SDK's usage analytics: nothing is reported.
package com.google.android.gms.internal.cast;

public final class ib_2 {
    private ib_2() {
    }

    public static void d(zzml event) {
    }
}
