package com.huawei.updatesdk.framework.core.request.bean;

/** Stand-in for the update SDK's request callback: once on the worker thread, then on the main thread. */
public interface ResponseCallback {
    void onRequestComplete(ServerRequest request, BaseBean response);

    void onRequestDeliver(ServerRequest request, BaseBean response);
}
