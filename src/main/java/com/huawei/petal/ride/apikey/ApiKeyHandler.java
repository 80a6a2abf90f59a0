/*
 * Loads the map, site and route keys from the app's services configuration, stores each one
 * encrypted under its own preference name, and installs them into the network client's static key
 * holders. queryApiKeys wraps this in a lazy RxJava stream on the io scheduler and emits the
 * caller's viewId when the keys are in place. The error consumer in ApiKeyHandler$1 turns a
 * throwable into a map init report through reportInit. One shared instance comes from getInstance.
 */
package com.huawei.petal.ride.apikey;

import android.text.TextUtils;

import com.huawei.agconnect.AGConnectOptions;
import com.huawei.agconnect.config.AGConnectServicesConfig;
import com.huawei.maps.app.common.utils.CommonUtil;
import com.huawei.maps.businessbase.applink.ApikeyIsSuccess;
import com.huawei.maps.businessbase.database.encrypt.AesGcmDataUtil;
import com.huawei.maps.businessbase.network.ApiKeyInterceptor;
import com.huawei.maps.businessbase.network.MapApiKeyClient;
import com.huawei.maps.businessbase.report.MapDevOpsReport;
import com.huawei.petal.ride.apikey.response.ApiKeyResponse;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.schedulers.Schedulers;

public class ApiKeyHandler {

    /**
     * Volatile so a thread that reads it outside the lock sees a fully built instance under the
     * double-checked locking in getInstance.
     */
    public static volatile ApiKeyHandler instance;

    public static ApiKeyHandler getInstance() {
        if (instance == null) {
            synchronized (ApiKeyHandler.class) {
                if (instance == null) {
                    instance = new ApiKeyHandler();
                }
            }
        }
        return instance;
    }

    /**
     * Nothing runs until subscription. The work then runs on the Schedulers.io() scheduler, and the
     * stream emits viewId once and completes.
     */
    public Observable<Integer> queryApiKeys(Integer viewId) {
        return Observable.<Integer>create(emitter -> fetchApiKeys(viewId, emitter))
                .subscribeOn(Schedulers.io());
    }

    /**
     * Runs inside Observable.create, so a throwable from reading, saving or applying keys reaches
     * the subscriber as onError and onNext is not sent; viewId is passed back unchanged.
     */
    private void fetchApiKeys(Integer viewId, ObservableEmitter<Integer> emitter) throws Throwable {
        AGConnectOptions agConnectOptions = AGConnectServicesConfig
                .fromContext(CommonUtil.getContext());

        ApiKeyResponse response = new ApiKeyResponse();
        response.setMapApiKey(agConnectOptions.getString("client/api_key"));
        response.setSiteApiKey(agConnectOptions.getString("client/site_key"));
        response.setRouteApiKey(agConnectOptions.getString("client/route_key"));
        // Save data locally
        saveApiKeys(response);
        // Apply the key into current process
        applyApiKeys(response);
        emitter.onNext(viewId);
        emitter.onComplete();
    }

    public final void saveApiKeys(ApiKeyResponse response) {
        AesGcmDataUtil.saveEncryptData(response.getMapApiKey(), "sp_map_key");
        AesGcmDataUtil.saveEncryptData(response.getSiteApiKey(), "sp_site_api_key");
        AesGcmDataUtil.saveEncryptData(response.getRouteApiKey(), "sp_route_api_key");
    }

    public final void applyApiKeys(ApiKeyResponse response) {
        // The empty flag depends only on the map key: a null or empty map key sets it true, yet
        // the site and route keys are still set.
        ApiKeyInterceptor.setIsKeyEmpty(TextUtils.isEmpty(response.getMapApiKey()));
        MapApiKeyClient.setMapApiKey(response.getMapApiKey());
        MapApiKeyClient.setSiteApiKey(response.getSiteApiKey());
        MapApiKeyClient.setRouteApiKey(response.getRouteApiKey());
        MapApiKeyClient.setMlApiKey(response.getMlApiKey());
        // Set last, after every key has been handed to the client.
        ApikeyIsSuccess.getInstance().setApikeyGetSuccess(true);
    }

    /**
     * Sends an app_map_init event whose result is the string "false"; ApiKeyHandler$1 reaches it
     * through reportInit when it receives an error.
     */
    public final void reportMapInit() {
        MapDevOpsReport.newBuilder("app_map_init")
                .setEventResult(String.valueOf(false))
                .build()
                .dispatchReport();
    }

    /**
     * Static entry point, so the error consumer, which holds the handler in a field, can trigger
     * the report.
     */
    public static void reportInit(ApiKeyHandler handler) {
        handler.reportMapInit();
    }
}
