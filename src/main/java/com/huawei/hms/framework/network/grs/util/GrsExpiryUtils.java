/*
 * Decides whether epoch-millisecond timestamps have passed, measured against
 * System.currentTimeMillis, and treats a null timestamp as expired.
 */
package com.huawei.hms.framework.network.grs.util;

import apkmanager.stringen.v1.StringDecoder;

import com.huawei.hms.framework.common.Logger;

public class GrsExpiryUtils {
    private static final String logTag = "";

    public static boolean isExpired(Long validTime) {
        if (validTime == null) {
            Logger.v(logTag, StringDecoder._se_v1("").intern());
            return true;
        }
        try {
            long currentTime = System.currentTimeMillis();
            long subTime = validTime - currentTime;
            // The timestamp is not expired while it is at or after now: with now at 1000,
            // validTime 1000 gives false and 999 gives true.
            if (subTime >= 0L) {
                Logger.v(logTag, StringDecoder._se_v1("").intern());
                return false;
            } else {
                Logger.v(logTag, StringDecoder._se_v1("").intern());
                return true;
            }
        } catch (NumberFormatException num) {
            Logger.v(logTag, StringDecoder._se_v1("").intern());
        }
        return true;
    }

    public static boolean isExpiredWithOffset(Long expirationTime, long offset) {
        if (expirationTime == null) {
            Logger.v(logTag, StringDecoder._se_v1("").intern());
            return true;
        }
        try {
            // Moving now forward by offset makes an entry count as expired offset milliseconds
            // early. With now at 1000 and offset 200, expirationTime 1200 is not expired but 1199
            // is; a negative offset extends validity instead.
            long currentTime = System.currentTimeMillis() + offset;
            long subTime = expirationTime - currentTime;
            if (subTime >= 0L) {
                Logger.v(logTag, StringDecoder._se_v1("").intern());
                return false;
            }
        } catch (NumberFormatException num) {
            Logger.v(logTag, StringDecoder._se_v1("").intern());
        }
        return true;
    }
}
