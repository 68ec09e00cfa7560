package com.huawei.hms.availableupdate;

/** Stand-in for the HMS update SDK's download task interface. */
public interface UpdateTask {
    void startDownload(UpdateListener listener, UpdateParams params);

    void cancel();
}
