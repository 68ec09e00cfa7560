/* Stand-in for the Xiaomi push SDK: network state; up when a non-loopback interface is up. */
package com.xiaomi.push;

import java.net.NetworkInterface;
import java.util.Enumeration;

public class w5_2 {
    private static final w5_2 instance = new w5_2();

    public static w5_2 f() {
        return instance;
    }

    public boolean k() {
        try {
            Enumeration<NetworkInterface> all = NetworkInterface.getNetworkInterfaces();
            while (all != null && all.hasMoreElements()) {
                NetworkInterface ni = all.nextElement();
                if (ni.isUp() && !ni.isLoopback()) {
                    return true;
                }
            }
        } catch (Exception ignored) {
        }
        return false;
    }
}
