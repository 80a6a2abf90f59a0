/*
 * Opens an HTTPS connection for a URL and, only when the request's config asks for a secure
 * connection, installs an SSL socket factory and a hostname verifier on it. Each one comes from
 * the global HTTP config when it is set there, and otherwise from the SecureSSLSocketFactory
 * defaults. Any failure while building the socket factory is logged and rethrown as a plain
 * IOException, so callers handle a single exception type.
 */
package com.huawei.hvi.ability.util;

import com.huawei.hvi.ability.component.http.transport.HttpRequest;
import com.huawei.hvi.ability.component.http.transport.beans.HttpGlobalConfig;
import com.huawei.hvi.ability.component.log.Logger;
import com.huawei.secure.android.common.ssl.SecureSSLSocketFactory;

import java.io.IOException;
import java.net.URL;
import java.security.KeyManagementException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSocketFactory;

/**
 * 安全URLConnection设置
 *
 */
public class HttpClientUtils {

    /**
     * openSecureConnection
     *
     * @param url URL
     * @param req HttpRequest
     * @return HttpsURLConnection
     * @throws IOException IO异常
     */
    public static HttpsURLConnection openSecureConnection(URL url, HttpRequest req)
            throws IOException {

        // The cast requires an https URL, because any other scheme yields a connection that is not
        // an HttpsURLConnection and throws ClassCastException.
        HttpsURLConnection httpsConnection = (HttpsURLConnection) url.openConnection();
        // 需要安全连接时才设置ssl配置
        if (req.getConfig().isSecure()) {
            try {
                SSLSocketFactory sslSocketFactory = HttpGlobalConfig.getInstance().getSSLSocketFactory();
                // 如果上层没有设置，使用默认的ssl配置
                httpsConnection.setSSLSocketFactory(null == sslSocketFactory
                        ? SecureSSLSocketFactory.getInstance(AppContext.getAppContext()) : sslSocketFactory);
            } catch (IOException | NoSuchAlgorithmException | CertificateException | KeyStoreException
                    | IllegalAccessException | KeyManagementException e) {
                Logger.logException("HttpClient", "SecureSSLSocketFactory init failed! : ", e);
                // Callers see only this fixed message; the underlying cause appears in the log
                // line above.
                throw new IOException("SecureSSLSocketFactory init failed!");
            }

            HostnameVerifier hostnameVerifier = HttpGlobalConfig.getInstance().getHostnameVerifier();
            // Strict hostname checking applies whenever no verifier has been configured globally.
            httpsConnection.setHostnameVerifier(
                    (null == hostnameVerifier) ? SecureSSLSocketFactory.STRICT_HOSTNAME_VERIFIER : hostnameVerifier);
        }
        // When isSecure() is false, the connection keeps the platform's default socket factory and
        // verifier.
        return httpsConnection;
    }
}
