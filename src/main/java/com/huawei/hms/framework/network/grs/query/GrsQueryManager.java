/*
 * Lets concurrent lookups with the same parameter key share one background task instead of each
 * starting its own. query builds a key from the payload. Under a lock it then returns null if the
 * network is down, reuses a still-valid pending future, returns null if a fresh cache entry
 * exists, or submits a GrsTask and records its future. It then blocks on that future. queryAsync
 * runs query on the same executor and passes the outcome to a callback, and removePendingQuery
 * drops a key so the next miss submits a new task.
 */
package com.huawei.hms.framework.network.grs.query;

import apkmanager.stringen.v1.StringDecoder;

import com.huawei.hms.framework.common.ExecutorsUtils;
import com.huawei.hms.framework.common.Logger;
import com.huawei.hms.framework.common.NetworkUtil;
import com.huawei.hms.framework.network.grs.ResultCallback;
import com.huawei.hms.framework.network.grs.config.GrsRequestOptions;
import com.huawei.hms.framework.network.grs.config.GrsServiceConfig;
import com.huawei.hms.framework.network.grs.analytics.GrsReportPayload;
import com.huawei.hms.framework.network.grs.analytics.QueryFuture;
import com.huawei.hms.framework.network.grs.util.GrsCache;

import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;

/**
 * 负责校验并发请求是否有缓存可以重用。
 */
public class GrsQueryManager {
    /**
     * Read by each submitted task when it runs rather than when it is submitted, so setConfig must
     * happen before queries start.
     */
    private GrsServiceConfig config;

    /**
     * Runs the lookup tasks and the queryAsync wrappers, and is also handed to GrsTask.query for
     * its own work.
     */
    private ExecutorService executor =
        ExecutorsUtils.newCachedThreadPool(StringDecoder._se_v1("").intern());

    /**
     * In-flight futures keyed by the parameter tag; entries leave only through removePendingQuery.
     */
    private final Map<String, QueryFuture> pendingQueries = new ConcurrentHashMap<>(16);

    /**
     * Guards the check-then-submit in query and the removal in removePendingQuery, so that two
     * callers with the same key cannot both miss and submit duplicate tasks.
     */
    private final Object lock = new Object();

    /**
     * A null callback is ignored; a null response, which covers no network, a fresh cache or any
     * failure, maps to onFailure and anything else to onSuccess.
     */
    private void dispatchResult(GrsResponse grsResponse, ResultCallback callback) {
        if (null == callback) {
            return;
        }
        final String TAG = StringDecoder._se_v1("").intern();
        if (null == grsResponse) {
            Logger.v(TAG, StringDecoder._se_v1("").intern());
            callback.onFailure();
        } else {
            Logger.v(TAG, StringDecoder._se_v1("").intern());
            callback.onSuccess(grsResponse);
        }
    }

    public GrsResponse query(GrsReportPayload payload, String serviceName, GrsRequestOptions grsRequestOptions) {
        String TAG = StringDecoder._se_v1("").intern();
        String logInfo = StringDecoder._se_v1("").intern() + serviceName;
        Logger.d(TAG, logInfo);

        // The same key is used both for the cache lookup and for the pending-query map.
        String grsParasKey =
            payload.getBaseInfo().getGrsParasTag(false, true, payload.getContext());
        TAG = StringDecoder._se_v1("").intern();
        logInfo = StringDecoder._se_v1("").intern() + grsParasKey;
        Logger.v(TAG, logInfo);
        Future<GrsResponse> future;
        synchronized (lock) {
            if (!NetworkUtil.isNetworkAvailable(payload.getContext())) {
                return null;
            }
            GrsCache.CacheEntry entry = GrsCache.getEntry(grsParasKey);
            QueryFuture queryFuture = pendingQueries.get(grsParasKey);
            // A valid pending future is joined even when the cache is fresh, so late callers
            // receive the in-flight result.
            if (queryFuture != null && queryFuture.isValid()) {
                future = queryFuture.getFuture();
            } else {
                // With a fresh cache and nothing pending, no task is submitted and null is
                // returned.
                if (entry != null && entry.isFresh()) {
                    return null;
                }
                TAG = StringDecoder._se_v1("").intern();
                Logger.d(TAG, StringDecoder._se_v1("").intern());
                future = executor.submit(new Callable<GrsResponse>() {
                    @Override
                    public GrsResponse call() {
                        return new GrsTask(payload, config).query(executor,
                                serviceName, grsRequestOptions);
                    }
                });
                // Recorded after submission so that any later caller holding the lock finds and
                // joins this future.
                pendingQueries.put(grsParasKey, new QueryFuture(future));
            }
        }

        // Waiting happens outside the lock, so queries for other keys are not blocked;
        // cancellation, task failure and interruption each end in a logged null.
        try {
            return future.get();
        } catch (CancellationException e) {
            TAG = StringDecoder._se_v1("").intern();
            Logger.w(TAG, StringDecoder._se_v1("").intern(),  e);
            return null;
        } catch (ExecutionException e) {
            TAG = StringDecoder._se_v1("").intern();
            Logger.w(TAG, StringDecoder._se_v1("").intern(), e);
            return null;
        } catch (InterruptedException e) {
            TAG = StringDecoder._se_v1("").intern();
            Logger.w(TAG, StringDecoder._se_v1("").intern(), e);
            return null;
        }
    }

    public void setConfig(GrsServiceConfig grsServiceConfig) {
        this.config = grsServiceConfig;
    }

    /**
     * Returns at once, and the callback later fires on an executor thread once the inner query
     * finishes.
     */
    public void queryAsync(final GrsReportPayload payload, final ResultCallback callback,
            final String serviceName, final GrsRequestOptions grsRequestOptions) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                GrsResponse grsResponse = query(payload, serviceName, grsRequestOptions);
                dispatchResult(grsResponse, callback);
            }
        });
    }

    public void removePendingQuery(String str) {
        synchronized (lock) {
            pendingQueries.remove(str);
        }
    }
}
