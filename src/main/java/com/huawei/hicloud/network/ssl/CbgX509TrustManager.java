/*
 * Checks server certificate chains against the platform's default trust store first, and falls
 * back to the superclass's check only when that store rejects the chain. The constructor runs the
 * superclass setup and then initTM, which stores the platform trust manager in systemTrustManager.
 * If that lookup fails, the field stays null and server checks go straight to the superclass.
 * Client checks and accepted issuers are passed to the superclass with logging.
 */
package com.huawei.hicloud.network.ssl;

import android.content.Context;

import androidx.annotation.Nullable;

import com.huawei.hicloud.base.log.Logger;
import com.huawei.secure.android.common.ssl.SecureX509TrustManager;

import java.io.IOException;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

public class CbgX509TrustManager extends SecureX509TrustManager {
    private static final String TAG = "CbgX509TrustManager";

    /**
     * Null until initTM finds a platform X509TrustManager, and stays null if the lookup throws or
     * finds none; checkServerTrusted tests it on every call.
     */
    @Nullable
    public X509TrustManager systemTrustManager;

    /**
     * Constructor
     *
     * @param context 上下文
     */
    public CbgX509TrustManager(Context context)
            throws IOException, NoSuchAlgorithmException, CertificateException, KeyStoreException,
            IllegalArgumentException {
        super(context);
        initTM();
    }

    @Override
    public void checkClientTrusted(X509Certificate[] x509Certificates, String string) throws CertificateException {
        // The log line below runs only when the superclass accepts the chain, because a
        // CertificateException leaves the method first.
        super.checkClientTrusted(x509Certificates, string);

        Logger.info(TAG, "checkClientTrusted begin");
    }

    @Override
    public void checkServerTrusted(X509Certificate[] x509Certificates,
            String string) throws CertificateException {
        Logger.info(TAG, "checkServerTrusted begin");
        if (systemTrustManager != null) {
            try {
                systemTrustManager.checkServerTrusted(x509Certificates, string);
            } catch (CertificateException e) {
                Logger.warn(TAG, "Sys CertificateException: " + e.getMessage());
                // A chain the platform store rejects still passes if the superclass accepts it; if
                // both reject it, the superclass's exception propagates and the platform's is only
                // logged.
                super.checkServerTrusted(x509Certificates, string);
            }
        } else {
            super.checkServerTrusted(x509Certificates, string);
        }
    }

    @Override
    public X509Certificate[] getAcceptedIssuers() {
        Logger.info(TAG, "getAcceptedIssuers begin");

        return super.getAcceptedIssuers();
    }

    public final void initTM() {
        Logger.info(TAG, "initTM");

        try {
            TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(
                    TrustManagerFactory.getDefaultAlgorithm());
            // A null KeyStore makes the factory use the platform's default trusted CA
            // certificates.
            trustManagerFactory.init((KeyStore) null);
            Logger.info(TAG, "Find Default Trust Managers:");
            for (TrustManager tm : trustManagerFactory.getTrustManagers()) {
                Logger.info(TAG, "trustManager = " + tm);
                if (tm instanceof X509TrustManager) {
                    systemTrustManager = (X509TrustManager) tm;
                    break;
                }
            }
        } catch (GeneralSecurityException e) {
            Logger.warn(TAG, "initTM SecurityException: " + e.getMessage());
        } catch (Exception e) {
            Logger.warn(TAG, "initTM Error: " + e.getMessage());
        }
    }
}
