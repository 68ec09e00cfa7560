package com.huawei.hms.framework.network.grs;

import android.content.Context;

/**
 * Stand-in for the GRS SDK's client: looks up a service URL for the countries in the base info.
 */
public class GrsClient {
    private final Context context;
    private final GrsBaseInfo baseInfo;

    public GrsClient(Context context, GrsBaseInfo baseInfo) {
        this.context = context;
        this.baseInfo = baseInfo;
    }

    /** The URL under {@code key} of {@code service}, or null when no route is known. */
    public String synGetGrsUrl(String service, String key) {
        return null;
    }
}
