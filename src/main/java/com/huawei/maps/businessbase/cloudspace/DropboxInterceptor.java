/*
 * HTTP interceptor for Dropbox calls: it adds Content-Type and bearer headers to each request,
 * retries once after refreshing the access token when the reply is 401 or 400, and returns a
 * response whose body has been read fully into memory. The retry counter belongs to the
 * interceptor object, not to a request, and is reset after each call, so each call gets at most
 * one retry.
 */
package com.huawei.maps.businessbase.cloudspace;

import com.huawei.hms.network.base.common.MediaType;
import com.huawei.hms.network.httpclient.Interceptor;
import com.huawei.hms.network.httpclient.Request;
import com.huawei.hms.network.httpclient.RequestBody;
import com.huawei.hms.network.httpclient.Response;
import com.huawei.hms.network.httpclient.ResponseBody;
import com.huawei.maps.app.common.utils.IoUtil;
import com.huawei.maps.app.common.utils.LogM;
import com.huawei.maps.businessbase.cloudspace.dropbox.repository.DropboxRepository;
import com.huawei.maps.businessbase.network.converter.ResponseBodyProviders;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicInteger;

public class DropboxInterceptor extends Interceptor {
    private static final String TAG = "DropboxInterceptor";
    private static final String AUTHORIZATION = "Authorization";
    private static final String CONTENT_TYPE = "Content-Type";
    private static final String BEARER = "Bearer ";
    private static final String CONTENT_TYPE_JSON = "application/json";
    private static final String CONTENT_TYPE_STREAM = "application/octet-stream";
    private static String bearerPrefix = BEARER;

    private AtomicInteger retryCount = new AtomicInteger(0);

    public DropboxInterceptor() {
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        long startMs = System.currentTimeMillis();
        // The request is rebuilt with headers rather than passed through, so the retry path can
        // rebuild it again with a refreshed token.
        Response response = chain.proceed(buildRequest(chain));

        if (HttpURLConnection.HTTP_UNAUTHORIZED == response.getCode()
            || HttpURLConnection.HTTP_BAD_REQUEST == response.getCode()) {
            // Example: a first 401 finds the counter at 0, retryRequest raises it to 1 and
            // resends; if the retry returns 200, the first response is closed and replaced, and
            // the counter returns to 0 below.
            if (canRetry()) {
                Response retryResponse = retryRequest(chain);
                if (retryResponse != null) {
                    IoUtil.closeSafely(TAG, response);
                    response = retryResponse;
                }
            }
        }
        // Reset on every path, so the next request through this interceptor can retry again.
        resetRetryCount();

        long finishMs = System.currentTimeMillis();
        int processTime = (int) (finishMs - startMs);

        LogM.logDebug(TAG, String.format(Locale.ENGLISH, "end: result\uff1a%s [cost time]: %s", response.isOK(), processTime));

        // Buffers the whole body and rebuilds the response over those bytes, keeping type and
        // length. If reading fails, an IOException is thrown.
        InputStream bodyStream = ((ResponseBody) response.getBody()).getInputStream();
        // Buffering lets the returned body be read after the original stream is closed on the next
        // line.
        ByteArrayOutputStream outputStream = cloneInputStream(bodyStream);
        IoUtil.closeSafely(TAG, bodyStream);
        if (outputStream != null) {
            ResponseBody newBody = ResponseBodyProviders.create(
                MediaType.parse(((ResponseBody) response.getBody()).getContentType()),
                ((ResponseBody) response.getBody()).getContentLength(),
                new ByteArrayInputStream(outputStream.toByteArray()));
            return response.createBuilder().body(newBody).build();
        }

        throw new IOException("read response body failed");
    }

    public final boolean canRetry() {
        return retryCount.get() == 0;
    }

    /**
     * Returns null when the token refresh fails, so intercept keeps the first response. A 401 even
     * after a successful refresh resets the cloud type to "0" and clears both stored tokens, and
     * that response is still returned to the caller.
     */
    public final Response retryRequest(Chain chain) throws IOException {
        retryCount.getAndIncrement();
        boolean loggedIn = isLoggedIn();
        if (loggedIn) {
            Response response = chain.proceed(buildRequest(chain));
            if (HttpURLConnection.HTTP_UNAUTHORIZED == response.getCode()) {
                // reset cloud type and clear stored tokens
                CloudSpaceManager.getInstance().setHiCloudType("0");
                DropboxRepository.getInstance().setAccessToken("");
                DropboxRepository.getInstance().saveRefreshToken("");
            }
            return response;
        } else {
            return null;
        }
    }

    public final boolean isLoggedIn() {
        return DropboxRepository.getInstance().refreshAccessToken();
    }

    public final void resetRetryCount() {
        retryCount.set(0);
    }

    public final Request buildRequest(Chain chain) {
        Request.Builder builder = chain.request().newBuilder();

        // add content type header
        addContentTypeHeader(builder, chain);
        // add authorization header
        addAuthHeader(builder, chain);

        return builder.url(chain.request().getUrl()).build();
    }

    public final void addContentTypeHeader(Request.Builder builder, Chain chain) {
        String url = chain.request().getUrl();
        RequestBody requestBody = chain.request().getBody();
        // Upload and download URLs get an octet-stream type and leave the builder's body
        // untouched; all other URLs get JSON and have the original body set explicitly.
        if (url.contains("/2/files/upload") || url.contains("/2/files/download")) {
            builder.addHeader(CONTENT_TYPE, CONTENT_TYPE_STREAM);
        } else {
            builder.addHeader(CONTENT_TYPE, CONTENT_TYPE_JSON);
            builder.requestBody(requestBody);
        }
    }

    public final void addAuthHeader(Request.Builder builder, Chain chain) {
        String url = chain.request().getUrl();
        if (needsAuthorization(url)) {
            // The token is read when the request is built, so a request rebuilt after
            // refreshAccessToken carries the new token.
            builder.addHeader(AUTHORIZATION, bearerPrefix + DropboxRepository.getInstance().getAccessToken());
        }
    }

    /**
     * Token endpoint requests carry no bearer header; every other URL does.
     */
    public final boolean needsAuthorization(String url) {
        return !url.contains("/oauth2/token");
    }

    /**
     * Copies the stream in 1024-byte chunks until read returns -1, and returns null on an
     * IOException, which intercept turns into a thrown IOException. Closing a
     * ByteArrayOutputStream in finally does not discard its contents, so the returned buffer stays
     * usable.
     */
    public final ByteArrayOutputStream cloneInputStream(InputStream input) {
        ByteArrayOutputStream clone = null;

        try {
            clone = new ByteArrayOutputStream();
            byte[] buffer = new byte[1024];
            int len;
            while ((len = input.read(buffer)) > -1) {
                clone.write(buffer, 0, len);
            }
            clone.flush();
            return clone;
        } catch (IOException e) {
            LogM.logError(TAG, "IOException");
            return null;
        } finally {
            IoUtil.closeSafely(TAG, clone);
        }
    }
}
