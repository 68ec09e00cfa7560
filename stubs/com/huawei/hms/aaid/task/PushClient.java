package com.huawei.hms.aaid.task;

import android.content.Context;

/**
 * Stand-in for the HMS push SDK's client: the app context its calls run in (HMS Core itself is
 * not rebuilt).
 */
public class PushClient {
    private final Context context;

    public PushClient(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }
}
