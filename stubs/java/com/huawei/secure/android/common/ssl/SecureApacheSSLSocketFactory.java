// Stand-in for the secure-android TLS factory for Apache HttpClient (com.huawei.secure.android
// .common.ssl.SecureApacheSSLSocketFactory): Apache's SSLSocketFactory over the given trust store
// (null: the system trust store), with the strict host name check.
package com.huawei.secure.android.common.ssl;

import android.content.Context;

import java.io.IOException;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;
import java.security.cert.CertificateException;

import org.apache.http.conn.ssl.SSLSocketFactory;

public class SecureApacheSSLSocketFactory extends SSLSocketFactory {
    private SecureApacheSSLSocketFactory(KeyStore trustStore)
        throws NoSuchAlgorithmException, KeyManagementException, KeyStoreException, UnrecoverableKeyException {
        super(trustStore);
        setHostnameVerifier(SSLSocketFactory.STRICT_HOSTNAME_VERIFIER);
    }

    public static SecureApacheSSLSocketFactory getInstance(KeyStore keyStore, Context context)
        throws NoSuchAlgorithmException, KeyManagementException, KeyStoreException, UnrecoverableKeyException,
        CertificateException, IOException {
        return new SecureApacheSSLSocketFactory(keyStore);
    }
}
