/*
 * Signs each request that has a body. It reads the body, builds the string
 * "timestamp=<ms>&body=<text>", runs it through the injected encryptor, and puts the lowercased
 * result into a Digest-style Authorization header. Fixed JSON, API-version, SDK-version, timestamp
 * and app-id headers are added alongside it. The same millisecond timestamp appears in the signed
 * text, the Timestamp header and the nonce, so all three agree. Requests without a body are
 * forwarded unchanged and get none of these headers.
 */
package com.huawei.hms.searchopenness.seadhub.network.interceptor;

import com.huawei.hms.searchopenness.seadhub.module.CommonDataManager;

import java.io.IOException;
import java.util.Locale;
import java.util.function.Function;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import okio.Buffer;

/**
 * Sead hub injector
 */
public class SEADHubInjector implements Interceptor {
    public static final String TAG = "SEADHubInjector";
    private static final String API_VERSION = "v1";
    private static final String COMMON_CONTENT_TYPE = "application/json";

    /**
     * digest param: timestamp
     */
    private static final String TIMESTAMP = "timestamp";

    /**
     * digest param: body
     */
    private static final String BODY = "body";

    private static final String API_VERSION_TAG = "X-Api-Version";

    private static final String ACCEPT_TAG = "Accept";

    private static final String CONTENT_TYPE_TAG = "Content-Type";

    private static final String SDK_VERSION_TAG = "X-Sdk-Version";

    private static final String APP_ID_TAG = "X-App-Id";

    private static final String TIMESTAMP_TAG = "Timestamp";

    private static final String AUTHORIZATION_TAG = "Authorization";

    /**
     * Turns the content string into a digest; its result is lowercased right away, so it must
     * return a non-null string.
     */
    public Function<String, String> encryptor;

    /**
     * constructor
     */
    public SEADHubInjector(Function<String, String> encryptor) {
        this.encryptor = encryptor;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        // The try-with-resources closes the Buffer on every path, including the early return for
        // bodyless requests.
        try (Buffer buffer = new Buffer()) {
            // Read once so that the signed content, the nonce and the Timestamp header all carry
            // the identical value.
            String timestamp = String.valueOf(System.currentTimeMillis());
            RequestBody requestBody = chain.request().body();
            // Bodyless requests, such as typical GETs, skip signing entirely, so none of the
            // headers below are added to them.
            if (requestBody == null) {
                return chain.proceed(chain.request());
            }

            // Serialises the body into the buffer; the same RequestBody is sent again by proceed,
            // so it must be writable a second time.
            requestBody.writeTo(buffer);
            // The field order is fixed. For example, timestamp 1000 and body {"a":1} give
            // "timestamp=1000&body={"a":1}".
            String content = SEADHubInjector.TIMESTAMP + "=" + timestamp + "&" + SEADHubInjector.BODY + "=" + buffer
                    .readUtf8();
            // Locale.ROOT keeps the lowercasing independent of the device language.
            String digest = this.encryptor.apply(content).toLowerCase(Locale.ROOT);

            // The channel id is used both as the Digest username and, below, as the X-App-Id
            // header, so both read the same CommonDataManager value.
            String token = "Digest username=" + CommonDataManager.getInstance().getChannelId() + ","
                    + "realm=hub,nonce=" + timestamp + ",response=" + digest + ",algorithm=HmacSHA256";
            // addHeader appends rather than replaces, so any header of the same name already on
            // the request is kept as well.
            Request request = chain.request()
                    .newBuilder()
                    .addHeader(SEADHubInjector.ACCEPT_TAG, SEADHubInjector.COMMON_CONTENT_TYPE)
                    .addHeader(SEADHubInjector.API_VERSION_TAG, API_VERSION)
                    .addHeader(SEADHubInjector.CONTENT_TYPE_TAG, SEADHubInjector.COMMON_CONTENT_TYPE)
                    .addHeader(SEADHubInjector.SDK_VERSION_TAG, "1.0.6.311")
                    .addHeader(SEADHubInjector.TIMESTAMP_TAG, timestamp)
                    .addHeader(SEADHubInjector.APP_ID_TAG, CommonDataManager.getInstance().getChannelId())
                    .addHeader(SEADHubInjector.AUTHORIZATION_TAG, token)
                    .build();
            return chain.proceed(request);
        }
    }
}
