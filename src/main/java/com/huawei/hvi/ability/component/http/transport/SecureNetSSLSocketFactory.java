package com.huawei.hvi.ability.component.http.transport;

import com.huawei.hvi.ability.component.security.SafeRandom;
import com.huawei.hvi.ability.util.StringUtils;

import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;
import java.security.GeneralSecurityException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;

/**
 * 只启用 TLSv1.2 并过滤弱加密套件的 SSLSocketFactory
 */
@Deprecated
public class SecureNetSSLSocketFactory extends SSLSocketFactory {
    /**
     * Entries are matched against the whole suite name after StringUtils.toUpperCaseUs, not as
     * substrings.
     */
    public static final Set<String> WEAK_CIPHERS = new HashSet<>();
    public SSLContext sslContext = null;

    /**
     * HttpsURLConnection用到
     */
    public SecureNetSSLSocketFactory(TrustManager[] trustManagers) throws GeneralSecurityException {
        // Every socket from this context is further limited by applySecureSettings.
        sslContext = SSLContext.getInstance("TLSv1.2");
        // No key managers are passed, so no client certificate is offered. A null trustManagers
        // array leaves trust to the platform default.
        sslContext.init(null, trustManagers, SafeRandom.createSecureRandom("SHA1PRNG"));
    }

    /**
     * A null socket is ignored, which covers the create helpers returning null when their factory
     * is null.
     */
    public static void applySecureSettings(SSLSocket sslSocket) {
        if (sslSocket == null) {
            return;
        }

        String[] ss = new String[1];
        ss[0] = "TLSv1.2";
        // Replaces whatever protocols the socket had, leaving TLSv1.2 as the only one enabled.
        sslSocket.setEnabledProtocols(ss);
        String[] originSuites = sslSocket.getEnabledCipherSuites();
        List<String> enabledCiphers = new ArrayList<>();
        for (String originSuite : originSuites) {
            String tempSuit = StringUtils.toUpperCaseUs(originSuite);
            if (!WEAK_CIPHERS.contains(tempSuit)) {
                // The original spelling is kept; only the comparison uses the uppercased name.
                enabledCiphers.add(originSuite);
            }
        }
        int len = enabledCiphers.size();
        // If every suite is filtered out, an empty array is set and the socket has no cipher
        // suites enabled.
        sslSocket.setEnabledCipherSuites(enabledCiphers.toArray(new String[len]));
    }

    /**
     * Creates a socket connected to the specified host and port.
     *
     * @param factory factory
     * @param host    host
     * @param port    port
     * @param <T>     type
     * @return socket
     * @throws IOException exception
     */
    public final <T extends Socket> T createPlainSocket(SSLSocketFactory factory, String host, int port)
        throws IOException {
        T result = null;

        if (factory != null) {
            // Unchecked cast: a ClassCastException appears at the caller if the factory returns a
            // different Socket type than T.
            result = (T) factory.createSocket(host, port);
        }

        return result;
    }

    /**
     * Create a socket connected to a remote host. The socket is connected to the specified host and port, and
     * bound to the local port and IP as specified.
     *
     * @param factory factory
     * @param host    host
     * @param port    port
     * @param localAddress localAddress
     * @param localPort   localPort
     * @param <T>     type
     * @return <T> type
     * @throws IOException exception
     */
    public final <T extends Socket> T createBoundSocket(SSLSocketFactory factory, String host, int port,
        InetAddress localAddress, int localPort) throws IOException {
        T result = null;

        if (factory != null) {
            result = (T) factory.createSocket(host, port, localAddress, localPort);
        }

        return result;
    }

    /**
     * Creates a socket connected to the specified address and port.
     *
     * @param factory factory
     * @param address address
     * @param port    port
     * @param <T>     type
     * @return <T> type
     * @throws IOException exception
     */
    public final <T extends Socket> T createAddressSocket(SSLSocketFactory factory, InetAddress address, int port)
        throws IOException {
        T result = null;

        if (factory != null) {
            result = (T) factory.createSocket(address, port);
        }

        return result;
    }

