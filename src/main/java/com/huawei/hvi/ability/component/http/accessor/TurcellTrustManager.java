/*
 * Implements X509TrustManager by handing server chain checks to the delegate field, and fails with
 * UnHandleException when no delegate is set. Client chain checks only log and never throw, and the
 * accepted issuer list is always empty.
 */
package com.huawei.hvi.ability.component.http.accessor;

import com.huawei.hvi.ability.component.exception.UnHandleException;
import com.huawei.hvi.ability.component.log.Logger;

import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.X509TrustManager;

/**
 * TrustManager的实例
 *
 **/
public class TurcellTrustManager implements X509TrustManager {
    public X509TrustManager delegate;

    /**
     * SSL隧道检查证书
     *
     * @param chain    参数
     * @param authType 加密协议
     */
    @Override
    public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {
        // nothing need to do
        Logger.logVerbose("TurcellTrustManager", "checkClientTrusted");
    }

    /**
     * 证书检验
     *
     * @param chain    参数
     * @param authType 加密协议
     */
    @Override
    public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {

        // Without a delegate the check throws the unchecked UnHandleException rather than
        // CertificateException.
        if (null == delegate) {
            throw new UnHandleException("VerifyCer Error!");
        }

        delegate.checkServerTrusted(chain, authType);
    }

    /**
     * 获取证书发布者
     *
     * @return X509Certificate[]
     */
    @Override
    public X509Certificate[] getAcceptedIssuers() {
        // Returns a new empty array on each call.
        return new X509Certificate[0];
    }
}
