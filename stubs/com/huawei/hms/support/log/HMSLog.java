/*
 * Stand-in for the HMS SDK's HMSLog: hands each line on to the HMS base logger in this repo
 * (com.huawei.hms.base.log.Logger, which prints through LogcatPrinter).
 */
package com.huawei.hms.support.log;

import android.util.Log;

import com.huawei.hms.base.log.Logger;

public final class HMSLog {
    private static final Logger LOGGER = new Logger();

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
