package com.huawei.hms.framework.network.grs.analytics;

import java.util.List;

/**
 * Stand-in for the GRS SDK's server config: server list, the app-name path template (%s = app
 * name), the service path and the query timeout (s). CacheLoader sets them as uri list, app name,
 * country code and expire.
 */
public class GrsCacheEntry {
    private List<String> serverList;

    private String appNamePath;

    private String servicePath;

    private int queryTimeout = 10;

    public List<String> getServerList() {
        return serverList;
    }

    public void setUriList(List<String> serverList) {
        this.serverList = serverList;
    }

    public String getAppNamePath() {
        return appNamePath;
    }

    public void setAppName(String appNamePath) {
        this.appNamePath = appNamePath;
    }

    public String getServicePath() {
        return servicePath;
    }

    public void setCountryCode(String servicePath) {
        this.servicePath = servicePath;
    }

    public int getQueryTimeout() {
        return queryTimeout;
    }

    public void setExpire(int queryTimeout) {
        this.queryTimeout = queryTimeout;
    }
}
