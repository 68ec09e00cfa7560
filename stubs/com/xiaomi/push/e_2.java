/* Stand-in for the Xiaomi push SDK: device build facts. */
package com.xiaomi.push;

import android.os.Build;

public class e_2 {
    /** A device whose own push service may not be bound; none here. */
    public static boolean f = false;
    public static String a = Build.FINGERPRINT == null ? "" : Build.FINGERPRINT;
}
