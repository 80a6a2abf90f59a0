/*
 * Builds HTTPS connections for the HTTP layer. getHttpsURLConnection opens the URL, then installs
 * a hostname verifier and an SSL socket factory. Each is taken from HttpGlobalConfig when set and
 * otherwise built here: createHostnameVerifier defers to the platform default verifier, and
 * createSslSocketFactory reads the bundled cacerts.bks asset. On its first call it also fills the
 * static key manager factory by loading the same asset as a BKS keystore. Every checked failure is
 * rethrown wrapped in UnHandleException, which these methods throw without a throws clause, so it
 * is unchecked.
 */
package com.huawei.hvi.ability.component.http.accessor;

import com.huawei.hvi.ability.component.exception.UnHandleException;
import com.huawei.hvi.ability.component.http.transport.beans.HttpGlobalConfig;
import com.huawei.hvi.ability.util.AppContext;
import com.huawei.hvi.ability.util.CloseUtils;
import com.huawei.secure.android.common.ssl.SecureSSLSocketFactory;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;
import java.security.cert.CertificateException;
import java.util.HashSet;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLSession;
import javax.net.ssl.SSLSocketFactory;

/**
 * 工具类，主要是创建https相关的参数
 *
 */
public final class HttpUtils {
    /**
     * Filled lazily by getHttpsURLConnection, whose null check and assignment run under the class
     * lock, so one caller builds it and later calls reuse it.
     */
    public static KeyManagerFactory mKeyManagerFactUtils;

    static {
        new HashSet<String>();
    }

    public static HostnameVerifier createHostnameVerifier() {
        return new HostnameVerifier() {
            @Override
            public boolean verify(String hostname, SSLSession session) {
                // A null hostname fails at once without consulting the default verifier.
                if (hostname != null
                        && HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session)) {
                    return true;
                }
                // A mismatch never returns false: verify throws UnHandleException instead, so the
                // rejection leaves as an unchecked exception.
                throw new UnHandleException("VerifyCer host is null or is not the same!");
            }
        };
    }

    /**
     * @param url 网络地址
     * @return Https连接
     */
    public static synchronized HttpsURLConnection getHttpsURLConnection(URL url) {
        HttpsURLConnection httpsURLConnection;

        if (mKeyManagerFactUtils == null) {
            mKeyManagerFactUtils = createKeyManagerFactory();
        }

        try {
            // The cast throws ClassCastException for a non-HTTPS URL; only IOException from
            // openConnection is caught and wrapped below.
            httpsURLConnection = (HttpsURLConnection) url.openConnection();
            if (null == httpsURLConnection) {
                throw new UnHandleException("httpsURLConnection is null in getHttpsURLConnection");
            }
            // A verifier or socket factory set on HttpGlobalConfig overrides the local one; the
            // local fallback is rebuilt on every call, so the asset is read again each time.
            HostnameVerifier hostnameVerifier = HttpGlobalConfig.getInstance().getHostnameVerifier();
            if (null == hostnameVerifier) {
                hostnameVerifier = createHostnameVerifier();
            }
            httpsURLConnection.setHostnameVerifier(hostnameVerifier);

            SSLSocketFactory sslSocketFactory = HttpGlobalConfig.getInstance().getSSLSocketFactory();
            if (null == sslSocketFactory) {
                sslSocketFactory = createSslSocketFactory();
            }
            httpsURLConnection.setSSLSocketFactory(sslSocketFactory);
        } catch (IOException e) {
             throw new UnHandleException(e);
        }

        return httpsURLConnection;
    }

    public static SSLSocketFactory createSslSocketFactory() {
        SSLSocketFactory secureSSLSocketFactory = null;
        InputStream inputStream = null;
        try {
            // The keystore asset is opened anew on each call; the finally block closes the stream
            // whether or not the factory was built.
            inputStream = AppContext.getAppContext().getAssets().open("cacerts.bks");
            secureSSLSocketFactory = new SecureSSLSocketFactory(inputStream, "");
        } catch (IOException e) {
             throw new UnHandleException(e);
        } catch (CertificateException e) {
             throw new UnHandleException(e);
        } catch (NoSuchAlgorithmException e) {
             throw new UnHandleException(e);
        } catch (KeyStoreException e) {
             throw new UnHandleException(e);
        } catch (KeyManagementException e) {
             throw new UnHandleException(e);
        } finally {
            CloseUtils.closeQuietly(inputStream);
        }

        return secureSSLSocketFactory;
    }

    /**
     * Loads cacerts.bks as a BKS keystore with a null password and initializes an X509
     * KeyManagerFactory from it; any checked exception from opening, loading or init becomes
     * UnHandleException, and the stream is closed in finally.
     */
    public static synchronized KeyManagerFactory createKeyManagerFactory() {
        KeyStore trustedCert;
        InputStream inputStream = null;
        KeyManagerFactory kmf;

        try {
            inputStream = AppContext.getAppContext().getAssets().open("cacerts.bks");
            // 取得BKS密钥实例
            trustedCert = KeyStore.getInstance("BKS");

            // 加载密钥库
            trustedCert.load(inputStream, null);

            kmf = KeyManagerFactory.getInstance("X509");

            // 初始化密钥管理器工厂
            kmf.init(trustedCert, null);
        } catch (UnrecoverableKeyException uke) {
             throw new UnHandleException(uke);
        } catch (NoSuchAlgorithmException nsae) {
             throw new UnHandleException(nsae);
        } catch (KeyStoreException kse) {
             throw new UnHandleException(kse);
        } catch (CertificateException ce) {
             throw new UnHandleException(ce);
        } catch (IOException ioe) {
             throw new UnHandleException(ioe);
        } finally {
            CloseUtils.closeQuietly(inputStream);
        }

        return kmf;
    }
}
