/*
 * Stand-in for the HiAnalytics reporting helper: the analytics service is not rebuilt, so an
 * event is written to logcat (tag "HianalyticsHelper") instead of being sent.
 */
package com.huawei.hms.framework.common.hianalytics;

import android.content.Context;
import android.util.Log;

import java.util.LinkedHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class HianalyticsHelper {
    private static final HianalyticsHelper INSTANCE = new HianalyticsHelper();

    private final ExecutorService reportExecutor = Executors.newSingleThreadExecutor(runnable -> {
        Thread thread = new Thread(runnable, "HianalyticsHelper");
        thread.setDaemon(true);
        return thread;
    });

    public static HianalyticsHelper getInstance() {
        return INSTANCE;
    }

    /** Reporting without a user seed is allowed whenever a context is given. */
    public boolean isEnableReportNoSeed(Context context) {
        return context != null;
    }

    public ExecutorService getReportExecutor() {
        return reportExecutor;
    }

    public void onEvent(LinkedHashMap<String, String> data, String eventType) {
        Log.i("HianalyticsHelper", eventType + " " + data);
    }
}
