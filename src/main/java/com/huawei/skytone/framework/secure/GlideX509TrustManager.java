/*
 * Builds a trust manager that checks a server chain first against the platform's default trust
 * store, and falls back to the checks of SecureX509TrustManager when that check fails or no
 * default manager was found. The constructor runs the parent setup and then initTM, which stores
 * the first default X509TrustManager in the trustManager field. checkServerTrusted reads that
 * field on each call. Client checks and accepted issuers come only from the parent.
 */
package com.huawei.skytone.framework.secure;

import android.content.Context;

import com.huawei.secure.android.common.ssl.SecureX509TrustManager;
import com.huawei.skytone.framework.log.Logger;

import java.io.IOException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

/**
 * 证书信任.
 *
 */
public class GlideX509TrustManager extends SecureX509TrustManager {
    /**
     * Stays null when initTM finds no X509TrustManager or catches an exception, and
     * checkServerTrusted then uses only the parent check.
     */
    public X509TrustManager trustManager;

    public GlideX509TrustManager(Context context) throws IOException, NoSuchAlgorithmException,
        CertificateException, KeyStoreException, IllegalArgumentException {
        super(context);
        initTM();
    }

    public final void initTM() {
        Logger.info("GlideX509TrustManager", "initTM");
        try {
            TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(
                TrustManagerFactory.getDefaultAlgorithm());
            // A null KeyStore makes the factory use the platform's default trusted certificates.
            trustManagerFactory.init((KeyStore) null);
            // Check if default trust managers exist
            Logger.info("GlideX509TrustManager", "Find Default Trust Managers:");
            // Only the first X509TrustManager found is kept, because the return ends the loop
            // there.
            for (TrustManager trustManager : trustManagerFactory.getTrustManagers()) {
                Logger.info("GlideX509TrustManager", "trustManager = " + trustManager);
                if (trustManager instanceof X509TrustManager) {
                    this.trustManager = (X509TrustManager) trustManager;
                    Logger.info("GlideX509TrustManager", "Accepted issuers count : "
                        + this.trustManager.getAcceptedIssuers().length);
                    return;
                }
            }
        } catch (NoSuchAlgorithmException | KeyStoreException exception) {
            Logger.warn("GlideX509TrustManager", "initTM: " + exception.getMessage());
        }
    }

    @Override
    public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {
        super.checkClientTrusted(chain, authType);
    }

    @Override
    public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
        if (trustManager != null) {
            try {
                // Default trust managers check the chain
                trustManager.checkServerTrusted(chain, authType);
            } catch (CertificateException certificateException) {
                // A chain the system rejects is checked again by the parent, and only an exception
                // from that second check reaches the caller.
                Logger.warn("GlideX509TrustManager", "Sys CertificateException: " + certificateException.getMessage());
                super.checkServerTrusted(chain, authType);
            }
        } else {
            Logger.info("GlideX509TrustManager", "checkServerTrusted  SecureX509TrustManager");
            super.checkServerTrusted(chain, authType);
        }
    }

    @Override
    public X509Certificate[] getAcceptedIssuers() {
        Logger.info("GlideX509TrustManager", "getAcceptedIssuers");
        // Issuers come from the parent, not from the system trust manager stored in trustManager.
        return super.getAcceptedIssuers();
    }
}
