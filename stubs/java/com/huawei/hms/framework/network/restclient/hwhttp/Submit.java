// Stand-in for the HMS network kit's call (com.huawei.hms.framework.network.restclient.hwhttp
// .Submit): runs the client's interceptors in order, then sends the request through OkHttp.
package com.huawei.hms.framework.network.restclient.hwhttp;

import com.huawei.hms.framework.network.restclient.hianalytics.RequestFinishedInfo;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;

public class Submit {
    private final HttpClient client;

    private final Request request;

    Submit(HttpClient client, Request request) {
        this.client = client;
        this.request = request;
    }

    public Request request() throws IOException {
        return request;
    }

    public Response execute() throws IOException {
        return new RealChain(client.getInterceptors(), 0, request).proceed(request);
    }

    private final class RealChain implements Interceptor.Chain {
        private final List<Interceptor> interceptors;

        private final int index;

        private final Request current;

        RealChain(List<Interceptor> interceptors, int index, Request current) {
            this.interceptors = interceptors;
            this.index = index;
            this.current = current;
        }

        @Override
        public Request request() {
            return current;
        }

        @Override
        public Response proceed(Request next) throws IOException {
            if (index < interceptors.size()) {
                return interceptors.get(index).intercept(new RealChain(interceptors, index + 1, next));
            }
            return send(next);
        }
    }

    private Response send(Request sent) throws IOException {
        okhttp3.Request.Builder builder = new okhttp3.Request.Builder().url(sent.getUrl());
        for (Map.Entry<String, String> header : sent.getHeaders().entrySet()) {
            builder.header(header.getKey(), header.getValue());
        }
        okhttp3.RequestBody okBody = null;
        RequestBody body = sent.getBody();
        if (body != null) {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            body.writeTo(bytes);
            String contentType = body.contentType();
            okBody = okhttp3.RequestBody.create(contentType == null ? null : MediaType.parse(contentType),
                bytes.toByteArray());
        }
        builder.method(sent.getMethod(), okBody);
        try (okhttp3.Response response = client.getOkHttpClient().newCall(builder.build()).execute()) {
            request.setRequestFinishedInfo(new RequestFinishedInfo(response.protocol().toString(), null));
            okhttp3.ResponseBody responseBody = response.body();
            return new Response(response.code(), new ResponseBody(responseBody == null ? null : responseBody.bytes()));
        }
    }
}
