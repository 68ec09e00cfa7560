/* Stand-in for the Xiaomi push SDK: build flags; this app is no system push build. */
package com.xiaomi.push;

public class f7_2 {
    public static boolean j() {
        return false;
    }
}
