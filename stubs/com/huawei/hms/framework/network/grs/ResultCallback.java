package com.huawei.hms.framework.network.grs;

import com.huawei.hms.framework.network.grs.query.GrsResponse;

/**
 * Stand-in for the GRS SDK's asynchronous query callback.
 */
public interface ResultCallback {
    void onSuccess(GrsResponse response);

    void onFailure();
}
