/*
 * Builds the RestClient for the app as soon as it is constructed, using the connect and read
 * timeouts from the given HttpConfig. initClient creates an HttpClient, registers a ToString and a
 * Gson converter factory, and then initializes the DNManager singleton with the app context.
 * Callers get the built client through getRestClient; config must not be null, since initClient
 * reads it inside the constructor.
 */
package com.huawei.hvi.ability.component.httpv2;

import com.huawei.hms.framework.network.restclient.RestClient;
import com.huawei.hms.framework.network.restclient.ToStringConverterFactory;
import com.huawei.hms.framework.network.restclient.converter.gson.GsonConverterFactory;
import com.huawei.hms.framework.network.restclient.dnkeeper.DefaultDNKeeper;
import com.huawei.hms.framework.network.restclient.hwhttp.HttpClient;
import com.huawei.hms.framework.network.restclient.hwhttp.dns.DNManager;
import com.huawei.hvi.ability.component.http.transport.beans.HttpConfig;
import com.huawei.hvi.ability.component.log.Logger;
import com.huawei.hvi.ability.util.AppContext;

/**
 * 封装初始化RestClient的类
 *
 */
public class ClientManager {
    private static final String TAG = "ClientManager";

    public RestClient restClient;

    public HttpConfig config;

    public ClientManager(HttpConfig config) {
        this.config = config;
        // Runs in the constructor, so restClient is set before any caller can reach getRestClient.
        initClient();
    }

    public RestClient getRestClient() {
        return restClient;
    }

    public final void initClient() {
        Logger.logDebug(TAG, "init, context = " + AppContext.getAppContext());
        RestClient.Builder clientBuilder = new RestClient.Builder(AppContext.getAppContext());
        // Retries a failed connection once; both timeouts come straight from config.
        HttpClient httpClient = new HttpClient.Builder().connectTimeout(config.getConnectTimeout())
                .readTimeout(config.getReadTimeout()).retryTimeOnConnectionFailure(1).build();
        restClient = clientBuilder.addConverterFactory(new ToStringConverterFactory()).addConverterFactory(
                GsonConverterFactory.create()).validateEagerly(true).httpClient(httpClient).build();
        // Runs again for every ClientManager that is built, each time with the same app context
        // and the same default DNKeeper instance.
        DNManager.getInstance().init(AppContext.getAppContext(), DefaultDNKeeper.getInstance(AppContext.getAppContext()));
    }
}
