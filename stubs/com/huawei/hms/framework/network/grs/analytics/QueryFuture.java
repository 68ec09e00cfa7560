/*
 * Stand-in for the GRS SDK's pending query: shared by equal queries while it runs and for five
 * minutes after it started.
 */
package com.huawei.hms.framework.network.grs.analytics;

import android.os.SystemClock;

import com.huawei.hms.framework.network.grs.query.GrsResponse;

import java.util.concurrent.Future;

public class QueryFuture {
    private static final long VALID_MS = 5 * 60 * 1000L;

    private final Future<GrsResponse> future;

    private final long createTime = SystemClock.elapsedRealtime();

    public QueryFuture(Future<GrsResponse> future) {
        this.future = future;
    }

    public Future<GrsResponse> getFuture() {
        return future;
    }

    public boolean isValid() {
        return !future.isDone() || SystemClock.elapsedRealtime() - createTime < VALID_MS;
    }
}
