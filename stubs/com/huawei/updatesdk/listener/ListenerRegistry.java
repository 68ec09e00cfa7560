package com.huawei.updatesdk.listener;

import com.huawei.updatesdk.intent.SafeIntent;

/** Stand-in for the update SDK's listener registry that ListenerDispatcher fills in. */
public interface ListenerRegistry {
    void dispatch(int event, SafeIntent intent);

    void register(EventListener listener);

    void unregister(EventListener listener);
}
