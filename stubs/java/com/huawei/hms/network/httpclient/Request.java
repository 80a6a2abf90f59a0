// Stand-in for the HMS network kit Request (com.huawei.hms.network.httpclient): URL, method,
// headers and body of one HTTP request.
package com.huawei.hms.network.httpclient;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class Request {
    private final String url;

    private final String method;

    private final Map<String, List<String>> headers;

    private final RequestBody body;

    private Request(Builder builder) {
        this.url = builder.url;
        this.method = builder.method;
        this.headers = builder.headers;
        this.body = builder.body;
    }

    public String getUrl() {
        return url;
    }

    public String getMethod() {
        return method;
    }

    public Map<String, List<String>> getHeaders() {
        return headers;
    }

    public RequestBody getBody() {
        return body;
    }

    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.url = url;
        builder.method = method;
        for (Map.Entry<String, List<String>> entry : headers.entrySet()) {
            builder.headers.put(entry.getKey(), new ArrayList<>(entry.getValue()));
        }
        builder.body = body;
        return builder;
    }

    public static final class Builder {
        private String url;

        private String method = "GET";

        private final Map<String, List<String>> headers = new LinkedHashMap<>();

        private RequestBody body;

        public Builder url(String url) {
            this.url = url;
            return this;
        }

        public Builder method(String method) {
            this.method = method;
            return this;
        }

        public Builder addHeader(String name, String value) {
            if (name != null && value != null) {
                headers.computeIfAbsent(name, k -> new ArrayList<>()).add(value);
            }
            return this;
        }

        public Builder removeHeader(String name) {
            headers.remove(name);
            return this;
        }

        public Builder requestBody(RequestBody body) {
            this.body = body;
            if (body != null && "GET".equals(method)) {
                method = "POST";
            }
            return this;
        }

        public Request build() {
            return new Request(this);
        }
    }
}
