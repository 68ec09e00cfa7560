/*
 * Stand-in for the GRS SDK's parsed route config: the app name and its service groups.
 */
package com.huawei.hms.framework.network.grs.local.model;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class GrsRootConfig {
    private String name;

    private long time;

    private final Map<String, GrsServiceGroup> serviceGroups = new ConcurrentHashMap<>(16);

    public void setName(String name) {
        this.name = name;
    }

    public String getAppName() {
        return name;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public void putServiceGroup(String serviceName, GrsServiceGroup group) {
        serviceGroups.put(serviceName, group);
    }

    public GrsServiceGroup getServiceGroup(String serviceName) {
        return serviceName == null ? null : serviceGroups.get(serviceName);
    }
}
