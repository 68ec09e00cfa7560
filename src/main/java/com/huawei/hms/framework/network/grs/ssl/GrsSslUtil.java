/*
 * Supplies the SSL pieces that GrsConnector installs on each connection: the platform's default
 * hostname verifier, and a socket factory whose trust manager reads its material from an app
 * asset. The asset name is built from GrsApp's brand value. Any I/O or SSL setup failure is
 * rethrown as an AssertionError.
 */
package com.huawei.hms.framework.network.grs.ssl;

import android.content.Context;

import apkmanager.stringen.v1.H0b32be7e;

import com.huawei.hms.framework.network.grs.GrsApp;

import java.io.IOException;
import java.io.InputStream;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSocketFactory;

import secure.SslSocketFactoryProvider;
import secure.StreamTrustManager;

public class GrsSslUtil {
    
     public static HostnameVerifier createHostnameVerifier() {
        // This returns the process-wide default verifier, so anything installed through
        // HttpsURLConnection.setDefaultHostnameVerifier also applies to GRS connections.
        return HttpsURLConnection.getDefaultHostnameVerifier();
     }

     public static SSLSocketFactory createSslSocketFactory(Context context) {
        try {
            // The trust material is read from a brand-specific asset file.
            InputStream trustRawStream = context.getAssets()
                    .open(GrsApp.getInstance().getBrand(H0b32be7e._se_v1("").intern())
                    + H0b32be7e._se_v1("").intern());
            StreamTrustManager trustManager = new StreamTrustManager(trustRawStream, "");
            return new SslSocketFactoryProvider(trustManager);
        } catch (IOException | NoSuchAlgorithmException | KeyManagementException e) {
            // Wrapping the checked exceptions in an Error means callers catching Exception or
            // IllegalArgumentException will not intercept a missing asset or an unavailable TLS
            // algorithm.
            throw new AssertionError(e);
        }
    }
}
