/*
 * Chooses and caches one HostConfig for the process, based on the device type that DeviceUtils
 * reports. The first call logs the type, looks it up in a fixed table and creates the class by
 * reflection. Later calls return the cached object without looking the type up again.
 */
package com.huawei.updatesdk.service.host;

import apkmanager.stringen.v1.StringDecryptor;
import com.huawei.updatesdk.log.UpdateLogger;
import com.huawei.updatesdk.a.a.d.h.DeviceUtils;

import java.util.HashMap;
import java.util.Map;

public class HostConfigFactory {
    // Device type to host configuration class
    private static final Map<Integer, Class<? extends HostConfig>> hostConfigClasses = new HashMap();
    private static HostConfig instance;

    static {
        hostConfigClasses.put(Integer.valueOf(3), PrimaryHostConfig.class);
        hostConfigClasses.put(Integer.valueOf(1), BackupHostConfig.class);
        hostConfigClasses.put(Integer.valueOf(2), ProductHostConfig.class);
        hostConfigClasses.put(Integer.valueOf(0), FallbackHostConfig.class);
    }

    public static synchronized HostConfig getInstance() {
        synchronized (HostConfigFactory.class) {
            if (instance != null) {
                return instance;
            }
            StringBuilder stringBuilder = new StringBuilder(StringDecryptor._se_v1("").intern());
            stringBuilder.append(DeviceUtils.getDeviceType());
            UpdateLogger.logInfo(StringDecryptor._se_v1("").intern(), stringBuilder.toString());
            // getDeviceType is called again here, so the type that was logged and the type used
            // for the lookup come from separate calls.
            Class cls = hostConfigClasses.get(Integer.valueOf(DeviceUtils.getDeviceType()));
            if (cls == null) {
                instance = new FallbackHostConfig();
                return instance;
            }
            // newInstance needs each mapped class to have an accessible no-argument constructor.
            // Any failure is caught as Throwable and falls back to FallbackHostConfig, so instance
            // is not left null.
            try {
                instance = (HostConfig) cls.newInstance();
            } catch (Throwable unused) {
                instance = new FallbackHostConfig();
                UpdateLogger.logError(StringDecryptor._se_v1("").intern(), StringDecryptor._se_v1("").intern());
            }
            return instance;
        }
    }
}
