/*
 * Stand-in for the HMS SDK's HMSLog: hands each line on to the HMS base logger in this repo
 * (com.huawei.hms.base.log.Logger2, which prints through LogcatPrinter).
 */
package com.huawei.hms.support.log;

import android.util.Log;

import com.huawei.hms.base.log.Logger2;

public final class HMSLog {
    private static final Logger2 LOGGER = new Logger2();

    private HMSLog() {
    }

    public static void i(String tag, String msg) {
        LOGGER.print(Log.INFO, tag, msg);
    }

    public static void w(String tag, String msg) {
        LOGGER.print(Log.WARN, tag, msg);
    }

    public static void e(String tag, String msg) {
        LOGGER.print(Log.ERROR, tag, msg);
    }
}
