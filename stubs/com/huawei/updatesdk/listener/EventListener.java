package com.huawei.updatesdk.listener;

import com.huawei.updatesdk.intent.SafeIntent;

/** Stand-in for the update SDK's event listener: 0 download ended, 1 progress, 2 install status. */
public interface EventListener {
    void onEvent(int event, SafeIntent intent);
}
