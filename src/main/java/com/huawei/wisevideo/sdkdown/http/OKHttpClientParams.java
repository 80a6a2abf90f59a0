/*
 * Carries the tuning values for the shared HTTP client; OKHttpManager.createBuilder reads every
 * getter.
 */
package com.huawei.wisevideo.sdkdown.http;

/**
 * 封装了OKHttp的参数
 */
public class OKHttpClientParams {
    /**
     * The request limits and cacheSize are passed to the Http2Dispatcher in createBuilder.
     */
    public int maxRequests = 64;

    public int cacheSize = 5;

    public int maxRequestsPerHost = 32;

    public int maxIdleConnections = 5;

    /**
     * The unit is minutes, because createBuilder passes it to ConnectionPool with
     * TimeUnit.MINUTES.
     */
    public int keepAliveDuration = 5;

    /**
     * All three timeouts are in seconds, as createBuilder applies them with TimeUnit.SECONDS;
     * getClient lowers this one to 8.
     */
    public int connectTimeout = 10;

    public int readTimeout = 10;

    public int writeTimeout = 10;

    public int getConnectTimeout() {
        return connectTimeout;
    }

    public int getKeepAliveDuration() {
        return keepAliveDuration;
    }

    public int getCacheSize() {
        return cacheSize;
    }

    public int getMaxRequestsPerHost() {
        return maxRequestsPerHost;
    }

    public int getMaxIdleConnections() {
        return maxIdleConnections;
    }

    public int getMaxRequests() {
        return maxRequests;
    }

    public int getReadTimeout() {
        return readTimeout;
    }

    public int getWriteTimeout() {
        return writeTimeout;
    }

    public void setConnectTimeout(int connectTimeout) {
        this.connectTimeout = connectTimeout;
    }

    public void setKeepAliveDuration(int keepAliveDuration) {
        this.keepAliveDuration = keepAliveDuration;
    }

    public void setMaxIdleConnections(int maxIdleConnections) {
        this.maxIdleConnections = maxIdleConnections;
    }
}
