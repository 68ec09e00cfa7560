/*
 * Resolves a response by sending requests to server URLs built from a cached configuration entry,
 * trying them in turn on an executor and keeping the first successful answer. The constructor
 * loads the cache entry and builds two lists of equal length, one URL per accepted server with an
 * app-name path and one with a service path. query runs queryWithFallback on the executor under an
 * overall timeout; that method tries the service-path URLs first, switches to the app-name URLs on
 * HTTP 404 or 401, and then reports the collected responses for analytics. Each request reports
 * back through onRequestFinished, which records the response, saves the first success through the
 * service config and cancels the other pending futures. The futures list is shared between the
 * querying thread and those callbacks, and both guard their access by synchronizing on this
 * instance.
 */
package com.huawei.hms.framework.network.grs.query;

import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;

import apkmanager.stringen.v1.StringDecoder;

import com.huawei.hms.framework.common.Logger;
import com.huawei.hms.framework.network.grs.GrsBaseInfo;
import com.huawei.hms.framework.network.grs.config.GrsRequestOptions;
import com.huawei.hms.framework.network.grs.config.GrsServiceConfig;
import com.huawei.hms.framework.network.grs.g.GrsAnalyticsReporter;
import com.huawei.hms.framework.network.grs.local.model.GrsRootConfig;
import com.huawei.hms.framework.network.grs.parser.GrsQueryDataStore;
import com.huawei.hms.framework.network.grs.query.cache.CacheLoader;
import com.huawei.hms.framework.network.grs.analytics.GrsCacheEntry;
import com.huawei.hms.framework.network.grs.analytics.GrsReportPayload;
import com.huawei.hms.framework.network.grs.util.GrsCache;

import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.Callable;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import org.json.JSONArray;

public class GrsTask implements RequestListener {
    private static final String TAG = "";

    private final Context context;

    private final GrsServiceConfig config;

    /**
     * Futures of submitted requests in submission order; onRequestFinished matches index i here
     * against index i of both URL lists.
     */
    private final ArrayList<Future<GrsResponse>> futures = new ArrayList<>();

    /**
     * Every response passed to onRequestFinished, successful or not; a snapshot of it goes to the
     * analytics reporter.
     */
    private final ArrayList<GrsResponse> responses = new ArrayList<>();

    private final JSONArray reportJson = new JSONArray();

    /**
     * Filled by buildUrls together with serviceNameUrls, so entry i of both lists comes from the
     * same server URL.
     */
    private final ArrayList<String> appNameUrls = new ArrayList<>();

    private final ArrayList<String> serviceNameUrls = new ArrayList<>();

    private final GrsReportPayload payload;

    private final GrsBaseInfo baseInfo;

    /**
     * Wait per URL in queryUrlList; after it expires the request keeps running and the next URL is
     * submitted, so several requests can be in flight.
     */
    private long timeoutSeconds = 1;
    /**
     * Set once, to the first successful response; later callbacks only record their response and
     * return.
     */
    private GrsResponse successResponse;

    private GrsCacheEntry cacheEntry;

    public GrsTask(GrsReportPayload payload, GrsServiceConfig config) {
        this.payload = payload;
        this.baseInfo = payload.getBaseInfo();
        this.context = payload.getContext();
        this.config = config;
        // Runs after baseInfo and context are assigned because it reads both.
        buildUrls();

    }

    /**
     * Submits one request per non-empty URL and stops submitting on success, cancellation or
     * interruption; a timed-out or failed request does not stop it. For three URLs where the first
     * takes longer than one second and the second succeeds, the loop breaks at i = 1 and the third
     * URL is never requested.
     */
    private GrsResponse queryUrlList(ExecutorService executor, ArrayList<String> urlList,
        String serviceName, GrsRequestOptions options) {
        GrsResponse response = null;
        boolean isSuccess = false;
        for (int i = 0; i < urlList.size(); i++) {
            String url = urlList.get(i);
            if (!TextUtils.isEmpty(url)) {
                BaseRequest queryRequest = new BaseRequest(url, i, this, context, serviceName, baseInfo, options);
                final Future<GrsResponse> future = executor.submit(queryRequest.buildTask());
                // onRequestFinished iterates futures on another thread, so the add holds the same
                // lock.
                synchronized (this) {
                    futures.add(future);
                }
                try {
                    response = future.get(timeoutSeconds, TimeUnit.SECONDS);
                    if (null != response && response.isSuccess()) {
                        Logger.i(TAG, StringDecoder._se_v1("").intern());
                        isSuccess = true;
                    }
                } catch (CancellationException e) {
                    Logger.i(TAG, StringDecoder._se_v1("").intern());
                    // a cancelled request also ends the loop
                    isSuccess = true;
                } catch (ExecutionException e) {
                    Logger.w(TAG, StringDecoder._se_v1("").intern(), e);
                } catch (InterruptedException e) {
                    Logger.w(TAG, StringDecoder._se_v1("").intern(), e);
                    // an interrupted wait also ends the loop
                    isSuccess = true;
                } catch (TimeoutException e) {
                    Logger.w(TAG, "");
                }
            }
            if (isSuccess) {
                Logger.v(TAG, "");
                break;
            }
        }

        // Runs even when the loop found no success, giving still-running requests their longer
        // wait.
        response = waitForResponses(response);
        return response;
    }

