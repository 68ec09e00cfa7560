/* Stand-in for the Xiaomi push SDK: holds the push server's host fallbacks (none known here). */
package com.xiaomi.push.service;

import com.xiaomi.push.x2_2;

public class p_2 {
    private static final p_2 instance = new p_2();
    private final x2_2 fallbacks = new x2_2();

    public static p_2 f() {
        return instance;
    }

    public x2_2 c() {
        return fallbacks;
    }
}
