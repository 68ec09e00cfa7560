package com.huawei.updatesdk.service.host;

import java.util.List;

/**
 * Stand-in for the update SDK's per-device-type host configuration: the market packages to trust and the key
 * their signatures are verified with.
 */
public abstract class HostConfig {
    abstract String getDeviceHost();

    abstract String getRegionHost();

    public abstract List<String> getHosts();

    public abstract String getName();
}
