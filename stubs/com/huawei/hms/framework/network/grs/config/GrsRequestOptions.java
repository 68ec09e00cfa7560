/*
 * Stand-in for the GRS SDK's request options: named strings sent with a server query.
 */
package com.huawei.hms.framework.network.grs.config;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class GrsRequestOptions {
    private final Map<String, String> values = new ConcurrentHashMap<>();

    public String getString(String key, String defValue) {
        String value = values.get(key);
        return value == null ? defValue : value;
    }

    public void putString(String key, String value) {
        values.put(key, value);
    }
}
