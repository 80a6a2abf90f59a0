/*
 * Logs each host name and hands the decision to the HttpsURLConnection default verifier, fetched
 * on every call so a later change to that default takes effect.
 */
package com.huawei.hicloud.network.ssl;

import com.huawei.hicloud.base.log.Logger;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

/**
 * Hostname Verifier
 */
public class MyHostnameVerifier implements HostnameVerifier {
    @Override
    public boolean verify(String host, SSLSession sslSession) {
        Logger.debug("MyHostnameVerifier", "verify host: " + host);
        return HttpsURLConnection.getDefaultHostnameVerifier().verify(host, sslSession);
    }
}
