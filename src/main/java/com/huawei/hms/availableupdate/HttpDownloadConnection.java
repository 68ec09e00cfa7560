/*
 * Streams an HTTPS resource into a caller's OutputStream, either whole or from a byte offset, and
 * lets another thread stop the copy. download calls openConnection, which accepts only
 * HttpsURLConnection, installs the provided socket factory and the default hostname verifier, and
 * sets timeouts. download then sends the request and copies the body only when the response code
 * fits the request. The volatile state field is shared across threads: cancel sets it to 1,
 * copyStream checks it, and close resets it to -1 and disconnects. Callers run download and then
 * close.
 */
package com.huawei.hms.availableupdate;

import android.content.Context;

import apkmanager.stringen.v1.H0b32be7e;

import com.huawei.hms.support.log.HMSLog;
import com.huawei.hms.utils.IOUtils;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.security.KeyManagementException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;

import javax.net.ssl.HttpsURLConnection;

import ssl.SslSocketFactoryProvider;

public class HttpDownloadConnection implements DownloadConnection {
    /**
     * Set by openConnection for HTTPS URLs and nulled for any other scheme; close disconnects it
     * but leaves the reference in place.
     */
    public HttpsURLConnection connection;
    // -1 closed, 0 connection opened, 1 cancelled
    public volatile int state = -1;

    @Override // com.huawei.hms.availableupdate.DownloadConnection
    public int download(String url, OutputStream outputStream, int rangeStart, int rangeEnd, Context context) throws IOException, DownloadException {
        InputStream inputStream = null;
        try {
            openConnection(url, context);
            HttpURLConnection httpURLConnection = this.connection;
            if (httpURLConnection == null) {
                HMSLog.i(H0b32be7e._se_v1("").intern(), H0b32be7e._se_v1("").intern());
                return -1;
            }
            httpURLConnection.setRequestMethod(H0b32be7e._se_v1("").intern());
            // The range header is added only when resuming from a positive offset. Its value is a
            // fixed prefix, rangeStart, a fixed separator and then rangeEnd, for example 1000 and
            // 4999.
            if (rangeStart > 0) {
                this.connection.addRequestProperty(H0b32be7e._se_v1("").intern(), H0b32be7e._se_v1("").intern() + rangeStart + H0b32be7e._se_v1("").intern() + rangeEnd);
            }
            int responseCode = this.connection.getResponseCode();
            // The body is read only for 206 on a ranged request or 200 on a full one. Any other
            // code is returned without reading, so the caller decides what it means.
            if ((rangeStart > 0 && responseCode == HttpURLConnection.HTTP_PARTIAL) || (rangeStart <= 0 && responseCode == HttpURLConnection.HTTP_OK)) {
                inputStream = this.connection.getInputStream();
                copyStream(new BufferedInputStream(inputStream, 4096), outputStream);
                outputStream.flush();
            }
            return responseCode;
        } finally {
            // This closes the input stream even when copyStream throws on cancellation; the
            // connection itself stays open until close.
            IOUtils.closeQuietly(inputStream);
        }
    }

    @Override // com.huawei.hms.availableupdate.DownloadConnection
    public void cancel() {
        this.state = 1;
    }

    public final void copyStream(InputStream inputStream, OutputStream outputStream) throws IOException, DownloadException {
        byte[] buffer = new byte[4096];
        while (true) {
            int read = inputStream.read(buffer);
            if (-1 == read) {
                return;
            }
            outputStream.write(buffer, 0, read);
            // Cancellation is checked after each write, so up to one 4096-byte chunk read after
            // cancel still reaches the output before DownloadException ends the copy.
            if (this.state == 1) {
                throw new DownloadException(H0b32be7e._se_v1("").intern());
            }
        }
    }

    public final void openConnection(String url, Context context) throws IOException {
        // A state of 0 means an earlier connection was opened and never closed; this is only
        // logged, and the new connection replaces it.
        if (this.state == 0) {
            HMSLog.e(H0b32be7e._se_v1("").intern(), H0b32be7e._se_v1("").intern());
        }
        URLConnection urlConnection = new URL(url).openConnection();
        if (urlConnection == null) {
            HMSLog.i(H0b32be7e._se_v1("").intern(), H0b32be7e._se_v1("").intern());
            return;
        }
        if (urlConnection instanceof HttpsURLConnection) {
            this.connection = (HttpsURLConnection) urlConnection;
            try {
                SslSocketFactoryProvider socketFactory = SslSocketFactoryProvider.getInstance(context);
                if (socketFactory != null) {
                    this.connection.setSSLSocketFactory(socketFactory);
                }
                this.connection.setHostnameVerifier(HttpsURLConnection.getDefaultHostnameVerifier());
            } catch (IOException | IllegalAccessException | IllegalArgumentException | KeyManagementException | KeyStoreException | CertificateException | NoSuchAlgorithmException e) {
                HMSLog.e(H0b32be7e._se_v1("").intern(), H0b32be7e._se_v1("").intern() + e.getMessage());
                throw new IOException(H0b32be7e._se_v1("").intern());
            }
            this.connection.setConnectTimeout(30000);
            this.connection.setReadTimeout(30000);
            this.connection.setDoInput(true);
            this.connection.setDoOutput(true);
            this.connection.setUseCaches(false);
            this.connection.setInstanceFollowRedirects(true);
            // Marks the connection as open; download returns -1 without sending a request only
            // when connection is null.
            this.state = 0;
            return;
        }
        HMSLog.i(H0b32be7e._se_v1("").intern(), H0b32be7e._se_v1("").intern());
        // A non-HTTPS connection is discarded, so download returns -1 instead of sending the
        // request.
        this.connection = null;
    }

    @Override // com.huawei.hms.availableupdate.DownloadConnection
    public void close() {
        // Resetting state to -1 also clears an earlier cancel, so the same instance can download
        // again.
        this.state = -1;
        HttpURLConnection httpURLConnection = this.connection;
        if (httpURLConnection != null) {
            httpURLConnection.disconnect();
        }
    }
}
