package com.huawei.hms.framework.network.restclient.hwhttp.okhttp;

import okhttp3.OkHttpClient;

/**
 * The one OkHttpClient of the process. Request task factories derive their clients from it with
 * newBuilder, so they all share its connection pool and dispatcher.
 */
public class OkHttpClientGlobal {
    private static final OkHttpClientGlobal INSTANCE = new OkHttpClientGlobal();

    private final OkHttpClient client = new OkHttpClient();

    public static OkHttpClientGlobal getInstance() {
        return INSTANCE;
    }

    public OkHttpClient getClient() {
        return client;
    }
}
