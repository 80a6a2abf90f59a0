/*
 * Trust manager that sends both client and server chain checks to the platform's default X509
 * trust manager, rebuilt from a fresh TrustManagerFactory on each check, and reports no accepted
 * issuers.
 */
package com.huawei.hicloud.network.ssl;

import com.huawei.hicloud.base.log.Logger;

import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

/**
 * X509 Trust Manager
 */
public class MyX509TrustManager implements X509TrustManager {

    @Override
    public void checkClientTrusted(X509Certificate[] x509Certificates, String s) throws CertificateException {
        Logger.debug("MyX509TrustManager", "checkClientTrusted ...");
        getSystemTrustManager().checkClientTrusted(x509Certificates, s);
    }

    @Override
    public void checkServerTrusted(X509Certificate[] x509Certificates, String s) throws CertificateException {
        Logger.debug("MyX509TrustManager", "checkServerTrusted ...");
        getSystemTrustManager().checkServerTrusted(x509Certificates, s);
    }

    @Override
    public X509Certificate[] getAcceptedIssuers() {
        Logger.debug("MyX509TrustManager", "getAcceptedIssuers ...");
        // An empty array rather than null, so a caller that iterates it sees zero issuers.
        return new X509Certificate[0];
    }

    /**
     * Returns the platform's default X509 trust manager.
     */
    private static X509TrustManager getSystemTrustManager() throws CertificateException {
        try {
            // A new factory on each call means every check pays the cost of loading the platform
            // store, because nothing is cached between calls.
            TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            factory.init((KeyStore) null);
            for (TrustManager manager : factory.getTrustManagers()) {
                if (manager instanceof X509TrustManager) {
                    return (X509TrustManager) manager;
                }
            }
        } catch (GeneralSecurityException e) {
            // Lookup failures are wrapped so callers see only the CertificateException that the
            // interface methods declare.
            throw new CertificateException("No system trust manager", e);
        }
        // Reached when the factory returns no X509TrustManager.
        throw new CertificateException("No system trust manager");
    }
}
