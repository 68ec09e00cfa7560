/*
 * Stand-in for the HMS push SDK's task base: an API call (uri, message, transaction id) whose
 * answer from HMS Core completes a task through doExecute.
 */
package com.huawei.hms.push.task;

import com.huawei.hms.aaid.task.PushClient;
import com.huawei.hms.common.internal.ResponseErrorCode;

import tasks.CompletionSource;

public abstract class BaseVoidTask {
    private final String uri;

    private final String message;

    private final String transactionId;

    protected BaseVoidTask(String uri, String message, String transactionId) {
        this.uri = uri;
        this.message = message;
        this.transactionId = transactionId;
    }

    public abstract void doExecute(PushClient client, ResponseErrorCode responseErrorCode, String requestId,
            CompletionSource completionSource);

    public String getUri() {
        return uri;
    }

    public int getApiLevel() {
        return 1;
    }

    public int getMinApkVersion() {
        return 0;
    }
}
