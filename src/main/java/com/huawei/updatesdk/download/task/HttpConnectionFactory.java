/*
 * Supplies one shared factory that opens download connections with fixed timeouts and headers,
 * plus a helper that resolves and creates the cache download directory. openConnection delegates
 * creation to HttpRequester and configures the connection, leaving connect() to the caller.
 */
package com.huawei.updatesdk.download.task;

import android.text.TextUtils;

import apkmanager.stringen.v1.StringDecoder;

import com.huawei.updatesdk.framework.app.context.AppContextHolder;
import com.huawei.updatesdk.buffer.HttpRequester;

import java.io.File;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;

public class HttpConnectionFactory {
    private static volatile HttpConnectionFactory instance;

    /**
     * Get instance of HttpConnectionFactory
     *
     * @return instance of HttpConnectionFactory
     */

    public synchronized static HttpConnectionFactory getInstance() {
        // getInstance is synchronized, so the null check and creation cannot interleave and only
        // one instance is built.
        if (instance == null) {
            instance = new HttpConnectionFactory();
        }
        return instance;
    }

    /**
     * Returns the cache directory plus a fixed suffix, creating it on demand, or an empty string
     * when no cache directory is known or mkdirs fails.
     */
    public static String getDownloadDirectory() {
        String downloadDirectory = AppContextHolder.getInstance().getCacheDirectory();

        if (TextUtils.isEmpty(downloadDirectory)) {
            return "";
        }

        downloadDirectory = downloadDirectory + StringDecoder._se_v1("").intern();
        final File dir = new File(downloadDirectory);
        if (!dir.exists()) {
            boolean isMkDir = dir.mkdirs();
            if (!isMkDir) {
                return "";
            }
        }
        return downloadDirectory;
    }

    public HttpURLConnection openConnection(String urlString) throws IOException, KeyManagementException, NoSuchAlgorithmException {
        HttpURLConnection result = HttpRequester.openConnection(urlString, AppContextHolder.getInstance().getContext());
        // These settings must be applied before connect(), which DownloadTask calls; connecting
        // times out after 7 s and each read after 10 s without data.
        result.setConnectTimeout(7000);
        result.setReadTimeout(10000);
        result.setUseCaches(false);
        result.setDoInput(true);
        result.setRequestProperty(StringDecoder._se_v1("").intern(), StringDecoder._se_v1("").intern());
        // HttpURLConnection follows redirects only within the same protocol.
        result.setInstanceFollowRedirects(true);
        return result;
    }

}
