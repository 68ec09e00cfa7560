/*
 * Stand-in for the security SDK's TLS socket factory: TLS with the given trust manager;
 * getInstance uses the system's trusted CAs.
 */
package secure;

import android.content.Context;

import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;
import java.security.KeyManagementException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;

public class SslSocketFactoryProvider extends SSLSocketFactory {
    private static volatile SslSocketFactoryProvider instance;

    private final SSLSocketFactory delegate;

    public SslSocketFactoryProvider(X509TrustManager trustManager) throws NoSuchAlgorithmException, KeyManagementException {
        SSLContext sslContext = SSLContext.getInstance("TLS");
        sslContext.init(null, new TrustManager[]{trustManager}, null);
        delegate = sslContext.getSocketFactory();
    }

    public static SslSocketFactoryProvider getInstance(Context context) throws NoSuchAlgorithmException, KeyManagementException {
        if (instance == null) {
            synchronized (SslSocketFactoryProvider.class) {
                if (instance == null) {
                    try {
                        // In this stub the context is ignored and only the system's trusted CAs
                        // are used, whereas the library's getInstance reads its own bundled CA
                        // store through the context.
                        instance = new SslSocketFactoryProvider(StreamTrustManager.fromStore(null));
                    } catch (KeyStoreException e) {
                        throw new KeyManagementException(e);
                    }
                }
            }
        }
        return instance;
    }

    @Override
    public String[] getDefaultCipherSuites() {
        return delegate.getDefaultCipherSuites();
    }

    @Override
    public String[] getSupportedCipherSuites() {
        return delegate.getSupportedCipherSuites();
    }

    @Override
    public Socket createSocket(Socket socket, String host, int port, boolean autoClose) throws IOException {
        return delegate.createSocket(socket, host, port, autoClose);
    }

    @Override
    public Socket createSocket(String host, int port) throws IOException {
        return delegate.createSocket(host, port);
    }

    @Override
    public Socket createSocket(String host, int port, InetAddress localHost, int localPort) throws IOException {
        return delegate.createSocket(host, port, localHost, localPort);
    }

    @Override
    public Socket createSocket(InetAddress host, int port) throws IOException {
        return delegate.createSocket(host, port);
    }

    @Override
    public Socket createSocket(InetAddress address, int port, InetAddress localAddress, int localPort) throws IOException {
        return delegate.createSocket(address, port, localAddress, localPort);
    }
}
