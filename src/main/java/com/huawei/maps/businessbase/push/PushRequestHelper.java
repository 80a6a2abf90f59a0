/*
 * Builds and sends the save-push-token request. uploadPushToken serialises the JSON to UTF-8 bytes
 * and registers a listener with MapApiKeyClient; once an API key is delivered, sendRequest checks
 * the root host, builds the full URL with the key and app version code and posts the body through
 * PushService on an io thread, passing the response to the caller's observer.
 */
package com.huawei.maps.businessbase.push;

import com.huawei.hms.network.httpclient.RequestBody;
import com.huawei.hms.network.httpclient.Response;
import com.huawei.maps.app.common.utils.CommonUtil;
import com.huawei.maps.app.common.utils.LogM;
import com.huawei.maps.app.common.utils.SystemUtil;
import com.huawei.maps.app.common.utils.UrlEncodeUtil;
import com.huawei.maps.businessbase.network.MapApiKeyClient;
import com.huawei.maps.businessbase.network.MapHttpClient;
import com.huawei.maps.businessbase.network.MapNetUtils;
import com.huawei.maps.businessbase.network.NetworkConstant;
import com.huawei.maps.businessbase.network.ResponseData;
import com.huawei.maps.businessbase.network.converter.RequestBodyProviders;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.schedulers.Schedulers;

import org.json.JSONObject;

public class PushRequestHelper {

    /**
     * 保存push的url
     *
     * @param key apikey
     * @param appVersion 版本
     * @return encoded url
     */
    public static String buildPushUrl(String key, String appVersion) {
        // Example: key "k" and version "1" give
        // "/open-service/v1/app-access/savePushToken?key=k&appClientVersion=1"; the caller
        // prepends the root host.
        String uriBuilder = "/open-service/v1/app-access/savePushToken?"
                + buildKeyParam(key) + "&"
                + buildVersionParam(appVersion);
        return uriBuilder;
    }

    /**
     * 构建apikey参数信息
     *
     * @param apikey API密钥
     * @return encoded apikey
     */
    public static String buildKeyParam(String apikey) {
        StringBuilder keyBuilder = new StringBuilder();
        // Only the key is URL-encoded; the version is appended as is in buildVersionParam.
        keyBuilder.append("key").append("=").append(UrlEncodeUtil.encode(apikey));
        return keyBuilder.toString();
    }

    /**
     * 构建版本参数信息
     *
     * @param appVersion 版本号
     * @return encoded appVersion
     */
    public static String buildVersionParam(String appVersion) {
        StringBuilder uriBuilder = new StringBuilder();
        uriBuilder.append("appClientVersion").append("=").append(appVersion);
        return uriBuilder.toString();
    }

    public static boolean sendRequest(RequestBody pushBody, Observer<ResponseData> observer, String key) {
        // An invalid root host returns false without sending, and the observer is never notified.
        if (!MapHttpClient.checkUrlValid(MapHttpClient.getMapRootHostAddress())) {
            LogM.logInfo("PushRequestHelper", "request network root host address is invalid");
            return false;
        }

        // The version code, not the version name, is what goes into the appClientVersion query
        // parameter.
        String appClientVersion = String.valueOf(SystemUtil.getVersionCode(CommonUtil.getContext()));
        String serviceUrl = MapHttpClient.getMapRootHostAddress()
            + PushRequestHelper.buildPushUrl(MapApiKeyClient.getMapApiKey(), appClientVersion);
        Observable<Response<ResponseData>> savePushObservable = MapNetUtils.getInstance().getApi(PushService.class)
            .savePushToken(serviceUrl, pushBody);
        // resultObservable wraps the raw response before the observer sees it; both subscription
        // and delivery happen on io threads, so observer callbacks must not touch views directly.
        MapNetUtils.getInstance().resultObservable(savePushObservable)
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.io())
            .subscribe(observer);
        return true;
    }

    /**
     * 发送设备标识，网络请求结果回调监听
     *
     * @param mapJson 设备信息与token
     * @param observer 网络请求返回结果监听
     */
    public static void uploadPushToken(JSONObject mapJson, Observer<ResponseData> observer) {
        // String.valueOf uses JSONObject.toString for the body, encoded with the UTF-8 charset
        // from NetworkConstant.
        byte[] requestBodyBytes = String.valueOf(mapJson).getBytes(NetworkConstant.UTF_8);
        RequestBody pushBody = RequestBodyProviders.create("application/json; charset=utf-8", requestBodyBytes);
        String tag = "PushRequestHelper";
        // The request is sent from the listener callback with the key it receives, so nothing goes
        // out until MapApiKeyClient supplies a key.
        MapApiKeyClient.addMapApiKeyListener(tag, mapApiKey -> sendRequest(pushBody, observer, mapApiKey));
    }

}
