// Stand-in for the HMS network kit's HTTP client (com.huawei.hms.framework.network.restclient.hwhttp
// .HttpClient). It hands on to OkHttp: the builder's timeouts, retries, TLS settings configure an
// OkHttpClient; the kit's own interceptors run in Submit before OkHttp sends the request.
package com.huawei.hms.framework.network.restclient.hwhttp;

import com.huawei.hms.framework.network.restclient.hwhttp.dns.RCDns;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.Dns;
import okhttp3.OkHttpClient;

public class HttpClient {
    private final OkHttpClient okHttpClient;

    private final List<Interceptor> interceptors;

    /**
     * Host lookups: the system resolver, through OkHttp.
     */
    private static final RCDns SYSTEM_DNS = Dns.SYSTEM::lookup;

    private SSLSocketFactory sslSocketFactory;

    private X509TrustManager trustManager;

    HttpClient(OkHttpClient okHttpClient, List<Interceptor> interceptors) {
        this.okHttpClient = okHttpClient;
        this.interceptors = Collections.unmodifiableList(new ArrayList<>(interceptors));
    }

    HttpClient(OkHttpClient okHttpClient, List<Interceptor> interceptors, SSLSocketFactory sslSocketFactory,
            X509TrustManager trustManager) {
        this(okHttpClient, interceptors);
        this.sslSocketFactory = sslSocketFactory;
        this.trustManager = trustManager;
    }

    public HostnameVerifier getHostnameVerifier() {
        return okHttpClient.hostnameVerifier();
    }

    public int getConnectTimeout() {
        return okHttpClient.connectTimeoutMillis();
    }

    public int getReadTimeout() {
        return okHttpClient.readTimeoutMillis();
    }

    public int getPingInterval() {
        return okHttpClient.pingIntervalMillis();
    }

    public RCDns getDns() {
        return SYSTEM_DNS;
    }

    /**
     * The TLS socket factory set on the builder, null when none was set.
     */
    public SSLSocketFactory getSslSocketFactory() {
        return sslSocketFactory;
    }

    /**
     * The trust manager set on the builder, null when none was set.
     */
    public X509TrustManager getTrustManager() {
        return trustManager;
    }

    /**
     * The client's HTTP cache, null when it has none.
     */
    public Cache getCache() {
        return okHttpClient.cache() == null ? null : new Cache(okHttpClient.cache());
    }

    public OkHttpClient getOkHttpClient() {
        return okHttpClient;
    }

    List<Interceptor> getInterceptors() {
        return interceptors;
    }

    public Submit newSubmit(Request request) {
        return new Submit(this, request);
    }

    public static class Builder {
        private final OkHttpClient.Builder builder = new OkHttpClient.Builder();

        private final List<Interceptor> interceptors = new ArrayList<>();

        private SSLSocketFactory sslSocketFactory;

        private X509TrustManager trustManager;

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

        /**
         * A null interceptor is left out.
         */
        public Builder addInterceptor(Interceptor interceptor) {
            if (interceptor != null) {
                interceptors.add(interceptor);
            }
            return this;
        }

        public Builder sslSocketFactory(SSLSocketFactory sslSocketFactory, X509TrustManager trustManager) {
            builder.sslSocketFactory(sslSocketFactory, trustManager);
            this.sslSocketFactory = sslSocketFactory;
            this.trustManager = trustManager;
            return this;
        }

        public Builder hostnameVerifier(HostnameVerifier hostnameVerifier) {
            builder.hostnameVerifier(hostnameVerifier);
            return this;
        }

        public HttpClient build() {
            return new HttpClient(builder.build(), interceptors, sslSocketFactory, trustManager);
        }
    }
}
