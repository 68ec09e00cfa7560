/*
 * Stand-in for the GRS SDK's client: looks up a service URL for the countries in the base info,
 * in the app's route config (GrsQueryDataStore).
 */
package com.huawei.hms.framework.network.grs;

import android.content.Context;

import com.huawei.hms.framework.network.grs.parser.GrsLocalConfig;
import com.huawei.hms.framework.network.grs.parser.GrsQueryDataStore;

public class GrsClient {
    private final Context context;
    private final GrsBaseInfo baseInfo;

    public GrsClient(Context context, GrsBaseInfo baseInfo) {
        this.context = context;
        this.baseInfo = baseInfo;
    }

    /** The URL under {@code key} of {@code service}, or null when no route is known. */
    public String synGetGrsUrl(String service, String key) {
        GrsQueryDataStore store = GrsQueryDataStore.getInstance(context.getPackageName(), baseInfo);
        GrsLocalConfig localConfig = store.getLocalConfig();
        if (localConfig == null) {
            return null;
        }
        return localConfig.getServiceValue(context, store.getServiceConfig(), baseInfo, service, key, true);
    }
}
