// Stand-in for the secure-android TLS factory for Apache HttpClient (com.huawei.secure.android
// .common.ssl.SecureApacheSSLSocketFactory): Apache's SSLSocketFactory over the platform's default
// TLS context (system trust store, strict host name check).
package com.huawei.secure.android.common.ssl;

import android.content.Context;

import java.io.IOException;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;
import java.security.cert.CertificateException;

import javax.net.ssl.SSLContext;

import org.apache.http.conn.ssl.SSLSocketFactory;

public class SecureApacheSSLSocketFactory extends SSLSocketFactory {
    private SecureApacheSSLSocketFactory(SSLContext sslContext) {
        super(sslContext, SSLSocketFactory.STRICT_HOSTNAME_VERIFIER);
    }

    public static SecureApacheSSLSocketFactory getInstance(KeyStore keyStore, Context context)
        throws NoSuchAlgorithmException, KeyManagementException, KeyStoreException, UnrecoverableKeyException,
        CertificateException, IOException {
        SSLContext sslContext = SSLContext.getInstance("TLS");
        sslContext.init(null, null, null);
        return new SecureApacheSSLSocketFactory(sslContext);
    }
}
