// Stand-in for the HMS network kit Response (com.huawei.hms.network.httpclient): code, headers and
// either the converted body (2xx) or the raw error body.
package com.huawei.hms.network.httpclient;

import java.io.Closeable;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class Response<T> implements Closeable {
    private final int code;

    private final String message;

    private final String url;

    private final Map<String, List<String>> headers;

    private final T body;

    private final ResponseBody errorBody;

    private Response(Builder<T> builder) {
        this.code = builder.code;
        this.message = builder.message;
        this.url = builder.url;
        this.headers = builder.headers == null ? Collections.emptyMap() : builder.headers;
        this.body = builder.body;
        this.errorBody = builder.errorBody;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public String getUrl() {
        return url;
    }

    public Map<String, List<String>> getHeaders() {
        return headers;
    }

    public T getBody() {
        return body;
    }

    public ResponseBody getErrorBody() {
        return errorBody;
    }

    public boolean isOK() {
        return code == 200;
    }

    public boolean isSuccessful() {
        return code >= 200 && code < 300;
    }

    public Builder<T> createBuilder() {
        Builder<T> builder = new Builder<>();
        builder.code = code;
        builder.message = message;
        builder.url = url;
        builder.headers = headers;
        builder.body = body;
        builder.errorBody = errorBody;
        return builder;
    }

    /**
     * Declares IOException as the kit's Response does.
     */
    @Override
    public void close() throws java.io.IOException {
        if (body instanceof Closeable) {
            ((Closeable) body).close();
        }
        if (errorBody != null) {
            errorBody.close();
        }
    }

    public static final class Builder<T> {
        private int code;

        private String message;

        private String url;

        private Map<String, List<String>> headers;

        private T body;

        private ResponseBody errorBody;

        public Builder<T> code(int code) {
            this.code = code;
            return this;
        }

        public Builder<T> message(String message) {
            this.message = message;
            return this;
        }

        public Builder<T> url(String url) {
            this.url = url;
            return this;
        }

        public Builder<T> headers(Map<String, List<String>> headers) {
            this.headers = headers;
            return this;
        }

        public Builder<T> body(T body) {
            this.body = body;
            return this;
        }

        public Builder<T> errorBody(ResponseBody errorBody) {
            this.errorBody = errorBody;
            return this;
        }

        public Response<T> build() {
            return new Response<>(this);
        }
    }
}
