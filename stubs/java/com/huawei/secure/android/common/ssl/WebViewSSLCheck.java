/*
 * Stand-in for WebViewSSLCheck of the HUAWEI secure-android SDK, which no registry serves.
 * Replaces com.huawei.secure.android.common.ssl.WebViewSSLCheck: re-checks the server certificate
 * of a web view SSL error against the platform's trusted CAs (JCA), and proceeds only when the
 * chain is trusted; anything else cancels.
 */
package com.huawei.secure.android.common.ssl;

import android.content.Context;
import android.net.http.SslCertificate;
import android.net.http.SslError;
import android.webkit.SslErrorHandler;

import java.security.KeyStore;
import java.security.cert.X509Certificate;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

public final class WebViewSSLCheck {
    private WebViewSSLCheck() {
    }

    public static void checkServerCertificateNew(SslErrorHandler handler, SslError error, String url,
            Context context, WebViewSSLCheckThread.Callback callback) {
        if (handler == null || error == null || callback == null) {
            if (handler != null) {
                handler.cancel();
            }
            return;
        }
        if (isTrusted(error.getCertificate())) {
            callback.onProceed(context, url);
        } else {
            callback.onCancel(context, url);
        }
    }

    private static boolean isTrusted(SslCertificate certificate) {
        X509Certificate x509 = certificate == null ? null : certificate.getX509Certificate();
        if (x509 == null) {
            return false;
        }
        try {
            TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            factory.init((KeyStore) null);
            for (TrustManager tm : factory.getTrustManagers()) {
                if (tm instanceof X509TrustManager) {
                    ((X509TrustManager) tm).checkServerTrusted(new X509Certificate[] {x509}, "RSA");
                    return true;
                }
            }
        } catch (Exception e) {
            return false;
        }
        return false;
    }
}
