/*
 * Computes a flag from two system properties read through DeviceUtils: 1 when the first differs
 * from its decoded expected value, or when the first matches and the second differs; otherwise 0.
 * The result is computed once and cached for later calls.
 */
package com.huawei.updatesdk.a.a.d.h;

import apkmanager.stringen.v1.StringDecoder;

public class SystemPropertyCheck {
    /**
     * -1 means not yet computed. After the first check() it holds 0 or 1 for the rest of the
     * process.
     */
    private static int cachedResult = -1;

    public static int check() {
        int result = 0;
        if (cachedResult == -1) {
            String value = DeviceUtils.getProperty(StringDecoder._se_v1("").intern(), "");
            if (!StringDecoder._se_v1("").intern().equals(value)) {
                result = 1;
            } else {
                String secondValue = DeviceUtils.getProperty(StringDecoder._se_v1("").intern(), "");
                if (!StringDecoder._se_v1("").intern().equals(secondValue)) {
                    result = 1;
                }
            }
            cachedResult = result;
        }
        return cachedResult;
    }
}
