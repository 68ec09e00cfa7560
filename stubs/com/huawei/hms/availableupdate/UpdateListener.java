package com.huawei.hms.availableupdate;

import java.io.File;

/** Stand-in for the HMS update SDK's download listener: state codes 2000-2204 with progress and target file. */
public interface UpdateListener {
    void onProgress(int state, int received, int total, File target);

    void onResult(int result, UpdateParams params);
}
