/*
 * Builds and caches one OkHttpClient for the download code. getClient creates it on the first call
 * while holding LOCK, so concurrent first calls build only one client, and later calls return the
 * same instance. createBuilder applies the dispatcher limits, a connection pool, timeouts and
 * redirect following. It sets up TLS with a socket factory and trust manager built from
 * SdkContext.getContext(), plus strict hostname verification. Checked exceptions from the TLS
 * setup are rethrown as AssertionError, so a failure reaches callers as an Error rather than as a
 * checked exception.
 */
package com.huawei.wisevideo.sdkdown.http;

import com.huawei.secure.android.common.ssl.SecureSSLSocketFactory;
import com.huawei.secure.android.common.ssl.SecureX509TrustManager;
import com.huawei.wisevideo.sdkdown.util.SdkContext;

import java.io.IOException;
import java.security.KeyManagementException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.ConnectionPool;
import okhttp3.Http2Dispatcher;
import okhttp3.OkHttpClient;

/**
 * OKHttp的管理类
 */
public final class OKHttpManager {

    /**
     * getClient synchronizes on this zero-length array.
     */
    public static final byte[] LOCK = new byte[0];

    /** OKHttp请求的Client */
    public static OkHttpClient client;

    /**
     * 获取OKHttp的Builder
     *
     * @param httpClientParams 相关配置参数
     * @return Builder
     */
    public static OkHttpClient.Builder createBuilder(OKHttpClientParams httpClientParams) {
        // The limits are set on the Http2Dispatcher, and its dispatcher() result is what the
        // builder receives.
        Http2Dispatcher dispatcher = new Http2Dispatcher();
        dispatcher.setMaxRequests(httpClientParams.getMaxRequests());
        dispatcher.setCacheSize(httpClientParams.getCacheSize());
        dispatcher.setMaxRequestsPerHost(httpClientParams.getMaxRequestsPerHost());

        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.dispatcher(dispatcher.dispatcher());
        builder.followRedirects(true);
        builder.followSslRedirects(true);

        // With the default params this keeps 5 idle connections for 5 minutes; the params from
        // getClient give 8 idle connections for 10 minutes.
        builder.connectionPool(
                new ConnectionPool(
                        httpClientParams.getMaxIdleConnections(),
                        httpClientParams.getKeepAliveDuration(), TimeUnit.MINUTES));

        builder.connectTimeout(httpClientParams.getConnectTimeout(), TimeUnit.SECONDS);
        builder.readTimeout(httpClientParams.getReadTimeout(), TimeUnit.SECONDS);
        builder.writeTimeout(httpClientParams.getWriteTimeout(), TimeUnit.SECONDS);

        // A new factory and a new trust manager are created each time createBuilder runs.
        builder.sslSocketFactory(createSslSocketFactory(), createTrustManager());

        builder.hostnameVerifier(SecureSSLSocketFactory.STRICT_HOSTNAME_VERIFIER);

        return builder;
    }

    /**
     * 创建ssl socket factory
     *
     * @return SSLSocketFactory
     */
    public static SSLSocketFactory createSslSocketFactory() {
        // Each checked exception from creating the factory is wrapped in AssertionError, so it
        // propagates unchecked through createBuilder and getClient.
        try {
            return SecureSSLSocketFactory.getInstance(SdkContext.getContext());
        } catch (IOException e) {
            throw new AssertionError(e);
        } catch (CertificateException e) {
            throw new AssertionError(e);
        } catch (NoSuchAlgorithmException e) {
            throw new AssertionError(e);
        } catch (IllegalAccessException e) {
            throw new AssertionError(e);
        } catch (KeyStoreException e) {
            throw new AssertionError(e);
        } catch (KeyManagementException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Built from the same SdkContext context as the socket factory; its checked exceptions are
     * also wrapped in AssertionError.
     */
    public static X509TrustManager createTrustManager() {
        try {
            return new SecureX509TrustManager(SdkContext.getContext());
        } catch (IOException e) {
            throw new AssertionError(e);
        } catch (NoSuchAlgorithmException e) {
            throw new AssertionError(e);
        } catch (CertificateException e) {
            throw new AssertionError(e);
        } catch (KeyStoreException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Get the OkHttpClient instance
     *
     * @return the OkHttpClient instance
     */
    public static OkHttpClient getClient() {
        // The null check and the assignment both happen inside the lock, so two threads cannot
        // each build a client on first use.
        synchronized (LOCK) {
            if (client == null) {

                // Resulting settings: 64 requests in total, 32 per host, cacheSize 5, 8 idle
                // connections kept for 10 minutes, an 8 s connect timeout, and 10 s read and write
                // timeouts.
                OKHttpClientParams clientParams = new OKHttpClientParams();
                clientParams.setMaxIdleConnections(8);
                clientParams.setKeepAliveDuration(10);
                clientParams.setConnectTimeout(8);
                client = createBuilder(clientParams).build();
            }
            return client;
        }
    }
}
