/*
 * Resolves a service URL, first from a cached service-data string and then, if needed, by querying
 * the server. The URL is extracted from data read from the cache store of the GrsServiceConfig,
 * alongside a stored expiry time. If the extracted URL is empty or the expiry check fails, a
 * report payload is built and its JSON is merged into the header string in the request options.
 * The request controller is then asked to query, either synchronously or asynchronously. Only the
 * synchronous path replaces the URL this call returns.
 */
package com.huawei.hms.framework.network.grs.query;

import android.content.Context;
import android.text.TextUtils;

import apkmanager.stringen.v1.StringDecoder;

import com.huawei.hms.framework.common.Logger;
import com.huawei.hms.framework.common.StringUtils;
import com.huawei.hms.framework.network.grs.GrsBaseInfo;
import com.huawei.hms.framework.network.grs.GrsUrlExtractor;
import com.huawei.hms.framework.network.grs.config.GrsRequestOptions;
import com.huawei.hms.framework.network.grs.config.GrsServiceConfig;
import com.huawei.hms.framework.network.grs.analytics.GrsReportPayload;
import com.huawei.hms.framework.network.grs.util.GrsExpiryUtils;

import org.json.JSONException;

public class GrsUrlFetcher {
    private final Context context;
    private final GrsBaseInfo grsBaseInfo;
    /**
     * Supplies the cache store, the request options and the request controller, so every read,
     * write and query in getServiceUrl goes through it.
     */
    private final GrsServiceConfig cacheManager;

    public GrsUrlFetcher(Context context, GrsServiceConfig cacheManager, GrsBaseInfo grsBaseInfo) {
        this.context = context;
        this.grsBaseInfo = grsBaseInfo;
        this.cacheManager = cacheManager;
    }

    /**
     *
     * @param isSyncReq Whether to query the url address synchronously
     * @return Availability access URL address
     */
    public String getServiceUrl(boolean isSyncReq) {
        String url;
        // Defaults to an empty string, so extractUrl gets empty input when nothing has been cached
        // yet.
        String serviceUrl = cacheManager.getCacheStore().getString(StringDecoder._se_v1("").intern(), "");
        String serviceName = StringDecoder._se_v1("").intern();
        String urlKey = StringDecoder._se_v1("").intern();
        url = GrsUrlExtractor.extractUrl(serviceUrl, serviceName, urlKey);
        String targetAddress = StringDecoder._se_v1("").intern();
        String tag = StringDecoder._se_v1("").intern();
        Logger.i(tag, targetAddress + url);
        String expiredTimeStr = cacheManager.getCacheStore().getString(StringDecoder._se_v1("").intern(),
                StringDecoder._se_v1("").intern());

        // Stays 0 when the stored value is empty, fails the pattern check, or passes the pattern
        // but is rejected by parseLong; that 0 is what isExpired then receives.
        long expireTime = 0;
        if (!TextUtils.isEmpty(expiredTimeStr) && expiredTimeStr.matches(StringDecoder._se_v1("").intern())) {
            try {
                expireTime = Long.parseLong(expiredTimeStr);
            } catch (NumberFormatException e) {
                Logger.w(tag, StringDecoder._se_v1("").intern(), e);
            }
        }
        // Query again when nothing is cached or the cached entry has expired.
        if (TextUtils.isEmpty(url) || GrsExpiryUtils.isExpired(expireTime)) {
            GrsReportPayload payload = new GrsReportPayload(grsBaseInfo, context);
            payload.addValue(serviceName);
            GrsRequestOptions grsRequestOptions = cacheManager.getRequestOptions();
            // Options may be null; then no headers are merged and null is passed on to the query.
            if (null != grsRequestOptions) {
                String headersKey = StringDecoder._se_v1("").intern();
                String headersString = grsRequestOptions.getString(headersKey, "");
                String mergeResult = null;
                try {
                    mergeResult = JsonMerger.merge(headersString,
                            payload.toJson());
                } catch (JSONException e) {
                    Logger.w(tag, StringDecoder._se_v1("").intern(), StringUtils.anonymizeMessage(e.getMessage()));
                }
                // A failed merge leaves mergeResult null, so the stored header string is kept
                // rather than overwritten with nothing.
                if (!TextUtils.isEmpty(mergeResult)) {
                    grsRequestOptions.putString(headersKey, mergeResult);
                }
            }
            if (isSyncReq) {
                // Synchronous query, waiting for the response.
                GrsResponse response = cacheManager.getRequestController().query(payload,
                        serviceName, grsRequestOptions);
                // With no response the URL keeps its cached value, which may be empty or expired.
                if (null != response) {
                    url = GrsUrlExtractor.extractUrl(response.getData(), serviceName,
                            urlKey);
                }
                String message = StringDecoder._se_v1("").intern() + url;
                Logger.i(tag, message);
            } else {
                Logger.i(tag, StringDecoder._se_v1("").intern());
                // Asynchronous query.
                cacheManager.getRequestController().queryAsync(payload, null, serviceName, grsRequestOptions);
            }
        }
        return url;
    }
}
