/* Stand-in for the update SDK's device facts used by the primary host configuration. */
package com.huawei.updatesdk.framework.base.device.info;

import android.os.Build;

import java.util.Locale;

public final class HostInfo {
    private HostInfo() {
    }

    public static String getDeviceCode() {
        return Build.DEVICE;
    }

    public static String getRegionCode() {
        return Locale.getDefault().getCountry();
    }
}
