/*
 * Stand-in for the HMS push SDK's BI (usage report) helper: the report service is not rebuilt,
 * so the exit of an API call is written to logcat.
 */
package com.huawei.hms.push.utils;

import android.content.Context;
import android.util.Log;

import com.huawei.hms.common.internal.ResponseErrorCode;

public class PushBiUtil {
    public static void reportExit(Context context, String uri, ResponseErrorCode errorCode) {
        Log.i("PushBiUtil", "exit " + uri + " " + errorCode.getErrorCode());
    }
}
