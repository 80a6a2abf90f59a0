/*
 * Process-wide holder for an optional hostname verifier and a dynamic config that supplies the SSL
 * socket factory. Both stay null until assigned, and a null result leaves the choice of default to
 * the caller.
 */
package com.huawei.hvi.ability.component.http.transport.beans;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLSocketFactory;

/**
 * 全局配置
 *
 */
public final class HttpGlobalConfig {
    public static final HttpGlobalConfig INSTANCE = new HttpGlobalConfig();

    public HostnameVerifier hostnameVerifier;

    public IDynamicConfig dynamicConfig;

    public static HttpGlobalConfig getInstance() {
        return INSTANCE;
    }

    public HostnameVerifier getHostnameVerifier() {
        return hostnameVerifier;
    }

    public SSLSocketFactory getSSLSocketFactory() {
        // Read once into a local so the null check and the call use the same reference.
        IDynamicConfig config = dynamicConfig;
        return config == null ? null : config.getSocketFactory();
    }

    /**
     * 动态配置
     */
    public interface IDynamicConfig {
        SSLSocketFactory getSocketFactory();
    }
}
