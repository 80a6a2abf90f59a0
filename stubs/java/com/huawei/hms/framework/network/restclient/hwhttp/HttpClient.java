// Stand-in for the HMS network kit's HTTP client (com.huawei.hms.framework.network.restclient.hwhttp
// .HttpClient). It hands on to OkHttp: the builder's timeouts and retries configure an OkHttpClient.
package com.huawei.hms.framework.network.restclient.hwhttp;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

public class HttpClient {
    private final OkHttpClient okHttpClient;

    HttpClient(OkHttpClient okHttpClient) {
        this.okHttpClient = okHttpClient;
    }

    public OkHttpClient getOkHttpClient() {
        return okHttpClient;
    }

    public static class Builder {
        private final OkHttpClient.Builder builder = new OkHttpClient.Builder();

        public Builder connectTimeout(int millis) {
            builder.connectTimeout(millis, TimeUnit.MILLISECONDS);
            return this;
        }

        public Builder readTimeout(int millis) {
            builder.readTimeout(millis, TimeUnit.MILLISECONDS);
            return this;
        }

        public Builder retryTimeOnConnectionFailure(int times) {
            builder.retryOnConnectionFailure(times > 0);
            return this;
        }

        public HttpClient build() {
            return new HttpClient(builder.build());
        }
    }
}