    /**
     * createSocket
     *
     * @param factory factory
     * @param address address
     * @param port    port
     * @param localAddress localAddress
     * @param localPort    localPort
     * @param <T>     type
     * @return <T> type
     * @throws IOException exception
     */
    public final <T extends Socket> T createBoundAddressSocket(SSLSocketFactory factory, InetAddress address,
        int port, InetAddress localAddress, int localPort) throws IOException {
        T result = null;

        if (factory != null) {
            result = (T) factory.createSocket(address, port, localAddress, localPort);
        }

        return result;
    }

    /**
     * Creates a socket layered over an existing socket.
     */
    public final <T extends Socket> T createLayeredSocket(SSLSocketFactory factory, Socket socket, String host,
        int port, boolean autoClose) throws IOException {
        T result = null;

        if (factory != null) {
            // With autoClose true, closing the returned socket also closes the wrapped one.
            result = (T) factory.createSocket(socket, host, port, autoClose);
        }

        return result;
    }

    @Override
    public String[] getDefaultCipherSuites() {
        return new String[0];
    }

    @Override
    public String[] getSupportedCipherSuites() {
        return new String[0];
    }

    @Override
    public Socket createSocket(String host, int port) throws IOException {
        // Fetched from the context on each call, then hardened by applySecureSettings before the
        // socket is returned.
        SSLSocketFactory factory = sslContext.getSocketFactory();

        SSLSocket newSSLSocket = createPlainSocket(factory, host, port);

        applySecureSettings(newSSLSocket);

        return newSSLSocket;
    }

    @Override
    public Socket createSocket(String host, int port, InetAddress localAddress, int localPort) throws IOException {
        SSLSocketFactory factory = sslContext.getSocketFactory();

        SSLSocket newSSLSocket = createBoundSocket(factory, host, port, localAddress, localPort);

        applySecureSettings(newSSLSocket);

        return newSSLSocket;
    }

    @Override
    public Socket createSocket(InetAddress address, int port) throws IOException {
        SSLSocketFactory factory = sslContext.getSocketFactory();

        SSLSocket newSSLSocket = createAddressSocket(factory, address, port);

        applySecureSettings(newSSLSocket);

        return newSSLSocket;
    }

    @Override
    public Socket createSocket(InetAddress address, int port, InetAddress localAddress, int localPort) throws IOException {
        SSLSocketFactory factory = sslContext.getSocketFactory();

        SSLSocket newSSLSocket = createBoundAddressSocket(factory, address, port, localAddress, localPort);

        applySecureSettings(newSSLSocket);

        return newSSLSocket;
    }

    @Override
    public Socket createSocket(Socket socket, String host, int port, boolean autoClose) throws IOException {
        SSLSocketFactory factory = sslContext.getSocketFactory();

        SSLSocket newSSLSocket = createLayeredSocket(factory, socket, host, port, autoClose);

        applySecureSettings(newSSLSocket);

        return newSSLSocket;
    }

    static {
        WEAK_CIPHERS.add("RC4");
        WEAK_CIPHERS.add("DES");
        WEAK_CIPHERS.add("MD5");
        WEAK_CIPHERS.add("ANON");
        WEAK_CIPHERS.add("NULL");
        WEAK_CIPHERS.add("aNULL");
        WEAK_CIPHERS.add("eNULL");
        WEAK_CIPHERS.add("TLS_EMPTY_RENEGOTIATION_INFO_SCSV");
        WEAK_CIPHERS.add("TEA");
        WEAK_CIPHERS.add("SHA0");
        WEAK_CIPHERS.add("MD2");
        WEAK_CIPHERS.add("MD4");
        WEAK_CIPHERS.add("RIPEMD");
        WEAK_CIPHERS.add("GCM");
        WEAK_CIPHERS.add("DESX");
        WEAK_CIPHERS.add("DES40");
        WEAK_CIPHERS.add("RC2");
        WEAK_CIPHERS.add("TLS_RSA");
        WEAK_CIPHERS.add("CBC");
    }
}
