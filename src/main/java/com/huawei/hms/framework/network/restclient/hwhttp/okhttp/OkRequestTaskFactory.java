/*
 * Builds one OkHttp client from an HttpClient's settings, starting from the shared global client's
 * builder, and gives that same client to every task it creates. Timeouts and ping interval are
 * read as milliseconds. Host lookups pass through a small wrapper that delegates to the configured
 * RCDns resolver.
 */
package com.huawei.hms.framework.network.restclient.hwhttp.okhttp;

import com.huawei.hms.framework.common.CreateFileUtil;
import com.huawei.hms.framework.network.restclient.hwhttp.HttpClient;
import com.huawei.hms.framework.network.restclient.hwhttp.RequestTask;
import com.huawei.hms.framework.network.restclient.hwhttp.dns.RCDns;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.Dns;
import okhttp3.OkHttpClient;

public class OkRequestTaskFactory implements RequestTask.Factory {
    private OkHttpClient okHttpClient;

    public OkRequestTaskFactory(HttpClient httpClient) {
        OkHttpClient.Builder builder = OkHttpClientGlobal.getInstance().getClient().newBuilder()
                .hostnameVerifier(httpClient.getHostnameVerifier())
                .connectTimeout(httpClient.getConnectTimeout(), TimeUnit.MILLISECONDS)
                .readTimeout(httpClient.getReadTimeout(), TimeUnit.MILLISECONDS)
                .pingInterval(httpClient.getPingInterval(), TimeUnit.MILLISECONDS)
                .dns(new OkDns(httpClient.getDns()));
        // The custom TLS setup is applied only when both the socket factory and the trust manager
        // are set; otherwise the global client's TLS settings stay.
        if (httpClient.getSslSocketFactory() != null && httpClient.getTrustManager() != null) {
            builder.sslSocketFactory(httpClient.getSslSocketFactory(), httpClient.getTrustManager());
        }
        if (httpClient.getCache() != null) {
            // The disk cache lives in an "okhttp" subdirectory of the configured cache directory,
            // limited to getMaxSize.
            builder.cache(
                    new Cache(CreateFileUtil.newFile(httpClient.getCache().getCacheDir() + "/" + "okhttp"),
                            httpClient.getCache().getMaxSize()));
        }
        okHttpClient = builder.build();
    }

    @Override
    public RequestTask newTask() {
        // Every task shares this single client and its settings.
        return new OkRequestTask(okHttpClient);
    }

    class OkDns implements Dns {
        private RCDns rcDns;

        OkDns(RCDns rcDns) {
            this.rcDns = rcDns;
        }

        @Override
        public List<InetAddress> lookup(String hostname) throws UnknownHostException {
            return rcDns.lookup(hostname);
        }

        @Override
        public boolean equals(Object other) {
            // Equality and hashCode follow the wrapped RCDns, so wrappers around equal resolvers
            // compare equal.
            return (other instanceof OkDns) && (rcDns.equals(((OkDns) other).rcDns));
        }

        @Override
        public int hashCode() {
            return rcDns.hashCode();
        }
    }

}
