package com.chat.base.net;

/** A failed API call: a status code, a message and the error body. */
public class ResponseThrowable extends Exception {
    private final int code;
    private final String errJson;

    public ResponseThrowable(Throwable cause, int code, String message, String errJson) {
        super(message, cause);
        this.code = code;
        this.errJson = errJson;
    }

    public int getCode() {
        return code;
    }

    public String getErrJson() {
        return errJson;
    }
}
