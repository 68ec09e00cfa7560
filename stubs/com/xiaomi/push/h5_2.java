/* Stand-in for the Xiaomi push SDK: registry of XML extension parsers by element and namespace. */
package com.xiaomi.push;

import java.util.concurrent.ConcurrentHashMap;

public class h5_2 {
    private static final h5_2 instance = new h5_2();
    private final ConcurrentHashMap<String, g5_2> providers = new ConcurrentHashMap<>();

    public static h5_2 a() {
        return instance;
    }

    public void e(String element, String namespace, g5_2 provider) {
        providers.put(element + "/" + namespace, provider);
    }
}
