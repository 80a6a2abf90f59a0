// Stand-in for the HMS network kit HttpClient (com.huawei.hms.network.httpclient): runs requests
// through its interceptors, then over OkHttp 3.
package com.huawei.hms.network.httpclient;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

public class HttpClient {
    private final OkHttpClient okHttpClient;

    private final List<Interceptor> interceptors;

    private HttpClient(Builder builder) {
        OkHttpClient.Builder okBuilder = new OkHttpClient.Builder()
            .connectTimeout(builder.connectTimeout, TimeUnit.MILLISECONDS)
            .readTimeout(builder.readTimeout, TimeUnit.MILLISECONDS)
            .writeTimeout(builder.writeTimeout, TimeUnit.MILLISECONDS)
            .callTimeout(builder.callTimeout, TimeUnit.MILLISECONDS);
        this.okHttpClient = okBuilder.build();
        this.interceptors = Collections.unmodifiableList(new ArrayList<>(builder.interceptors));
    }

    /**
     * A builder for a request this client can run.
     */
    public Request.Builder newRequest() {
        return new Request.Builder();
    }

    public Submit<ResponseBody> newSubmit(Request request) {
        return new Submit<ResponseBody>() {
            private volatile boolean canceled;

            @Override
            public Response<ResponseBody> execute() throws IOException {
                if (canceled) {
                    throw new IOException("Canceled");
                }
                return new RealChain(0, request).proceed(request);
            }

            @Override
            public Request request() {
                return request;
            }

            @Override
            public void cancel() {
                canceled = true;
            }

            @Override
            public boolean isCanceled() {
                return canceled;
            }
        };
    }

    private final class RealChain extends Interceptor.Chain {
        private final int index;

        private final Request request;

        RealChain(int index, Request request) {
            this.index = index;
            this.request = request;
        }

        @Override
        public Request request() {
            return request;
        }

        @Override
        public Response<ResponseBody> proceed(Request next) throws IOException {
            if (index < interceptors.size()) {
                return interceptors.get(index).intercept(new RealChain(index + 1, next));
            }
            return send(next);
        }
    }

    private Response<ResponseBody> send(Request request) throws IOException {
        if (request.getUrl() == null) {
            throw new IOException("url is null");
        }
        okhttp3.HttpUrl url = okhttp3.HttpUrl.parse(request.getUrl());
        if (url == null) {
            throw new IOException("invalid url: " + request.getUrl());
        }
        okhttp3.RequestBody okBody = null;
        RequestBody body = request.getBody();
        if (body != null) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            body.writeTo(out);
            String type = body.contentType();
            okBody = okhttp3.RequestBody.create(type == null ? null : okhttp3.MediaType.parse(type), out.toByteArray());
        } else if ("POST".equals(request.getMethod()) || "PUT".equals(request.getMethod())) {
            okBody = okhttp3.RequestBody.create(null, new byte[0]);
        }
        okhttp3.Request.Builder builder = new okhttp3.Request.Builder().url(url).method(request.getMethod(), okBody);
        for (Map.Entry<String, List<String>> entry : request.getHeaders().entrySet()) {
            for (String value : entry.getValue()) {
                builder.addHeader(entry.getKey(), value);
            }
        }
        try (okhttp3.Response okResponse = okHttpClient.newCall(builder.build()).execute()) {
            okhttp3.ResponseBody okResponseBody = okResponse.body();
            byte[] bytes = okResponseBody == null ? new byte[0] : okResponseBody.bytes();
            okhttp3.MediaType type = okResponseBody == null ? null : okResponseBody.contentType();
            ResponseBody responseBody = ResponseBody.create(type == null ? null : type.toString(), bytes);
            Response.Builder<ResponseBody> responseBuilder = new Response.Builder<ResponseBody>()
                .code(okResponse.code())
                .message(okResponse.message())
                .url(request.getUrl())
                .headers(okResponse.headers().toMultimap());
            if (okResponse.isSuccessful()) {
                responseBuilder.body(responseBody);
            } else {
                responseBuilder.errorBody(responseBody);
            }
            return responseBuilder.build();
        }
    }

    public static final class Builder {
        private int connectTimeout = 10000;

        private int readTimeout = 10000;

        private int writeTimeout = 10000;

        private int callTimeout = 0;

        private final List<Interceptor> interceptors = new ArrayList<>();

        public Builder connectTimeout(int millis) {
            this.connectTimeout = millis;
            return this;
        }

        public Builder readTimeout(int millis) {
            this.readTimeout = millis;
            return this;
        }

        public Builder writeTimeout(int millis) {
            this.writeTimeout = millis;
            return this;
        }

        public Builder callTimeout(int millis) {
            this.callTimeout = millis;
            return this;
        }

        public Builder addInterceptor(Interceptor interceptor) {
            interceptors.add(interceptor);
            return this;
        }

        public HttpClient build() {
            return new HttpClient(this);
        }
    }
}
