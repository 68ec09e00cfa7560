/*
 * Supplies the configuration for device type 3. Unlike the property-based classes, it takes the
 * device and region hosts from HostInfo codes; it lists a single host.
 */
package com.huawei.updatesdk.service.host;

import apkmanager.stringen.v1.StringDecryptor;
import com.huawei.updatesdk.framework.base.device.info.HostInfo;

import java.util.ArrayList;
import java.util.List;

public class PrimaryHostConfig extends HostConfig {
    @Override
    String getDeviceHost() {
        // Returns the HostInfo device code as it is; no empty-string default is applied here.
        return HostInfo.getDeviceCode();
    }

    @Override
    public List<String> getHosts() {
        List<String> arrayList = new ArrayList();
        arrayList.add(StringDecryptor._se_v1("").intern());
        return arrayList;
    }

    @Override
    public String getName() {
        return StringDecryptor._se_v1("").intern();
    }

    @Override
    String getRegionHost() {
        return HostInfo.getRegionCode();
    }
}
