/* Stand-in for the Xiaomi push SDK: SDK facts. */
package com.xiaomi.push;

public class y6_2 {
    /** True when the push service must be started rather than bound; binding works here. */
    public static boolean f() {
        return false;
    }

    public static String c() {
        return "1";
    }
}
