/*
 * Stand-in for the GRS SDK's country group: the countries that use one url key. setId, setValues
 * and setCountries / setDescription are the parsers' other names for the same fields.
 */
package com.huawei.hms.framework.network.grs.local.model;

import java.util.HashSet;
import java.util.Set;

public class GrsServiceEntry {
    private String urlKey;

    private String name;

    private String serviceName;

    private Set<String> countryCodes = new HashSet<>();

    public String getUrlKey() {
        return urlKey;
    }

    public void setUrlKey(String urlKey) {
        this.urlKey = urlKey;
    }

    public void setId(String id) {
        setUrlKey(id);
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setServiceName(String serviceName) {
        this.serviceName = serviceName;
    }

    public void setDescription(String description) {
        setServiceName(description);
    }

    public Set<String> getCountryCodes() {
        return countryCodes;
    }

    public void setCountryCodes(Set<String> countryCodes) {
        this.countryCodes = countryCodes;
    }

    public void setValues(Set<String> values) {
        setCountryCodes(values);
    }

    public void setCountries(Set<String> countries) {
        setCountryCodes(countries);
    }
}
