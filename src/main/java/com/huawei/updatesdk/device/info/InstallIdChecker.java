/*
 * Reads a device property through DeviceUtils, stores it in a static field, logs it, and reports
 * whether it equals a decoded expected string.
 */
package com.huawei.updatesdk.device.info;

import android.text.TextUtils;

import apkmanager.stringen.v1.StringDecoder;

import com.huawei.updatesdk.a.a.d.h.DeviceUtils;
import com.huawei.updatesdk.log.UpdateLogger;

public class InstallIdChecker {
    private static String cachedValue = "";

    /**
     * Returns true when the looked-up value matches the expected one; the looked-up value is cached.
     */
    public static boolean checkAndStore() {
        String cached = InstallIdChecker.cachedValue;
        String current = StringDecoder._se_v1("").intern();
        // When the value stored by an earlier call already matches, this returns true without
        // reading or logging the property again.
        if (current.equals(cached)) {
            return true;
        }
        String value = DeviceUtils.getProperty(StringDecoder._se_v1("").intern(), "");
        InstallIdChecker.cachedValue = value;
        String logLine = StringDecoder._se_v1("").intern() + value;
        UpdateLogger.logInfo(StringDecoder._se_v1("").intern(), logLine);
        // An empty result gives false; a value that does not match stays stored, so the next call
        // reads the property again.
        if (!TextUtils.isEmpty(value)) {
            return current.equals(value);
        }
        return false;
    }
}
