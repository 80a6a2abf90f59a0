/*
 * Sends JSON POST requests over a lazily built, shared HTTP client and returns the response body
 * as a string. init must run first to store the interceptor, because buildRequest takes its
 * Content-Type from that interceptor and createClient adds it to the client's interceptor chain
 * after GzipInterceptor. execute builds the client once, builds the request, runs it
 * synchronously, and turns a null or non-OK response into a LivesServerException carrying the
 * status code.
 */
package com.huawei.live.core.restclient;

import android.content.Context;

import com.huawei.skytone.framework.utils.ClassCastUtils;
import com.huawei.hms.framework.network.restclient.dnkeeper.DefaultDNKeeper;
import com.huawei.hms.framework.network.restclient.hianalytics.RequestFinishedInfo;
import com.huawei.hms.framework.network.restclient.hwhttp.HttpClientGlobalInstance;
import com.huawei.hms.framework.network.restclient.hwhttp.Interceptor;
import com.huawei.hms.framework.network.restclient.hwhttp.Request;
import com.huawei.hms.framework.network.restclient.hwhttp.RequestBody;
import com.huawei.hms.framework.network.restclient.hwhttp.Response;
import com.huawei.hms.framework.network.restclient.hwhttp.Submit;
import com.huawei.hms.framework.network.restclient.hwhttp.dns.DNManager;
import com.huawei.live.core.restclient.exception.LivesServerException;
import com.huawei.secure.android.common.ssl.SecureSSLSocketFactoryNew;
import com.huawei.secure.android.common.ssl.SecureX509SingleInstance;
import com.huawei.secure.android.common.ssl.hostname.StrictHostnameVerifier;
import com.huawei.skytone.framework.log.Logger;
import com.huawei.skytone.framework.utils.StringUtils;

import java.io.IOException;
import java.nio.charset.Charset;
import java.security.KeyManagementException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;
import java.util.Map;

import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.X509TrustManager;

/**
 * Http Post
 *
 */
final class HttpPost {

    /**
     * Built once by createClient and reused for every later request; only read and written inside
     * that synchronized method.
     */
    public com.huawei.hms.framework.network.restclient.hwhttp.HttpClient client;
    /**
     * Set by init; besides joining the interceptor chain, it supplies the Content-Type when it
     * implements ContentTypeInterceptor.
     */
    public Interceptor interceptor;

    /**
     * 初始化HttpPost
     *
     * @param context     context
     * @param interceptor interceptor
     */
    public void init(Context context, Interceptor interceptor) {
        HttpClientGlobalInstance.getInstance().init(context);
        this.interceptor = interceptor;
    }

    /**
     * Returns a Post Request
     *
     * @param url    Server url
     * @param json   Json body
     * @param gzip   gzip
     * @param header header
     * @return Request instance
     * @throws LivesServerException server exception
     */
    public final Request buildRequest(String url, String json, boolean gzip, Map<String, String> header)
            throws LivesServerException {

        String contentType = getContentType(url);
        // An interceptor with no content-type rule, or a null or empty body, fails with code -1
        // before any network work.
        if (StringUtils.isEmpty(contentType) || StringUtils.isEmpty(json)) {
            throw new LivesServerException("request is not success", -1);
        }

        // The JSON is encoded as UTF-8 whatever the platform default charset is.
        Request.Builder builder = new Request.Builder()
                .method("POST")
                .url(url)
                .requestBody(RequestBody.create(contentType, json.getBytes(Charset.forName("UTF-8"))));
        // The header only marks the request; GzipInterceptor sees it in the chain and does the
        // actual compression.
        if (gzip) {
            builder.addHeader("Content-Encoding", "gzip");
        }

        // A null header map is allowed and adds nothing.
        if (header != null) {
            for (Map.Entry<String, String> entry : header.entrySet()) {
                builder.addHeader(entry.getKey(), entry.getValue());
            }
        }

        return builder.build();
    }

    public final String getContentType(String url) {
        // 查看interceptor是否实现了ContentTypeInterceptor接口，该接口可以根据url获取Content-Type
        ContentTypeInterceptor contentTypeInterceptor = ClassCastUtils.cast(interceptor, ContentTypeInterceptor.class);
        if (contentTypeInterceptor == null) {
            return null;
        }
        return contentTypeInterceptor.resolveContentType(url);
    }

