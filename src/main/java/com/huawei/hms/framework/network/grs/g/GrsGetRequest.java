/*
 * Performs one HTTPS GET against the request's URL as a Callable, so an executor can run it and
 * collect a GrsResponse. Wall-clock start time and elapsed-realtime are taken before connecting;
 * the body is read only on HTTP 200, and the duration is measured with elapsedRealtime so
 * wall-clock changes do not distort it. Both the normal path and the IOException path store a
 * response in the inherited grsResponse field, stamp it with URL, start time and end time, then
 * notify the listener before returning it.
 */
package com.huawei.hms.framework.network.grs.g;

import android.content.Context;
import android.os.SystemClock;

import apkmanager.stringen.v1.StringDecoder;

import com.huawei.hms.framework.common.IoUtils;
import com.huawei.hms.framework.common.Logger;
import com.huawei.hms.framework.network.grs.GrsBaseInfo;
import com.huawei.hms.framework.network.grs.connect.GrsConnector;
import com.huawei.hms.framework.network.grs.query.BaseRequest;
import com.huawei.hms.framework.network.grs.query.GrsResponse;
import com.huawei.hms.framework.network.grs.query.RequestListener;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import javax.net.ssl.HttpsURLConnection;

/**
 * Inquire GRS http request
 *
 */
public class GrsGetRequest extends BaseRequest implements Callable<GrsResponse> {
    private static final String TAG = "";

    public GrsGetRequest(String url, int index, RequestListener listener, Context context, String service,
        GrsBaseInfo baseInfo) {
        // GET sends no body, so no request options are passed to the base class.
        super(url, index, listener, context, service, baseInfo, null);
    }

    @Override
    public GrsResponse call() {
        Logger.i(TAG, StringDecoder._se_v1("").intern());
        long timeInMillisecond = 0L;
        long elapsedRealtime = 0L;
        long endTimeOfMillisecond;
        HttpsURLConnection connect = null;
        // perform the HTTP request
        try {
            elapsedRealtime = SystemClock.elapsedRealtime();
            timeInMillisecond = System.currentTimeMillis();
            connect = GrsConnector.createHttpsConnection(getUrl(), getContext(), getService());
            // When no connection can be created the method returns null at once, without setting
            // grsResponse or calling the listener, so callers must handle a null result.
            if (connect == null) {
                Logger.w(TAG, StringDecoder._se_v1("").intern());
                return null;
            }
            byte[] body = null;
            connect.setRequestMethod(StringDecoder._se_v1("").intern());
            connect.connect();
            int statusCode = connect.getResponseCode();
            // For any status other than 200 the body stays null and is replaced by an empty array
            // below, while the status code and headers are still recorded.
            if (statusCode == HttpURLConnection.HTTP_OK) {
                InputStream input = null;
                try {
                    input = connect.getInputStream();
                    body = IoUtils.toByteArray(input);
                } finally {
                    // Closing in finally releases the stream even when reading throws; an
                    // IOException from reading still reaches the outer catch.
                    IoUtils.closeSecure(input);
                }
            }
            Map<String, List<String>> headers = connect.getHeaderFields();
            // Headers are read before disconnecting because they come from the live connection.
            connect.disconnect();
            long endTimeRealtime = SystemClock.elapsedRealtime();
            endTimeOfMillisecond = System.currentTimeMillis();

            if (body == null) {
                body = new byte[]{};
            }

            // Duration is end minus start elapsed-realtime; example: start 10000 ms, end 10350 ms
            // gives 350 ms.
            grsResponse = new GrsResponse(statusCode, headers, body, endTimeRealtime - elapsedRealtime);
        } catch (IOException e) {
            long endTimeRealtime = SystemClock.elapsedRealtime();
            endTimeOfMillisecond = System.currentTimeMillis();
            Logger.w(TAG, StringDecoder._se_v1("").intern(), e);
            grsResponse = new GrsResponse(e, endTimeRealtime - elapsedRealtime);
            if (connect != null) {
                connect.disconnect();
            }
        }
        // The value stored as server time is the device's own wall-clock time at completion, not
        // one read from the response.
        grsResponse.setUrl(getUrl());
        grsResponse.setLocalTime(timeInMillisecond);
        grsResponse.setServerTime(endTimeOfMillisecond);
        if (getRequestListener() != null) {
            getRequestListener().onRequestFinished(grsResponse);
        }
        return grsResponse;
    }

}
