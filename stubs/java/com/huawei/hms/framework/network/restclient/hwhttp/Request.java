// Stand-in for the HMS network kit's request (com.huawei.hms.framework.network.restclient.hwhttp
// .Request): method, URL, headers and body, built with Request.Builder; after the call it carries
// the call's metrics (null before).
package com.huawei.hms.framework.network.restclient.hwhttp;

import com.huawei.hms.framework.network.restclient.hianalytics.RequestFinishedInfo;

import java.util.Map;
import java.util.TreeMap;

public class Request {
    private final String method;

    private final String url;

    private final Map<String, String> headers;

    private final RequestBody body;

    private volatile RequestFinishedInfo requestFinishedInfo;

    public Request() {
        this(new Builder());
    }

    Request(Builder builder) {
        this.method = builder.method;
        this.url = builder.url;
        this.headers = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
        this.headers.putAll(builder.headers);
        this.body = builder.requestBody;
    }

    public String getMethod() {
        return method;
    }

    public String getUrl() {
        return url;
    }

    /**
     * Header names compare case-insensitively; a later value for a name replaces the earlier one.
     */
    public Map<String, String> getHeaders() {
        return headers;
    }

    public RequestBody getBody() {
        return body;
    }

    public Builder newBuilder() {
        return new Builder(this);
    }

    public void setRequestFinishedInfo(RequestFinishedInfo requestFinishedInfo) {
        this.requestFinishedInfo = requestFinishedInfo;
    }

    public RequestFinishedInfo getRequestFinishedInfo() {
        return requestFinishedInfo;
    }

    public RequestExtraInfo getRequestExtraInfo() {
        return requestFinishedInfo == null ? null : new RequestExtraInfo(requestFinishedInfo);
    }

    public static class Builder {
        private String method = "GET";

        private String url;

        private final Map<String, String> headers = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);

        private RequestBody requestBody;

        public Builder() {
        }

        Builder(Request request) {
            this.method = request.method;
            this.url = request.url;
            this.headers.putAll(request.headers);
            this.requestBody = request.body;
        }

        public Builder method(String method) {
            this.method = method;
            return this;
        }

        public Builder url(String url) {
            this.url = url;
            return this;
        }

        public Builder addHeader(String name, String value) {
            headers.put(name, value);
            return this;
        }

        public Builder removeHeader(String name) {
            headers.remove(name);
            return this;
        }

        public Builder requestBody(RequestBody requestBody) {
            this.requestBody = requestBody;
            return this;
        }

        public Request build() {
            return new Request(this);
        }
    }
}
