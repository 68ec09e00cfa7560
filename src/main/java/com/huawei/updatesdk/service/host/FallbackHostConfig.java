/*
 * Supplies the configuration the factory uses for device type 0, for any type it has no entry for,
 * and when reflective creation fails. Like the property-based classes, it reads the device and
 * region hosts from system properties, defaulting to an empty string.
 */
package com.huawei.updatesdk.service.host;

import apkmanager.stringen.v1.StringDecryptor;
import com.huawei.updatesdk.a.a.d.h.DeviceUtils;

import java.util.ArrayList;
import java.util.List;

public class FallbackHostConfig extends HostConfig {
    @Override
    String getDeviceHost() {
        return DeviceUtils.getProperty(StringDecryptor._se_v1("").intern(), "");
    }

    @Override
    public List<String> getHosts() {
        // This is the only configuration that returns two hosts; they are added in this fixed
        // order.
        List<String> arrayList = new ArrayList();
        arrayList.add(StringDecryptor._se_v1("").intern());
        arrayList.add(StringDecryptor._se_v1("").intern());
        return arrayList;
    }

    @Override
    public String getName() {
        return StringDecryptor._se_v1("").intern();
    }

    @Override
    String getRegionHost() {
        return DeviceUtils.getProperty(StringDecryptor._se_v1("").intern(), "");
    }
}
