/*
 * Holds shared static TLS settings: one hostname verifier, a trust flag that starts true, and two
 * trust manager slots that start null, all volatile except the verifier.
 */
package com.huawei.hicloud.network.ssl;

import androidx.annotation.Nullable;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.X509TrustManager;

/**
 * Trust Manager Factory
 */
public class HbsTrustManagerFactory {

    public static final HostnameVerifier hostnameVerifier = new MyHostnameVerifier();

    public static volatile boolean trustEnabled = true;

    @Nullable
    public static volatile X509TrustManager defaultTrustManager = null;

    @Nullable
    public static volatile X509TrustManager cachedTrustManager = null;
}
