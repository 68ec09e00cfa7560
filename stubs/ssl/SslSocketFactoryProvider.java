/*
 * Stand-in for the HMS secure-connection kit used by the update download: TLS sockets from the platform's
 * default SSL context (its default trust store).
 */
package ssl;

import android.content.Context;

import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;
import java.security.KeyManagementException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;

public class SslSocketFactoryProvider extends SSLSocketFactory {
    private final SSLSocketFactory delegate;

    private SslSocketFactoryProvider(SSLSocketFactory delegate) {
        this.delegate = delegate;
    }

    public static SslSocketFactoryProvider getInstance(Context context) throws IOException, IllegalAccessException,
            KeyManagementException, KeyStoreException, CertificateException, NoSuchAlgorithmException {
        // The context is ignored here and sockets come from the platform's default SSL context and
        // trust store, whereas the library uses the context to load its own CA store.
        return new SslSocketFactoryProvider(SSLContext.getDefault().getSocketFactory());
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
    public Socket createSocket(InetAddress address, int port, InetAddress localAddress, int localPort)
            throws IOException {
        return delegate.createSocket(address, port, localAddress, localPort);
    }
}
