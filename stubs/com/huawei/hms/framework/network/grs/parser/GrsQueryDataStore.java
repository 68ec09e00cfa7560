/*
 * Stand-in for the GRS SDK's per-app store: the local route config, loaded once per app and
 * countries (the app's config, else the SDK's), and the service config for server queries.
 */
package com.huawei.hms.framework.network.grs.parser;

import android.content.Context;

import com.huawei.hms.framework.common.ContextHolder;
import com.huawei.hms.framework.network.grs.GrsBaseInfo;
import com.huawei.hms.framework.network.grs.config.GrsServiceConfig;
import com.huawei.hms.framework.network.grs.local.model.GrsRootConfig;

import java.util.Collections;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class GrsQueryDataStore {
    private static final Map<String, GrsQueryDataStore> INSTANCES = new ConcurrentHashMap<>(16);

    private final GrsLocalConfig localConfig;

    private final GrsServiceConfig serviceConfig;

    private GrsQueryDataStore(Context context, GrsBaseInfo baseInfo) {
        if (context == null) {
            localConfig = null;
            serviceConfig = null;
            return;
        }
        GrsLocalConfig config = new JsonConfigParser(context, true);
        if (!config.isAvailable()) {
            config = new GrsJsonParser(context, true);
        }
        config.updateCountryUrls(baseInfo);
        localConfig = config;
        serviceConfig = new GrsServiceConfig(context);
    }

    public static GrsQueryDataStore getInstance(String packageName, GrsBaseInfo baseInfo) {
        Context context = ContextHolder.getAppContext();
        if (context == null) {
            // not started yet: nothing to load, and nothing kept
            return new GrsQueryDataStore(null, baseInfo);
        }
        String key = packageName + "#" + baseInfo.getGrsReqParamJoint(false, false, null, null);
        return INSTANCES.computeIfAbsent(key, k -> new GrsQueryDataStore(context, baseInfo));
    }

    public GrsLocalConfig getLocalConfig() {
        return localConfig;
    }

    public GrsServiceConfig getServiceConfig() {
        return serviceConfig;
    }

    public GrsRootConfig getRootConfig() {
        return localConfig == null ? null : localConfig.getConfigModel();
    }

    /** Names of the services in the local route config. */
    public Set<String> getValues() {
        return localConfig == null ? Collections.<String>emptySet() : localConfig.getServiceNames();
    }
}