    /**
     * Walks the submitted futures in order, waiting up to 40 seconds on each, until a successful
     * response is seen. The list size is read once before the loop. If a wait throws, the previous
     * response is kept, so the result is the last response obtained and may be unsuccessful or
     * null.
     */
    private GrsResponse waitForResponses(GrsResponse response) {
        GrsResponse requestResponse = response;
        int size = futures.size();
        for (int i = 0; i < size; ++i) {
            if (null != requestResponse && requestResponse.isSuccess()) {
                break;
            }
            try {
                requestResponse = futures.get(i).get(40000L, TimeUnit.MILLISECONDS);
            } catch (CancellationException e) {
                Logger.i(TAG, StringDecoder._se_v1("").intern());
            } catch (ExecutionException e) {
                Logger.w(TAG, StringDecoder._se_v1("").intern(), e);
            } catch (InterruptedException e) {
                Logger.w(TAG, StringDecoder._se_v1("").intern(), e);
            } catch (TimeoutException e) {
                // task timeout
                Logger.w(TAG, StringDecoder._se_v1("").intern());
                // A request that exceeded the 40-second wait is cancelled with interruption.
                if (!futures.get(i).isCancelled()) {
                    futures.get(i).cancel(true);
                }
            }
        }
        return requestResponse;
    }

    private GrsResponse queryWithFallback(ExecutorService executor, String serviceName, GrsRequestOptions options) {
        // Elapsed time for the report covers both passes when the fallback runs.
        long startTime = SystemClock.elapsedRealtime();
        GrsResponse response = queryUrlList(executor, serviceNameUrls, serviceName, options);
        // A null response counts as code 0, which never triggers the fallback.
        int httpCode = null == response ? 0 : response.getHttpCode();
        Logger.v(TAG, StringDecoder._se_v1("").intern(), httpCode);
        if (HttpURLConnection.HTTP_NOT_FOUND == httpCode || HttpURLConnection.HTTP_UNAUTHORIZED == httpCode) {
            // The fallback needs an app name from the stored root config or from the base info;
            // without one the method returns null and nothing is reported.
            if (!TextUtils.isEmpty(getStoredAppName()) || !TextUtils.isEmpty(baseInfo.getAppName())) {
                synchronized (this) {
                    // Clearing the list makes the second waitForResponses pass wait only on
                    // app-name requests.
                    futures.clear();
                }
                Logger.i(TAG, StringDecoder._se_v1("").intern());
                response = queryUrlList(executor, this.appNameUrls, serviceName, options);
            } else {
                Logger.i(TAG, StringDecoder._se_v1("").intern());
                return null;
            }
        }
        long delayTimeInMs = SystemClock.elapsedRealtime() - startTime;
        // A copy is reported because callbacks may still append to responses while the reporter
        // reads it.
        final ArrayList<GrsResponse> responsesToReport = new ArrayList<>(responses);
        GrsAnalyticsReporter.report(responsesToReport, delayTimeInMs, reportJson, context);
        return response;
    }

    /**
     * Leaves both URL lists empty when there is no cache entry or the server list is empty, and
     * throws IllegalArgumentException out of the constructor for more than 10 servers. Servers not
     * starting with the required prefix are skipped, so the list lengths equal the number of
     * accepted servers.
     */
    private void buildUrls() {
        GrsCacheEntry cacheEntry = CacheLoader.loadFromCache(this.context);
        if (cacheEntry == null) {
            Logger.w(TAG, StringDecoder._se_v1("").intern());
            return;
        }
        setCacheEntry(cacheEntry);
        List<String> servers = cacheEntry.getServerList();

        if (servers != null && servers.size() > 0) {
            if (servers.size() > 10) {
                throw new IllegalArgumentException(StringDecoder._se_v1("").intern());
            }
            String nameUrl = cacheEntry.getAppNamePath();
            String serviceUrl = cacheEntry.getServicePath();
            if (servers.size() > 0) {
                for (String url : servers) {
                    if (!url.startsWith(StringDecoder._se_v1("").intern())) {
                        Logger.w(TAG, StringDecoder._se_v1("").intern());
                        continue;
                    }
                    StringBuilder sb = new StringBuilder();
                    // The app-name path is a format pattern taking one argument, the stored app
                    // name when present, else the base info app name; Locale.ROOT keeps the result
                    // independent of the device locale.
                    sb.append(url).append(String.format(Locale.ROOT, nameUrl,
                            TextUtils.isEmpty(getStoredAppName()) ? baseInfo.getAppName() : getStoredAppName()));
                    String grsIsocode = baseInfo.getGrsReqParamJoint(false, false,
                            StringDecoder._se_v1("").intern(), context);
                    String separator = StringDecoder._se_v1("").intern();
                    // Parameters are appended with the separator only when the joined string is
                    // non-empty.
                    if (!TextUtils.isEmpty(grsIsocode)) {
                        sb.append(separator).append(grsIsocode);
                    }
                    String urlAppName = sb.toString();
                    appNameUrls.add(urlAppName);
                    StringBuilder serviceNameUrl = new StringBuilder();
                    serviceNameUrl.append(url).append(serviceUrl);
                    // Unlike the app-name URL, these parameters are joined using the stored app
                    // name.
                    String serviceName = baseInfo.getGrsReqParamJoint(false, false, getStoredAppName(),
                            this.context);
                    if (!TextUtils.isEmpty(serviceName)) {
                        serviceNameUrl.append(separator).append(serviceName);
                    }
                    serviceNameUrls.add(serviceNameUrl.toString());
                }
            }
        } else {
            Logger.v(TAG, StringDecoder._se_v1("").intern());
            return;
        }
        Logger.v(TAG, StringDecoder._se_v1("").intern(), appNameUrls, serviceNameUrls);
    }

