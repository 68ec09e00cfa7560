package com.huawei.hms.common.internal;

/**
 * Stand-in for the HMS SDK's answer header: result code (0 = success) and reason.
 */
public class ResponseErrorCode {
    private final int errorCode;

    private final String errorReason;

    public ResponseErrorCode(int errorCode, String errorReason) {
        this.errorCode = errorCode;
        this.errorReason = errorReason;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorReason() {
        return errorReason;
    }
}
