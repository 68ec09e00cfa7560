package com.huawei.hms.availableupdate;

/** Stand-in for the HMS update SDK's cancelled-download signal (deliberately not an IOException). */
public class DownloadException extends Exception {
    public DownloadException(String message) {
        super(message);
    }
}
