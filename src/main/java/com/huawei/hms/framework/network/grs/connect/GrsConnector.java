/*
 * Opens an HTTPS connection to a URL, with SSL trust and hostname checking taken from GrsSslUtil,
 * fixed timeouts, and a request property set to a user agent built from the context and body. An
 * empty URL, or a URL whose connection is not HTTPS, yields null instead of a connection, so
 * callers must check the result before using it.
 */
package com.huawei.hms.framework.network.grs.connect;

import android.content.Context;
import android.text.TextUtils;

import apkmanager.stringen.v1.H0b32be7e;

import com.huawei.hms.framework.common.Logger;
import com.huawei.hms.framework.network.grs.util.GrsUserAgentUtils;
import com.huawei.hms.framework.network.grs.ssl.GrsSslUtil;

import java.io.IOException;
import java.net.URL;
import java.net.URLConnection;

import javax.net.ssl.HttpsURLConnection;

public class GrsConnector {
    
    /**
    * 创建一个https url connection。
    *
    * @param url     the url to request
    * @param context the context
    * @return the https url connection
    * @throws IOException the IO exception
    */
    public static HttpsURLConnection createHttpsConnection(String url, Context context, String body) throws IOException {
        // TextUtils.isEmpty catches both null and "", so neither reaches new URL, which would
        // throw MalformedURLException for them.
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        URLConnection urlConnection = new URL(url).openConnection();
        String LOG = H0b32be7e._se_v1("").intern();
        if (urlConnection instanceof HttpsURLConnection) {
            HttpsURLConnection httpsURLConnection = (HttpsURLConnection) urlConnection;
            try {
                // An IllegalArgumentException from either setter is only logged, and the
                // connection is still configured and returned. An AssertionError from
                // createSslSocketFactory is an Error, not an Exception, so it is not caught here
                // and propagates to the caller.
                httpsURLConnection.setSSLSocketFactory(GrsSslUtil.createSslSocketFactory(context));
                httpsURLConnection.setHostnameVerifier(GrsSslUtil.createHostnameVerifier());
            } catch (IllegalArgumentException e) {
                Logger.w(LOG, H0b32be7e._se_v1("").intern());
            }
            // Both values are in milliseconds: 10000 gives 10 seconds to connect and 10 seconds
            // for each blocking read.
            httpsURLConnection.setConnectTimeout(10000);
            httpsURLConnection.setReadTimeout(10000);
            String userAgent = GrsUserAgentUtils.getUserAgent(context, H0b32be7e._se_v1("").intern(), body);
            Logger.d(LOG, H0b32be7e._se_v1("").intern() + userAgent);
            httpsURLConnection.setRequestProperty(H0b32be7e._se_v1("").intern(), userAgent);
            return httpsURLConnection;
        } else {
            // Schemes such as plain http produce a non-HTTPS URLConnection, which is logged and
            // dropped. The caller gets null rather than an unsecured connection.
            Logger.w(LOG, H0b32be7e._se_v1("").intern());
            return null;
        }
    }
    
}
