/*
 * Completes a void push task from the response code it is handed. Code 0 resolves the completion
 * source with a null result, and any other code fails it with an ApiException. In every case the
 * exit is then reported through PushBiUtil.
 */
package com.huawei.hms.push.task;

import apkmanager.stringen.v1.H0b32be7e;

import com.huawei.hms.aaid.constant.ErrorEnum;
import com.huawei.hms.aaid.task.PushClient;
import com.huawei.hms.common.ApiException;
import com.huawei.hms.common.internal.ResponseErrorCode;
import com.huawei.hms.push.utils.PushBiUtil;
import com.huawei.hms.support.api.client.Status;
import com.huawei.hms.support.log.HMSLog;

import tasks.CompletionSource;

public class ProfileTask extends BaseVoidTask {

    public ProfileTask(String action, String subject, String extras) {
        super(action, subject, extras);
    }

    @Override
    public void doExecute(PushClient client, ResponseErrorCode responseErrorCode, String requestID, CompletionSource mTaskCompletionSouce) {
        String LOG_TAG = H0b32be7e._se_v1("").intern();
        if (responseErrorCode.getErrorCode() == 0) {
            HMSLog.i(LOG_TAG, H0b32be7e._se_v1("").intern());
            mTaskCompletionSouce.setResult(null);
        } else {
            HMSLog.e(LOG_TAG, H0b32be7e._se_v1("").intern() + responseErrorCode.getErrorCode());
            // Codes that ErrorEnum recognises use that entry's prebuilt exception. Codes that
            // fromCode maps to ERROR_UNKNOWN get an ApiException built from the raw code and
            // reason, so the caller still sees the server's original numbers.
            ErrorEnum errorEnum = ErrorEnum.fromCode(responseErrorCode.getErrorCode());
            if (errorEnum != ErrorEnum.ERROR_UNKNOWN) {
                mTaskCompletionSouce.setException(errorEnum.toApiException());
            } else {
                mTaskCompletionSouce.setException(new ApiException(new Status(responseErrorCode.getErrorCode(), responseErrorCode.getErrorReason())));
            }
        }
        // This runs after both branches, so the exit is reported whether the task succeeded or
        // failed.
        PushBiUtil.reportExit(client.getContext(), getUri(), responseErrorCode);
    }

    @Override
    public int getApiLevel() {
        return 2;
    }

    @Override
    public int getMinApkVersion() {
        return 50004300;
    }
}
