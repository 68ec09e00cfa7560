/*
 * Stand-in for the network-common SDK's ExceptionCode: a number for the kind of failure.
 */
package com.huawei.hms.framework.common;

import java.io.IOException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import javax.net.ssl.SSLException;

public class ExceptionCode {
    public static final int UNKNOWN_HOST = 1;
    public static final int TIMEOUT = 2;
    public static final int CONNECT_FAILED = 3;
    public static final int SSL_FAILED = 4;
    public static final int IO_FAILED = 5;
    public static final int OTHER = 6;

    public static int getErrorCodeFromException(Exception e) {
        if (e instanceof UnknownHostException) {
            return UNKNOWN_HOST;
        }
        if (e instanceof SocketTimeoutException) {
            return TIMEOUT;
        }
        if (e instanceof ConnectException) {
            return CONNECT_FAILED;
        }
        if (e instanceof SSLException) {
            return SSL_FAILED;
        }
        return e instanceof IOException ? IO_FAILED : OTHER;
    }
}
