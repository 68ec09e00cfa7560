/*
 * Turns one HTTP reply of a lookup request into a result object. The constructor that takes a
 * status code, headers and body runs header parsing and then body parsing, while the constructor
 * that takes an exception only records the failure and its time. Header parsing works on a map
 * that keeps the first value per header name; on HTTP 200 it derives an absolute expiry time, and
 * on HTTP 503 a max age in milliseconds. Body parsing, again only on 200, reads a JSON object into
 * a status, an error code and a data string.
 */
package com.huawei.hms.framework.network.grs.query;

import android.text.TextUtils;

import apkmanager.stringen.v1.StringDecoder;

import com.huawei.hms.framework.common.Logger;
import com.huawei.hms.framework.common.StringUtils;

import java.net.HttpURLConnection;
import java.nio.ByteBuffer;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class GrsResponse {
    private static final String TAG = "";

    private Exception exception;

    private long timestamp;

    private int httpCode = 0;

    private Map<String, List<String>> headers;

    private byte[] rawBody;

    private long localTime;

    private long serverTime;

    private String url;

    /**
     * Status 2 marks failure; parseBody replaces it with 1 or 0 only for a usable 200 reply, and
     * the exception constructor leaves it at 2.
     */
    private int status = 2;

    /**
     * Error code kept when no reply was parsed or when a failure body carries none.
     */
    private int errorCode = 9001;

    private String data;

    /**
     * Absolute expiry as epoch milliseconds in decimal text; stays empty unless a 200 reply had at
     * least one header.
     */
    private String expireTime = "";

    /**
     * Max age in milliseconds, set only for 503 replies; 0 when the header is absent or
     * unparseable.
     */
    private long maxAge = 0;

    public GrsResponse(int httpCode, Map<String, List<String>> headers, byte[] rawBody, long timestamp) {
        this.httpCode = httpCode;
        this.headers = headers;
        this.rawBody = ByteBuffer.wrap(rawBody).array();
        this.timestamp = timestamp;
        // Parsing runs from the constructor, so every getter already reflects the reply once the
        // object exists.
        parseResponse();
    }

    /**
     * response abnormal
     *
     * @param exception exception
     * @param timestamp response time
     */
    public GrsResponse(Exception exception, long timestamp) {
        // httpCode stays 0, so isSuccess and isServiceUnavailable are both false, and status and
        // errorCode keep their failure defaults.
        this.exception = exception;
        this.timestamp = timestamp;
    }

    /**
     * Computes the seconds until expiry from the first header if present, else from a date header
     * measured against a base date header or the current clock, then stores now plus that span in
     * milliseconds.
     */
    private void parseExpireHeaders(Map<String, String> headers) {
        if (headers != null && headers.size() > 0) {
            String strHeader = StringDecoder._se_v1("").intern();
            long expire = 0;
            if (headers.containsKey(strHeader)) {
                String headerValue = headers.get(strHeader);
                if (!TextUtils.isEmpty(headerValue)) {
                    String valueMarker = StringDecoder._se_v1("").intern();
                    // If the header is present without the marker, expire stays 0 and the one-day
                    // default below applies.
                    if (headerValue.contains(valueMarker)) {
                        try {
                            // The number starts 8 characters after the start of the marker
                            expire = Long.parseLong(headerValue.substring(headerValue.indexOf(valueMarker) + 8));
                            Logger.v(TAG, StringDecoder._se_v1("").intern(), expire);
                        } catch (NumberFormatException e) {
                            Logger.w(TAG, StringDecoder._se_v1("").intern(), e);
                        }
                    }
                }
            } else {
                // Get expired from HTTP header information
                String secondaryKey = StringDecoder._se_v1("").intern();
                if (headers.containsKey(secondaryKey)) {
                    String secondaryValue = headers.get(secondaryKey);
                    Logger.v(TAG, StringDecoder._se_v1("").intern(), headers.get(secondaryKey));
                    DateFormat formatter = new SimpleDateFormat(StringDecoder._se_v1("").intern(), Locale.ROOT);
                    String baseDateKey = StringDecoder._se_v1("").intern();
                    String baseDateStr = null;
                    if (headers.containsKey(baseDateKey)) {
                        baseDateStr = headers.get(baseDateKey);
                    }
                    try {
                        Date endDate = formatter.parse(secondaryValue);
                        // Without a base date header the device clock is the reference; both dates
                        // are read with the same pattern.
                        Date currentDate = TextUtils.isEmpty(baseDateStr) ? new Date() : formatter.parse(baseDateStr);
                        // Example: an end date 3600 s after the base date gives expire 3600, so
                        // expireTime becomes now plus 3,600,000 ms.
                        expire = (endDate.getTime() - currentDate.getTime()) / 1000;
                    } catch (ParseException e) {
                        Logger.w(TAG, StringDecoder._se_v1("").intern(), e);
                    }
                } else {
                    Logger.i(TAG, StringDecoder._se_v1("").intern());
                }
            }
            // Missing or out-of-range values fall back to one day
            if (expire <= 0 || expire > 2592000L) {
                expire = 86400L;
            }
            Logger.v(TAG, StringDecoder._se_v1("").intern(), expire * 1000);
            setExpireTime(String.valueOf(expire * 1000 + System.currentTimeMillis()));
        } else {
            Logger.w(TAG, StringDecoder._se_v1("").intern());
        }
    }

    /**
     * Reads a whole number of seconds from one header and stores it as milliseconds, for example
     * 60 becomes 60000; no range check is applied, and a missing or unparseable value gives 0.
     */
    private void parseMaxAgeHeaders(Map<String, String> headers) {
        if (headers != null && headers.size() > 0) {
            String strHeader = StringDecoder._se_v1("").intern();
            long maxAgeSeconds = 0;
            if (headers.containsKey(strHeader)) {
                String headerValue = headers.get(strHeader);
                if (!TextUtils.isEmpty(headerValue)) {
                    try {
                        maxAgeSeconds = Long.parseLong(headerValue);
                    } catch (NumberFormatException e) {
                        maxAgeSeconds = 0;
                        Logger.w(TAG, StringDecoder._se_v1("").intern(), e);
                    }
                }
            }
            Logger.v(TAG, StringDecoder._se_v1("").intern(), maxAgeSeconds * 1000);
            setMaxAge(maxAgeSeconds * 1000);
        } else {
            Logger.w(TAG, StringDecoder._se_v1("").intern());
        }
    }

    /**
     * Only a 200 reply is read; any other code, or any JSON error such as a missing data object or
     * a non-numeric status, ends with status 2.
     */
    private void parseBody() {
        String strInfo = StringDecoder._se_v1("").intern();
        String strMessage = StringDecoder._se_v1("").intern();
        String strErrorCode = StringDecoder._se_v1("").intern();
        String strStatus = StringDecoder._se_v1("").intern();
        String strCode = StringDecoder._se_v1("").intern();
        if (isSuccess()) {
            try {
                String responseBody = StringUtils.byte2Str(rawBody);
                JSONObject result = new JSONObject(responseBody);
                int responseStatus = -1;
                // The first key wins when both are present; with neither, status -1 falls into the
                // failure branch below.
                if (result.has(strCode)) {
                    responseStatus = result.getInt(strCode);
                } else if (result.has(strStatus)) {
                    responseStatus = result.getInt(strStatus);
                } else {
                    Logger.e(TAG, StringDecoder._se_v1("").intern());
                }
                setStatus(responseStatus);
                String dataNode = StringDecoder._se_v1("").intern();
                boolean isV2Response = false;
                if (0 == responseStatus) {
                    // Status 0 counts as success only when the body text contains the data key;
                    // this is a substring test on the raw text, not a JSON key lookup.
                    isV2Response = responseBody.contains(dataNode);
                }
                // Example: status 3, or status 0 without the data key, sets status 2 and copies
                // the error code, falling back to 9001.
                if (responseStatus != 1 && !isV2Response) {
                    setStatus(2);
                    if (result.has(strErrorCode)) {
                        setErrorCode(result.getInt(strErrorCode));
                    } else {
                        setErrorCode(9001);
                    }
                    if (result.has(strMessage)) {
                        setMessage(result.getString(strMessage));
                    } else {
                        setMessage("");
                    }
                } else {
                    // For status 1 the data object must exist; otherwise getJSONObject throws and
                    // the catch sets status 2.
                    setData(result.getJSONObject(dataNode).toString());
                    if (isV2Response) {
                        if (result.has(strInfo)) {
                            setInfo(result.getString(strInfo));
                        } else {
                            setInfo("");
                        }
                    }
                }
            } catch (JSONException e) {
                Logger.w(TAG, StringDecoder._se_v1("").intern(), StringUtils.anonymizeMessage(e.getMessage()));
                setStatus(2);
            }
        } else {
            Logger.i(TAG, StringDecoder._se_v1("").intern());
            setStatus(2);
        }
    }

    /**
     * Expiry parsing applies to 200 replies and max-age parsing to 503 replies, so at most one of
     * expireTime and maxAge changes.
     */
    private void parseHeaders() {
        if (isSuccess() || isServiceUnavailable()) {
            Map<String, String> headers = flattenHeaders();
            if (isSuccess()) {
                parseExpireHeaders(headers);
            }
            if (isServiceUnavailable()) {
                parseMaxAgeHeaders(headers);
            }
        }
    }

    /**
     * Keeps only the first value of each header name, so later values of a repeated header are
     * dropped; an empty map is returned when there are no headers.
     */
    private Map<String, String> flattenHeaders() {
        int mapInitCapacity = 16;
        Map<String, String> newHeaders = new HashMap<String, String>(mapInitCapacity);
        if (headers != null && headers.size() > 0) {
            for (Map.Entry<String, List<String>> entry : headers.entrySet()) {
                newHeaders.put(entry.getKey(), entry.getValue().get(0));
            }
        } else {
            Logger.v(TAG, StringDecoder._se_v1("").intern());
        }
        return newHeaders;
    }

    private void parseResponse() {
        parseHeaders();
        parseBody();
    }

    public String getExpireTime() {
        return expireTime;
    }

    private void setExpireTime(String expireTime) {
        this.expireTime = expireTime;
    }

    /**
     * URL, local time and server time are not derived from the reply and stay at their defaults
     * until a caller sets them.
     */
    public void setUrl(String url) {
        this.url = url;
    }

    private void setMessage(String message) {
    }

    private void setInfo(String info) {
    }

    private void setData(String data) {
        this.data = data;
    }

    public void setLocalTime(long localTime) {
        this.localTime = localTime;
    }

    public int getHttpCode() {
        return httpCode;
    }

    public void setServerTime(long serverTime) {
        this.serverTime = serverTime;
    }

    private void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public Exception getException() {
        return exception;
    }

    private void setMaxAge(long maxAge) {
        this.maxAge = maxAge;
    }

    public long getLocalTime() {
        return localTime;
    }

    public long getServerTime() { return serverTime; }

    public long getTimestamp() {
        return timestamp;
    }

    private void setStatus(int status) {
        this.status = status;
    }

    /**
     * 1 or 0 means the body was usable, 2 means failure.
     */
    public int getStatus() {
        return status;
    }

    /**
     * JSON text of the data object, or null when the body was not a success.
     */
    public String getData() {
        return data;
    }

    public long getMaxAge() {
        return maxAge;
    }

    public String getUrl() {
        return url;
    }

    public boolean isServiceUnavailable() {
        return httpCode == HttpURLConnection.HTTP_UNAVAILABLE;
    }

    public boolean isSuccess() {
        return httpCode == HttpURLConnection.HTTP_OK;
    }

    // Intentionally does nothing
    public void setCacheMode(int cacheAble) {
    }
}
