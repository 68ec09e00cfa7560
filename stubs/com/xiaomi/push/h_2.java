/* Stand-in for the Xiaomi push SDK: collection helper. */
package com.xiaomi.push;

import java.util.Collection;

public class h_2 {
    public static boolean a(Collection items) {
        return items == null || items.isEmpty();
    }
}