    /**
     * Returns an empty string when no data store or root config is available; each call performs a
     * fresh data store lookup.
     */
    private String getStoredAppName() {
        String appName = "";
        GrsQueryDataStore dataStore = GrsQueryDataStore.getInstance(context.getPackageName(), baseInfo);
        GrsRootConfig config = null;
        if (dataStore != null) {
            config = dataStore.getRootConfig();
        }
        if (config != null) {
            appName = config.getAppName();
            Logger.v(TAG, StringDecoder._se_v1("").intern(), appName);
        }
        return appName;
    }

    /**
     * The overall limit defaults to 10 seconds unless the cache entry provides one. Any exception,
     * including the timeout, is logged and yields null. The outer task waits on requests submitted
     * to the same executor, so the executor needs spare threads for those requests to run.
     */
    public GrsResponse query(final ExecutorService executor, final String serviceName,
        final GrsRequestOptions options) {
        GrsResponse result = null;
        if (appNameUrls == null || serviceNameUrls == null) {
            return result;
        }
        try {
            int queryTimeout = 10;
            GrsCacheEntry currCacheEntry = getCacheEntry();
            if (currCacheEntry != null) {
                queryTimeout = currCacheEntry.getQueryTimeout();
            }
            final Future<GrsResponse> queryTask = executor.submit(new Callable<GrsResponse>() {
                @Override
                public GrsResponse call() {
                    return queryWithFallback(executor, serviceName, options);
                }
            });
            result = queryTask.get(queryTimeout, TimeUnit.SECONDS);
        } catch (CancellationException e) {
            Logger.i(TAG, StringDecoder._se_v1("").intern());
        } catch (ExecutionException e) {
            Logger.w(TAG, StringDecoder._se_v1("").intern(), e);
        } catch (InterruptedException e) {
            Logger.w(TAG, StringDecoder._se_v1("").intern(), e);
        } catch (TimeoutException e) {
            Logger.w(TAG, StringDecoder._se_v1("").intern());
        } catch (Exception e) {
            Logger.w(TAG, StringDecoder._se_v1("").intern(), e);
        }
        return result;
    }

    public GrsCacheEntry getCacheEntry() {
        return cacheEntry;
    }

    /**
     * Synchronized with the futures additions so that the list is not changed while it is being
     * cancelled over.
     */
    @Override
    public synchronized void onRequestFinished(GrsResponse requestResponse) {
        // Recorded before any early return, so the analytics report includes every finished
        // request.
        responses.add(requestResponse);
        if (null != successResponse && successResponse.isSuccess()) {
            Logger.v(TAG, StringDecoder._se_v1("").intern());
            return;
        }
        // A service-unavailable answer is cached under the parameter key with its max age and the
        // current elapsed time, and it is not saved as a result.
        if (requestResponse.isServiceUnavailable()) {
            Logger.i(TAG, StringDecoder._se_v1("").intern());
            GrsCache.putEntry(baseInfo.getGrsParasKey(false, true, context),
                new GrsCache.CacheEntry(requestResponse.getMaxAge(), SystemClock.elapsedRealtime()));
            return;
        }
        if (!requestResponse.isSuccess()) {
            Logger.v(TAG, StringDecoder._se_v1("").intern());
            return;
        }
        successResponse = requestResponse;

        // Only the first success is saved; the early return above blocks any later one.
        config.saveResponse(baseInfo, requestResponse, context, payload);

        // Cancels every pending future whose index does not map to the URL of the successful
        // response, leaving that request itself untouched.
        for (int i = 0; i < futures.size(); ++i) {
            if (appNameUrls.get(i).equals(requestResponse.getUrl())
                || serviceNameUrls.get(i).equals(requestResponse.getUrl())) {
                continue;
            } else {
                if (!futures.get(i).isCancelled()) {
                    Logger.i(TAG, StringDecoder._se_v1("").intern());
                    futures.get(i).cancel(true);
                }
            }
        }
    }

    public void setCacheEntry(GrsCacheEntry cacheEntry) {
        this.cacheEntry = cacheEntry;
    }

}
