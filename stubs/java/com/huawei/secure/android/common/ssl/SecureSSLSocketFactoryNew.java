// Stand-in for the secure-android TLS socket factory (com.huawei.secure.android.common.ssl
// .SecureSSLSocketFactoryNew): TLS sockets from the platform's default context, which checks
// servers against the system trust store.
package com.huawei.secure.android.common.ssl;

import android.content.Context;

import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;

public class SecureSSLSocketFactoryNew extends SSLSocketFactory {
    private static volatile SecureSSLSocketFactoryNew instance;

    private final SSLSocketFactory delegate;

    private SecureSSLSocketFactoryNew(SSLSocketFactory delegate) {
        this.delegate = delegate;
    }

    public static SecureSSLSocketFactoryNew getInstance(Context context)
        throws NoSuchAlgorithmException, KeyManagementException {
        if (instance == null) {
            synchronized (SecureSSLSocketFactoryNew.class) {
                if (instance == null) {
                    SSLContext sslContext = SSLContext.getInstance("TLS");
                    sslContext.init(null, null, null);
                    instance = new SecureSSLSocketFactoryNew(sslContext.getSocketFactory());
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
    public Socket createSocket(InetAddress address, int port, InetAddress localAddress, int localPort)
        throws IOException {
        return delegate.createSocket(address, port, localAddress, localPort);
    }
}
