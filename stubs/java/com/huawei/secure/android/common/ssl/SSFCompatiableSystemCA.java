// Stand-in for the Huawei secure SDK's TLS socket factory over the system CAs
// (com.huawei.secure.android.common.ssl.SSFCompatiableSystemCA): hands on to the JDK's default
// TLS socket factory, which trusts the system store.
package com.huawei.secure.android.common.ssl;

import android.content.Context;

import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;
import java.security.NoSuchAlgorithmException;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;

public class SSFCompatiableSystemCA extends SSLSocketFactory {
    private final SSLSocketFactory delegate;

    private SSFCompatiableSystemCA(SSLSocketFactory delegate) {
        this.delegate = delegate;
    }

    /**
     * Null when the platform has no default TLS context.
     */
    public static SSFCompatiableSystemCA getInstance(Context context) {
        try {
            return new SSFCompatiableSystemCA(SSLContext.getDefault().getSocketFactory());
        } catch (NoSuchAlgorithmException e) {
            return null;
        }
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
