/*
 * Stand-in for the GRS SDK's server request: one URL of a query; with options it is a POST
 * (GrsPostRequest), else a GET (GrsGetRequest).
 */
package com.huawei.hms.framework.network.grs.query;

import android.content.Context;

import com.huawei.hms.framework.network.grs.GrsBaseInfo;
import com.huawei.hms.framework.network.grs.config.GrsRequestOptions;
import com.huawei.hms.framework.network.grs.g.GrsGetRequest;
import com.huawei.hms.framework.network.grs.g.GrsPostRequest;

import java.util.concurrent.Callable;

public class BaseRequest {
    protected GrsResponse grsResponse;

    private final String url;

    private final int index;

    private final RequestListener listener;

    private final Context context;

    private final String service;

    private final GrsBaseInfo baseInfo;

    private final GrsRequestOptions options;

    public BaseRequest(String url, int index, RequestListener listener, Context context, String service,
            GrsBaseInfo baseInfo, GrsRequestOptions options) {
        this.url = url;
        this.index = index;
        this.listener = listener;
        this.context = context;
        this.service = service;
        this.baseInfo = baseInfo;
        this.options = options;
    }

    public Callable<GrsResponse> buildTask() {
        if (options == null) {
            return new GrsGetRequest(url, index, listener, context, service, baseInfo);
        }
        return new GrsPostRequest(url, index, listener, context, service, baseInfo, options);
    }

    public RequestListener getRequestListener() {
        return listener;
    }

    public Context getContext() {
        return context;
    }

    public String getUrl() {
        return url;
    }

    public int getIndex() {
        return index;
    }

    public String getService() {
        return service;
    }

    public GrsRequestOptions getRequestOptions() {
        return options;
    }
}
