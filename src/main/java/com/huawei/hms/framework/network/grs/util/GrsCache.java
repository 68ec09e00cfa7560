/*
 * Process-wide, thread-safe map from string keys to entries that record a creation time and a
 * maximum age, both on the elapsedRealtime clock. Callers store entries with putEntry, then check
 * isFresh on what getEntry returns; no method removes entries.
 */
package com.huawei.hms.framework.network.grs.util;

import android.os.SystemClock;

import apkmanager.stringen.v1.StringDecoder;

import com.huawei.hms.framework.common.Logger;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class GrsCache {
    private static final Map<String, CacheEntry> cache = new ConcurrentHashMap<>(16);

    public static CacheEntry getEntry(String key) {
        Logger.v(StringDecoder._se_v1("").intern(), StringDecoder._se_v1("").intern() + cache.size());
        // An unknown key yields null, so callers must null-check before calling isFresh.
        CacheEntry entry = cache.get(key);
        Logger.v(StringDecoder._se_v1("").intern(), StringDecoder._se_v1("").intern() + cache.size());
        return entry;
    }

    public static void putEntry(String key, CacheEntry value) {
        Logger.v(StringDecoder._se_v1("").intern(), StringDecoder._se_v1("").intern() + cache.size());
        cache.put(key, value);
        Logger.v(StringDecoder._se_v1("").intern(), StringDecoder._se_v1("").intern() + cache.size());
    }

    public static class CacheEntry {
        private final long maxAge;

        private final long createTime;

        public CacheEntry(long maxAge, long createTime) {
            this.maxAge = maxAge;
            this.createTime = createTime;
        }

        public boolean isFresh() {
            long now = SystemClock.elapsedRealtime();
            // The bound is inclusive: with createTime 1000 and maxAge 500, the entry is fresh
            // through elapsed time 1500 and stale at 1501. createTime must come from
            // SystemClock.elapsedRealtime, not wall-clock time, for this comparison to hold.
            return (now - createTime <= maxAge);
        }
    }
}
