/*
 * Compresses outgoing request bodies with gzip when the request carries a gzip Content-Encoding
 * header, and passes every other request on unchanged. The compressed request keeps the original
 * method and content type but wraps the body in GzipBody, which compresses on demand both when the
 * body is read as bytes and when it is streamed.
 */
package com.huawei.live.core.restclient;

import androidx.annotation.NonNull;

import com.huawei.hms.framework.network.restclient.hwhttp.Interceptor;
import com.huawei.hms.framework.network.restclient.hwhttp.Request;
import com.huawei.hms.framework.network.restclient.hwhttp.RequestBody;
import com.huawei.hms.framework.network.restclient.hwhttp.Response;
import com.huawei.skytone.framework.utils.StringUtils;

import java.io.IOException;
import java.io.OutputStream;
import java.util.zip.GZIPOutputStream;

public class GzipInterceptor implements Interceptor {

    @Override
    public Response intercept(@NonNull Chain chain) throws IOException {
        Request original = chain.request();
        String contentEncding = original.getHeaders().get("Content-Encoding");
        // 请求头要求gzip时压缩请求体
        if (StringUtils.equalsSafe("gzip", contentEncding)) {
            GzipBody gzipBody = new GzipBody(original.getBody());
            // The header is removed and added again so that a single gzip Content-Encoding value
            // is sent with the compressed body.
            Request compressedRequest = original.newBuilder()
                    .removeHeader("Content-Encoding")
                    .addHeader("Content-Encoding", "gzip")
                    .method(original.getMethod())
                    .requestBody(gzipBody)
                    .build();
            return chain.proceed(compressedRequest);
        }
        return chain.proceed(original);
    }

    /**
     * gzip body
     */
    public static class GzipBody extends RequestBody {

        /**
         * Holds the uncompressed body; its content type is forwarded unchanged, while the
         * Content-Encoding header signals the compression.
         */
        public final RequestBody delegate;

        private GzipBody(RequestBody delegate) {
            this.delegate = delegate;
        }

        @Override
        public byte[] body() {
            // Compresses the delegate's full bytes on every call; no compressed copy is kept.
            return RestClientUtil.gzipCompress(delegate.body());
        }

        @Override
        public String contentType() {
            return delegate.contentType();
        }

        @Override
        public void writeTo(OutputStream output) throws IOException {
            // Closing finishes the gzip stream by writing its trailer, without which the receiver
            // gets an incomplete stream; closing a GZIPOutputStream also closes the output it
            // wraps.
            GZIPOutputStream gzipOutput = new GZIPOutputStream(output);
            delegate.writeTo(gzipOutput);
            gzipOutput.close();
        }
    }
}
