/*
 * Signs display-ads requests that have a body. The signed string is
 * "timestamp=<ms>&url=<url>&body=<text>", where url is the value given at construction rather than
 * the request's own URL. The lowercased digest goes directly into the Authorization header, and
 * the timestamp goes into a "timestamp" header. Bodyless requests pass through unsigned.
 */
package com.huawei.hms.searchopenness.seadhub.network.interceptor;

import java.io.IOException;
import java.util.Locale;
import java.util.function.Function;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import okio.Buffer;

/**
 * Injector that signs display ads requests
 */
public class SeadDisplayAdsInjector implements Interceptor {
    private static final String API_VERSION = "v1";
    private static final String COMMON_CONTENT_TYPE = "application/json";
    private static final String TIMESTAMP = "timestamp";
    private static final String API_URL = "url";
    private static final String BODY = "body";
    /**
     * Included only in the signed text; it is never compared with or applied to the URL of the
     * intercepted request.
     */
    public final String url;
    public Function<String, String> encryptor;

    /**
     * constructor of SeadDisplayAdsInjector
     */
    public SeadDisplayAdsInjector(String url, Function<String, String> encryptor) {
        this.url = url;
        this.encryptor = encryptor;
    }

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        // Taken before the body is read; the same value is signed and sent in the "timestamp"
        // header.
        String timestamp = String.valueOf(System.currentTimeMillis());
        try (Buffer buffer = new Buffer()) {
            RequestBody requestBody = chain.request().body();
            if (requestBody == null) {
                return chain.proceed(chain.request());
            }

            // The body is written out once here and again when the request proceeds, so it must
            // support being written more than once.
            requestBody.writeTo(buffer);
            String body = buffer.readUtf8();
            // For example, url "/ads", timestamp 1000 and body {} give
            // "timestamp=1000&url=/ads&body={}"; changing the field order changes the digest.
            String content = TIMESTAMP + "=" + timestamp + "&" + API_URL + "=" + this.url + "&" + BODY + "=" + body;
            String digest = this.encryptor.apply(content).toLowerCase(Locale.ROOT);
            // Unlike the Digest format, the Authorization value here is the bare lowercased
            // digest.
            Request request = chain.request()
                    .newBuilder()
                    .addHeader("Accept", COMMON_CONTENT_TYPE)
                    .addHeader("Api-Version", API_VERSION)
                    .addHeader("Content-Type", COMMON_CONTENT_TYPE)
                    .addHeader("Sdk-Version", "1.0.6.311")
                    .addHeader("timestamp", timestamp)
                    .addHeader("Authorization", digest)
                    .build();
            return chain.proceed(request);
        }
    }
}
