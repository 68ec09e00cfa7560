/*
 * Stand-in for the GRS SDK's service group: a service's route rule, its URL sets by url key and
 * its country groups. setType and setUpdateTime both set the route rule.
 */
package com.huawei.hms.framework.network.grs.local.model;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class GrsServiceGroup {
    private String name;

    private String updateTime;

    private final Map<String, GrsParamEntry> paramEntries = new ConcurrentHashMap<>(16);

    private List<GrsServiceEntry> countryGroups;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public void setType(String type) {
        setUpdateTime(type);
    }

    public void putParamEntry(String urlKey, GrsParamEntry entry) {
        paramEntries.put(urlKey, entry);
    }

    public GrsParamEntry getParamEntry(String urlKey) {
        return urlKey == null ? null : paramEntries.get(urlKey);
    }

    public List<GrsServiceEntry> getCountryGroups() {
        return countryGroups;
    }

    public void setCountryGroups(List<GrsServiceEntry> countryGroups) {
        this.countryGroups = countryGroups;
    }

    public void setServiceEntries(List<GrsServiceEntry> entries) {
        setCountryGroups(entries);
    }
}
