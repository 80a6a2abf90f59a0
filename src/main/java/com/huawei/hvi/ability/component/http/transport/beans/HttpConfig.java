package com.huawei.hvi.ability.component.http.transport.beans;

import com.huawei.hvi.ability.util.CharsetUtils;

import java.util.concurrent.TimeUnit;

/**
 * 配置
 *
 */
public class HttpConfig {
    /**
     * 默认超时
     */
    public static final int DEFAULT_TIMEOUT = (int) TimeUnit.SECONDS.toMillis(15L);
    /**
     * Defaults come from the instance initializer below; acceptedCodes stays null until set.
     */
    public boolean keepAlive;
    public int[] acceptedCodes;
    public String charset;
    public String contentType;
    public int maxRetries;
    public boolean compressed;
    @Deprecated
    public int connectTimeout;
    @Deprecated
    public int readTimeout;
    /**
     * Per-attempt timeouts in ms (attempt 0, 1, ...); null uses connectTimeout/readTimeout.
     */
    public int[] timeoutSequences;
    /**
     * Cacheable requests use the platform's default https set-up when true, the secure one otherwise.
     */
    public boolean useDefaultHttps;
    /**
     * Https connections get the secure socket factory and host name check when true.
     */
    public boolean secure = true;

    {
        contentType = "text/xml";
        // Both default to DEFAULT_TIMEOUT, 15 seconds, which is 15000 ms.
        readTimeout = connectTimeout = DEFAULT_TIMEOUT;
        maxRetries = 1;
        charset = CharsetUtils.charsetOrDefault("UTF-8");
    }

    public String getCharset() {
        return charset;
    }

    @Deprecated
    public int getConnectTimeout() {
        return connectTimeout;
    }

    public String getContentTypeHeader() {
        // With the default content type and a charset of "UTF-8", this gives "text/xml;
        // charset=UTF-8".
        return contentType + "; charset=" + charset;
    }

    public int[] getAcceptedCodes() {
        return acceptedCodes;
    }

    @Deprecated
    public int getReadTimeout() {
        return readTimeout;
    }

    public int getMaxRetries() {
        return maxRetries;
    }

    public boolean isCompressed() {
        return compressed;
    }

    public boolean isKeepAlive() {
        return keepAlive;
    }

    public int[] getTimeoutSequences() {
        return timeoutSequences;
    }

    public boolean isUseDefaultHttps() {
        return useDefaultHttps;
    }

    public boolean isSecure() {
        return secure;
    }
}
