package com.huawei.hms.framework.network.restclient.hwhttp.okhttp;

import com.huawei.hms.framework.network.restclient.hwhttp.RequestTask;

import okhttp3.OkHttpClient;

/**
 * A request task that sends through the OkHttpClient its factory built from the kit's client
 * settings.
 */
public class OkRequestTask implements RequestTask {
    final OkHttpClient okHttpClient;

    public OkRequestTask(OkHttpClient okHttpClient) {
        this.okHttpClient = okHttpClient;
    }
}
