/*
 * Sends a gzip-compressed body over HTTPS and collects the status code and response text into an
 * HttpResult. request opens the connection through openConnection, sets timeouts and headers, and
 * writes the compressed payload. It then reads either the success stream or the error stream,
 * using a buffer borrowed from BufferPool. The connection is kept in a field, so disconnect can
 * close it outside request, and request also disconnects it when it finishes.
 */
package com.huawei.updatesdk.buffer;

import android.content.Context;

import apkmanager.stringen.v1.H0b32be7e;

import com.huawei.updatesdk.support.common.log.core.impl.ErrorLogger;
import com.huawei.updatesdk.strings.ByteBuilder;
import com.huawei.updatesdk.strings.FileUtils;

import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.util.zip.GZIPOutputStream;

import javax.net.ssl.HttpsURLConnection;

import org.apache.http.conn.ssl.SSLSocketFactory;

import secure.SslSocketFactoryProvider;

public class HttpRequester {

    /**
     * Only request fills these fields; body holds the decoded success or error text, and
     * statusCode holds the HTTP response code.
     */
    public static class HttpResult {
        private String body;
        private int statusCode;

        public int getStatusCode() {
            return statusCode;
        }

        public String getBody() {
            return body;
        }
    }

    /**
     * Each call to request overwrites this field, so disconnect acts only on the most recent
     * connection.
     */
    private HttpURLConnection connection = null;

    public static HttpURLConnection openConnection(String urlStr, Context context) throws IOException, KeyManagementException,
            NoSuchAlgorithmException {
        // The cast requires an https URL; any other scheme fails here with a ClassCastException.
        HttpsURLConnection httpsURLConnection = (HttpsURLConnection) new URL(urlStr).openConnection();
        httpsURLConnection.setSSLSocketFactory(SslSocketFactoryProvider.getInstance(context));
        // Strict verification requires the host to match a name in the certificate, and a wildcard
        // there covers only a single subdomain level.
        httpsURLConnection.setHostnameVerifier(SSLSocketFactory.STRICT_HOSTNAME_VERIFIER);
        return httpsURLConnection;
    }

    /**
     * Compresses data in memory. Closing the gzip stream in finally writes the gzip trailer, which
     * must happen before toByteArray reads the bytes, or the output would be truncated.
     */
    private byte[] gzip(byte[] data) {
        ByteArrayOutputStream byteArrayOutputStream = null;
        OutputStream gzipOutputStream = null;
        String LOG = H0b32be7e._se_v1("").intern();
        String ERROR_TAG = H0b32be7e._se_v1("").intern();
        try {
            byteArrayOutputStream = new ByteArrayOutputStream();
            gzipOutputStream = new DataOutputStream(new GZIPOutputStream(byteArrayOutputStream));

            gzipOutputStream.write(data, 0, data.length);
            gzipOutputStream.flush();
        } catch (IOException e) {
            // The exception is only logged, and the method still returns whatever bytes the buffer
            // holds.
            ErrorLogger.error(ERROR_TAG, LOG, e);
        } finally {
            if (gzipOutputStream != null) {
                try {
                    gzipOutputStream.close();
                } catch (IOException e) {
                    ErrorLogger.error(ERROR_TAG, LOG, e);
                }
            }
        }
        return byteArrayOutputStream.toByteArray();
    }

    public HttpResult request(String url, String sendData, String charsetName, String userAgent, Context context) throws IOException, KeyManagementException, NoSuchAlgorithmException {
        HttpResult httpResult = new HttpResult();
        DataOutputStream outputStream = null;
        BufferedInputStream bufferedInputStream = null;

        try {
            connection = openConnection(url, context);
            connection.setDoInput(true);
            connection.setDoOutput(true);
            connection.setUseCaches(false);
            // The connect timeout is 5000 ms and the read timeout is 10000 ms, i.e. 5 and 10
            // seconds.
            connection.setConnectTimeout(5000);
            connection.setReadTimeout(10000);
            connection.setRequestMethod(H0b32be7e._se_v1("").intern());
            connection.setRequestProperty(H0b32be7e._se_v1("").intern(), H0b32be7e._se_v1("").intern());
            connection.setRequestProperty(H0b32be7e._se_v1("").intern(), H0b32be7e._se_v1("").intern());
            connection.setRequestProperty(H0b32be7e._se_v1("").intern(),
                    H0b32be7e._se_v1("").intern());
            connection.setRequestProperty(H0b32be7e._se_v1("").intern(), userAgent);
            outputStream = new DataOutputStream(connection.getOutputStream());
            // The text is encoded with charsetName before compression. An unknown charset makes
            // getBytes throw UnsupportedEncodingException, which request passes on as an
            // IOException.
            byte[] result = gzip(sendData.getBytes(charsetName));
            outputStream.write(result);
            outputStream.flush();

            int responseCode = connection.getResponseCode();
            httpResult.statusCode = responseCode;
            // Any code other than 200, including other 2xx codes such as 204, is read from the
            // error stream. When that stream is null, an empty stream is used, so the body becomes
            // an empty string.
            if (responseCode == HttpURLConnection.HTTP_OK) {
                bufferedInputStream = new BufferedInputStream(connection.getInputStream());
            } else {
                InputStream errorStream = connection.getErrorStream();
                bufferedInputStream = new BufferedInputStream(errorStream != null ? errorStream : new ByteArrayInputStream(new byte[0]));
            }
            ByteBuilder bb = new ByteBuilder();

            byte[] buffer = BufferPool.getInstance().acquire();
            int len;
            // Each read may fill only part of the buffer, so exactly len bytes are appended per
            // pass until -1 signals the end of the stream.
            while ((len = bufferedInputStream.read(buffer)) != -1) {
                bb.append(buffer, len);
            }
            // Returning the buffer lets the next request reuse the same 65536-byte array.
            BufferPool.getInstance().release(buffer);
            httpResult.body = bb.asString();
        } finally {
            // The finally block disconnects even when writing or reading throws, so a failed
            // request does not leave the connection open.
            if (connection != null) {
                connection.disconnect();
            }
            FileUtils.closeQuietly(outputStream);
            FileUtils.closeQuietly(bufferedInputStream);
        }
        return httpResult;
    }

    /**
     * Lets a caller stop the latest connection from outside request; it does nothing if no request
     * has been made yet.
     */
    public void disconnect() {
        if (connection != null) {
            connection.disconnect();
        }
    }
}
