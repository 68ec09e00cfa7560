package com.huawei.hms.framework.network.grs.query;

/**
 * Stand-in for the GRS SDK's request listener: told of each server answer.
 */
public interface RequestListener {
    void onRequestFinished(GrsResponse response);
}
