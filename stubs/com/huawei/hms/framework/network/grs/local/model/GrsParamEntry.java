package com.huawei.hms.framework.network.grs.local.model;

import java.util.Map;

/**
 * Stand-in for the GRS SDK's URL set: the urlKey-to-URL map of one url key (setKey/getKey are
 * the other names of setUrlKey/getUrlKey).
 */
public class GrsParamEntry {
    private String urlKey;

    private Map<String, String> params;

    public String getUrlKey() {
        return urlKey;
    }

    public void setUrlKey(String urlKey) {
        this.urlKey = urlKey;
    }

    public String getKey() {
        return getUrlKey();
    }

    public void setKey(String key) {
        setUrlKey(key);
    }

    public Map<String, String> getParams() {
        return params;
    }

    public void setParams(Map<String, String> params) {
        this.params = params;
    }
}
