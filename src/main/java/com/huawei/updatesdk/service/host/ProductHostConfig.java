/*
 * Supplies the configuration for device type 2. The device host comes from a system property, and
 * the host list holds one entry.
 */
package com.huawei.updatesdk.service.host;

import android.os.Build;

import apkmanager.stringen.v1.StringDecryptor;
import com.huawei.updatesdk.a.a.d.h.DeviceUtils;
import com.huawei.updatesdk.device.info.InstallIdChecker;

import java.util.ArrayList;
import java.util.List;

public class ProductHostConfig extends HostConfig {
    @Override
    String getDeviceHost() {
        return DeviceUtils.getProperty(StringDecryptor._se_v1("").intern(), "");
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
        // The region host is Build.PRODUCT only when InstallIdChecker.checkAndStore returns true,
        // and empty otherwise. The check runs on every call because its result is not cached here.
        return InstallIdChecker.checkAndStore() ? Build.PRODUCT : "";
    }
}
