// Stand-in for the Huawei secure SDK's TLS socket factory
// (com.huawei.secure.android.common.ssl.SecureSSLSocketFactory). It hands on to the JDK's TLS:
// getInstance uses the system trust store, the stream constructor a key store read from the stream;
// STRICT_HOSTNAME_VERIFIER checks host names with OkHttp's verifier.
package com.huawei.secure.android.common.ssl;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManagerFactory;

import okhttp3.internal.tls.OkHostnameVerifier;

/**
 * getInstance ignores its context and lazily builds one shared factory over the system CAs, using
 * double-checked locking on a volatile field; a failed build leaves it null, so the next call
 * retries. The stream constructor trusts a key store of the platform default type instead.
 */
public class SecureSSLSocketFactory extends DelegatingSSLSocketFactory {
    public static final HostnameVerifier STRICT_HOSTNAME_VERIFIER = OkHostnameVerifier.INSTANCE;

    private static volatile SecureSSLSocketFactory instance;

    private SecureSSLSocketFactory(KeyStore trustStore) throws NoSuchAlgorithmException, KeyStoreException,
        KeyManagementException {
        super(trusting(trustStore));
    }

    private static SSLSocketFactory trusting(KeyStore trustStore) throws NoSuchAlgorithmException,
        KeyStoreException, KeyManagementException {
        TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        factory.init(trustStore);
        SSLContext context = SSLContext.getInstance("TLS");
        context.init(null, factory.getTrustManagers(), null);
        return context.getSocketFactory();
    }

    public SecureSSLSocketFactory(InputStream trustStore, String password) throws IOException,
        NoSuchAlgorithmException, CertificateException, KeyStoreException, KeyManagementException {
        this(load(trustStore, password));
    }

    private static KeyStore load(InputStream in, String password) throws IOException, NoSuchAlgorithmException,
        CertificateException, KeyStoreException {
        KeyStore keyStore = KeyStore.getInstance(KeyStore.getDefaultType());
        keyStore.load(in, password == null ? null : password.toCharArray());
        return keyStore;
    }

    public static SecureSSLSocketFactory getInstance(Context context) throws IOException, NoSuchAlgorithmException,
        CertificateException, KeyStoreException, IllegalAccessException, KeyManagementException {
        if (instance == null) {
            synchronized (SecureSSLSocketFactory.class) {
                if (instance == null) {
                    instance = new SecureSSLSocketFactory((KeyStore) null);
                }
            }
        }
        return instance;
    }
}
