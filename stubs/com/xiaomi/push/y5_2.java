/* Stand-in for the Xiaomi push SDK: keeps the last reachability result (1 reached, 2 not). */
package com.xiaomi.push;

public class y5_2 {
    public static volatile int state;

    public static void b(int result) {
        state = result;
    }
}