    /**
     * Synchronized so that concurrent first requests build a single client; later calls return the
     * stored one, so an interceptor set by init after the first build is not added to it.
     */
    public final synchronized com.huawei.hms.framework.network.restclient.hwhttp.HttpClient createClient(
            Context context)
            throws CertificateException, NoSuchAlgorithmException, IOException, KeyManagementException,
            KeyStoreException, IllegalAccessException {
        Logger.debugObject("HttpPost", "createClient");

        if (client != null) {
            return client;
        }
        // DNS management is initialised only on the first build, with the context of that call.
        DNManager.getInstance().init(context, DefaultDNKeeper.getInstance(context));

        // Retries on connection failure are set to 0, so a failed connect surfaces as an exception
        // straight away; both connect and read timeouts are 20000.
        com.huawei.hms.framework.network.restclient.hwhttp.HttpClient.Builder builder =
                new com.huawei.hms.framework.network.restclient.hwhttp.HttpClient.Builder()
                .connectTimeout(20000)
                .readTimeout(20000)
                .retryTimeOnConnectionFailure(0)
                .addInterceptor(new GzipInterceptor())
                .addInterceptor(interceptor);

        // SSL
        SSLSocketFactory sslSocketFactory = SecureSSLSocketFactoryNew.getInstance(context);
        // The socket factory and trust manager are both obtained from the context and handed to
        // the builder as a pair.
        X509TrustManager x509TrustManager = SecureX509SingleInstance.getInstance(context);
        builder.sslSocketFactory(sslSocketFactory, x509TrustManager);

        // 严格校验主机名
        builder.hostnameVerifier(new StrictHostnameVerifier());
        // Stored before returning so the check at the top hands back this client next time.
        client = builder.build();

        return this.client;
    }

    /**
     * Debug aid that logs the negotiated protocol; each missing object ends it with a log line,
     * and an IOException from the submit is logged instead of thrown.
     */
    public final void printProtocol(Submit submit, final String url) {
        try {
            Request result = submit.request();
            if (result == null) {
                Logger.debugObject("HttpPost", "printProtocol(), Request is null, url:" + url);
                return;
            }
            if (result.getRequestExtraInfo() == null) {
                Logger.debugObject("HttpPost", "printProtocol(), Request is null, url:" + url);
                return;
            }
            RequestFinishedInfo requestFinishedInfo = result.getRequestFinishedInfo();
            if (requestFinishedInfo == null) {
                Logger.debugObject("HttpPost", "printProtocol(), RequestFinishedInfo is null, url:" + url);
                return;
            }
            RequestFinishedInfo.Metrics metrics = requestFinishedInfo.getMetrics();
            if (metrics == null) {
                Logger.debugObject("HttpPost", "printProtocol(), RequestFinishedInfo.Metrics is null, url:" + url);
                return;
            }
            Logger.debugObject("HttpPost", "url:" + url + ","
                    + "Protocol:" + metrics.getProtocol());
        } catch (IOException e) {
            Logger.debugObject("HttpPost", "printProtocol(), e:" + e.getMessage());
        }
    }

    /**
     * Execute a Http Request
     *
     * @param context 应用上下文
     * @param url     请求地址
     * @param json    Json Body
     * @param gzip    是否压缩
     * @param headers http请求的请求头
     * @return Http Response result
     * @throws CertificateException      CertificateException
     * @throws NoSuchAlgorithmException  NoSuchAlgorithmException
     * @throws IOException               IOException
     * @throws KeyManagementException    KeyManagementException
     * @throws KeyStoreException         KeyStoreException
     * @throws IllegalAccessException    IllegalAccessException
     * @throws LivesServerException  LivesServerException
     */
    public String execute(Context context, String url, String json, boolean gzip, Map<String, String> headers)
            throws CertificateException, NoSuchAlgorithmException, IOException, KeyManagementException,
            KeyStoreException, IllegalAccessException, LivesServerException {
        // The client is built on first use, so the context passed on the first call is the one it
        // is created with.
        com.huawei.hms.framework.network.restclient.hwhttp.HttpClient httpClient = createClient(context);
        Request request = buildRequest(url, json, gzip, headers);
        Submit submit = httpClient.newSubmit(request);

        // Blocks the calling thread until a response or an exception arrives.
        Response response = submit.execute();
        if (Logger.isDebugSupported()) {
            printProtocol(submit, url);
        }
        if (response == null) {
            Logger.warn("HttpPost", "Response is null");
            throw new LivesServerException("response is not success", -1);
        }
        int code = response.getCode();
        // A non-OK response is closed before throwing and its status code travels in the
        // exception; a failure while closing is only logged.
        if (!response.isOK()) {
            Logger.warn("HttpPost", "response e code:" + code);
            try {
                response.close();
            } catch (IOException e) {
                Logger.warn("HttpPost", "close response e:" + e.getMessage());
            }
            throw new LivesServerException("response is not success", code);
        }
        // Only an OK response reaches here; reading the body is left to RestClientUtil.
        return RestClientUtil.readResponseBody(response);
    }
}
