/*
 * Stand-in for the GRS SDK's per-app service config: the server-answer cache store, the request
 * options and the query manager that runs server queries.
 */
package com.huawei.hms.framework.network.grs.config;

import android.content.Context;
import android.content.SharedPreferences;

import com.huawei.hms.framework.network.grs.GrsBaseInfo;
import com.huawei.hms.framework.network.grs.analytics.GrsReportPayload;
import com.huawei.hms.framework.network.grs.query.GrsQueryManager;
import com.huawei.hms.framework.network.grs.query.GrsResponse;

public class GrsServiceConfig {
    /** Suffix of the key under which an answer's expiry time (ms) is kept. */
    public static final String EXPIRE_SUFFIX = "time";

    private final SharedPreferences cacheStore;

    private final GrsRequestOptions requestOptions = new GrsRequestOptions();

    private final GrsQueryManager requestController = new GrsQueryManager();

    public GrsServiceConfig(Context context) {
        cacheStore = context.getSharedPreferences("grs_cache", Context.MODE_PRIVATE);
        requestController.setConfig(this);
    }

    public SharedPreferences getCacheStore() {
        return cacheStore;
    }

    public GrsRequestOptions getRequestOptions() {
        return requestOptions;
    }

    public GrsQueryManager getRequestController() {
        return requestController;
    }

    /** Keeps a successful answer's data and expiry under the query's key, and ends its pending query. */
    public void saveResponse(GrsBaseInfo baseInfo, GrsResponse response, Context context, GrsReportPayload payload) {
        String key = baseInfo.getGrsParasKey(false, true, context);
        cacheStore.edit()
                .putString(key, response.getData())
                .putString(key + EXPIRE_SUFFIX, response.getExpireTime())
                .apply();
        requestController.removePendingQuery(baseInfo.getGrsParasTag(false, true, context));
    }
}
