// Stand-in for the Cast SDK's PendingIntent flags: immutable where the platform requires a choice.
package com.google.android.gms.internal.cast;

import android.app.PendingIntent;
import android.os.Build;

public final class z1_2 {
    public static final int a = Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ? PendingIntent.FLAG_IMMUTABLE : 0;

    private z1_2() {
    }
}
