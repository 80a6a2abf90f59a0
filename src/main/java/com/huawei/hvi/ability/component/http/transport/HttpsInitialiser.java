/*
 * Installs process-wide HttpsURLConnection defaults. The socket factory comes from the global
 * dynamic config or, when that yields null, a new SecureNetSSLSocketFactory with null trust
 * managers. The hostname verifier comes from the global config or, when that is null, the Apache
 * browser-compatible verifier. init does the work only while initialized is false, but
 * configureHttps redoes it on every call.
 */
package com.huawei.hvi.ability.component.http.transport;

import com.huawei.hvi.ability.component.http.transport.beans.HttpGlobalConfig;
import com.huawei.hvi.ability.component.log.Logger;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSocketFactory;

/**
 * 初始化 HttpsURLConnection 默认的 SSL 套接字工厂和主机名校验器
 *
 */
public final class HttpsInitialiser {
    public static final HttpsInitialiser INSTANCE = new HttpsInitialiser();
    private static final String TAG = "HttpClient";

    /**
     * Becomes true only once both defaults are installed, so after a failure a later init tries
     * again.
     */
    public boolean initialized;

    public static HttpsInitialiser getInstance() {
        return INSTANCE;
    }

    public boolean init() {
        Logger.logDebug(TAG, "init begin: " + initialized);
        if (initialized) {
            return true;
        }
        configureHttps();
        Logger.logDebug(TAG, "init end: " + initialized);
        return initialized;
    }

    public final void configureHttps() {
        long beginTime = System.currentTimeMillis();
        // Cleared first, so a failed reconfiguration leaves init reporting false.
        initialized = false;
        // 获取安全链接
        SSLSocketFactory secureNetSocketFactory;
        try {
            secureNetSocketFactory = HttpGlobalConfig.getInstance().getSSLSocketFactory();
            if (secureNetSocketFactory == null) {
                secureNetSocketFactory = new SecureNetSSLSocketFactory(null);
            }
        } catch (Exception exception) {
            Logger.logException(TAG, "Fail to get SecureNetSSLSocketFactory!", exception);
            // Neither default has changed at this point, and initialized stays false.
            return;
        }

        // Set before the verifier step, so a verifier failure keeps this factory installed while
        // initialized stays false.
        HttpsURLConnection.setDefaultSSLSocketFactory(secureNetSocketFactory);

        try {
            HostnameVerifier verifier = HttpGlobalConfig.getInstance().getHostnameVerifier();
            if (verifier == null) {
                verifier = org.apache.http.conn.ssl.SSLSocketFactory.BROWSER_COMPATIBLE_HOSTNAME_VERIFIER;
            }
            HttpsURLConnection.setDefaultHostnameVerifier(verifier);
            initialized = true;
        } catch (Exception exception) {
            Logger.logException(TAG, "Fail to set DefaultHostnameVerifier!", exception);
            // Returning here also skips the timing log.
            return;
        }

        Logger.logDebug(TAG, "initHttpsURLConnection spent " + (System.currentTimeMillis() - beginTime));
    }
}
