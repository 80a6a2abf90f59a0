package com.huawei.live.core.restclient;

import android.content.Context;

import com.huawei.hms.framework.network.restclient.hwhttp.HttpClientGlobalInstance;
import com.huawei.hms.framework.network.restclient.hwhttp.Interceptor;
import com.huawei.live.core.Singleton;
import com.huawei.live.core.restclient.exception.LivesServerException;
import com.huawei.skytone.framework.log.Logger;

import java.io.IOException;
import java.net.URLDecoder;
import java.security.KeyManagementException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;
import java.util.Map;

/**
 * Http Client
 * 定义网络请求入口和核心能力
 *
 */
public final class HttpClient {
    /**
     * Created lazily and shared by all the static helpers.
     */
    public static final Singleton<HttpClient> instance = new Singleton<HttpClient>() {
        @Override
        public HttpClient create() {
            return new HttpClient();
        }
    };

    /**
     * 获取单例对像
     *
     * @return HttpClient单例
     */
    public static HttpClient getInstance() {
        return instance.get();
    }

    public final HttpPost httpPost;

    /**
     * HttpGet
     */
    public final HttpGet httpGet;

    private HttpClient() {
        httpPost = new HttpPost();
        httpGet = new HttpGet();
    }

    /**
     * 初始化HttpClient
     *
     * @param context     context
     * @param interceptor interceptor
     */
    public void init(Context context, Interceptor interceptor) {
        // Must run before the first send. Without the interceptor, HttpPost finds no Content-Type
        // and every request fails.
        HttpClientGlobalInstance.getInstance().init(context);
        httpPost.init(context, interceptor);
    }

    /**
     * Do a HTTP Post
     *
     * @param context 应用上下文
     * @param url     请求地址
     * @param json    json请求格式消息
     * @param headers headers
     * @return 字符串
     * @throws CertificateException     证书异常
     * @throws LivesServerException     LivesServer异常
     * @throws NoSuchAlgorithmException 异常
     * @throws IOException              IO异常
     * @throws KeyManagementException   e
     * @throws KeyStoreException        e
     * @throws IllegalAccessException   e
     */
    public static String post(Context context, String url, String json, Map<String, String> headers)
            throws CertificateException, LivesServerException, NoSuchAlgorithmException,
            IOException, KeyManagementException, KeyStoreException, IllegalAccessException {
        // A plain post never compresses the body.
        return send(context, url, json, false, headers);
    }

    /**
     * Do a HTTP Post
     *
     * @param context 应用上下文
     * @param url     请求地址
     * @param json    json请求格式消息
     * @param gzip    是否gzip请求
     * @param headers headers
     * @return 字符串
     * @throws CertificateException     证书异常
     * @throws LivesServerException     LivesServer异常
     * @throws NoSuchAlgorithmException 异常
     * @throws IOException              IO异常
     * @throws KeyManagementException   e
     * @throws KeyStoreException        e
     * @throws IllegalAccessException   e
     */
    public static String send(Context context, String url, String json, boolean gzip, Map<String, String> headers)
            throws CertificateException, LivesServerException, NoSuchAlgorithmException,
            IOException, KeyManagementException, KeyStoreException, IllegalAccessException {
        // The timestamp and thread id tag the request and response log lines, so pairs can be
        // matched when several requests overlap.
        long ts = System.currentTimeMillis();
        if (Logger.isDebugSupported()) {
            printRequest(ts, url, json);
        }
        // Exceptions propagate, so a response is logged only on success.
        String chars = getInstance().httpPost.execute(context, url, json, gzip, headers);
        if (Logger.isDebugSupported()) {
            printResponse(url, ts, chars);
        }
        return chars;
    }

    public static void printRequest(long ts, String url, String json) {
        try {
            // URL-decoding the body for display can throw. For example, a "%" not followed by two
            // hex digits throws, and the catch logs the error instead of the body.
            Logger.debugObject("HttpClient",
                    "[" + ts + "_" + Thread.currentThread().getId() + "]====> "
                            + "Request URL:" + url + "   Body:"
                            + (json == null ? "" : URLDecoder.decode(json, "utf-8")));
        } catch (Exception e) {
            Logger.debugObject("HttpClient",
                    "printRequest: ["
                            + ts + "_ " + Thread.currentThread().getId() + "] catch Exception:" + e.getMessage());
        }
    }

    public static void printResponse(String url, long ts, String chars) {
        Logger.debugObject("HttpClient",
                "[" + ts + "_" + Thread.currentThread().getId() + "]"
                        + "<=== " + "url:" + url + "  Response:" + chars);
    }
}
