/*
 * Holds process-wide request settings in static fields: the domain and the https base URL derived
 * from it, a server host, a token, an enabled flag, the web view user agent and a counter. Callers
 * set and read the values with no validation. token and userAgent are volatile; the other fields
 * are plain statics.
 */
package com.huawei.lives.memorycache;

import com.huawei.secure.android.common.webview.UriUtil;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * 请求共享资源缓存
 *
 */
public class MemoryDataCache {

    /**
     * 域名
     */
    public static String domain;

    /**
     * baseUrl
     */
    public static String baseUrl;

    public static String serverHost;

    /**
     * token
     */
    public static volatile String token;
    public static boolean enabled;

    /**
     * User agent of the web view, read once and shared by the ad requests.
     */
    public static volatile String userAgent;

    /**
     * baseUrl is rebuilt from the host that UriUtil extracts from domain, always with the https
     * scheme, so the two fields match only when domain is set through this method.
     */
    public static void setDomain(String domain) {
        MemoryDataCache.domain = domain;
        baseUrl = "https://" + UriUtil.getHostByURI(domain);
    }

    public static void setServerHost(String serverHost) {
        MemoryDataCache.serverHost = serverHost;
    }

    public static void setToken(String token) {
        MemoryDataCache.token = token;
    }

    public static AtomicInteger counter = new AtomicInteger(0);

    public static void incrementCounter() {
        counter.incrementAndGet();
    }

    /**
     * Returns the shared AtomicInteger itself, so every caller sees and changes the same count.
     */
    public static AtomicInteger getCounter() {
        return counter;
    }

    public static String getDomain() {
        return domain;
    }

    public static String getBaseUrl() {
        return baseUrl;
    }

    public static String getToken() {
        return token;
    }

    public static boolean isEnabled() {
        return enabled;
    }

    public static void setEnabled(boolean enabled) {
        MemoryDataCache.enabled = enabled;
    }

    public static String getUserAgent() {
        return userAgent;
    }

    public static void setUserAgent(String userAgent) {
        MemoryDataCache.userAgent = userAgent;
    }
}
