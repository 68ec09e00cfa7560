/* Stand-in for the Xiaomi push SDK: socket address of a host. */
package com.xiaomi.push;

import java.net.InetSocketAddress;

public class l1_2 {
    public static InetSocketAddress d(String host, int port) {
        return new InetSocketAddress(host, port);
    }
}
