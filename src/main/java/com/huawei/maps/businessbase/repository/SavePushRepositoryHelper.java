/*
 * Builds and sends the request that saves the push token. The token is wrapped in a
 * SavePushRequest, turned into JSON and posted to the /push/savePushToken path under the map
 * connect base URL. The API key is appended to the URL and also sent as a Bearer value. If the
 * request's access token is blank, nothing is sent and the callback is never called. Otherwise
 * MapNetUtils runs the call and reports to the given observer.
 */
package com.huawei.maps.businessbase.repository;

import com.huawei.hms.network.httpclient.RequestBody;
import com.huawei.hms.network.httpclient.Response;
import com.huawei.maps.app.common.utils.CommonUtil;
import com.huawei.maps.app.common.utils.GsonUtil;
import com.huawei.maps.app.common.utils.SystemUtil;
import com.huawei.maps.app.common.utils.ValidateUtil;
import com.huawei.maps.businessbase.network.DefaultObserver;
import com.huawei.maps.businessbase.network.MapApiKeyClient;
import com.huawei.maps.businessbase.network.MapHttpClient;
import com.huawei.maps.businessbase.network.MapNetUtils;
import com.huawei.maps.businessbase.network.NetworkConstant;
import com.huawei.maps.businessbase.network.ResponseData;
import com.huawei.maps.businessbase.network.converter.RequestBodyProviders;
import com.huawei.maps.businessbase.push.SavePushService;
import com.huawei.maps.businessbase.request.SavePushRequest;
import com.huawei.maps.businessbase.utils.MapAppNetworkUtil;

import io.reactivex.rxjava3.core.Observable;

/**
 * Save push repository helper
 */
public class SavePushRepositoryHelper {
    public static SavePushRepositoryHelper instance;

    /**
     * get push repository helper instance
     *
     * @return SavePushRepositoryHelper instance
     */
    public static synchronized SavePushRepositoryHelper getInstance() {
        if (instance == null) {
            instance = new SavePushRepositoryHelper();
        }
        return instance;
    }

    /**
     * save push Token
     */
    public void requestSavePushToken(String pushToken, DefaultObserver<ResponseData> callback) {
        SavePushRequest request = new SavePushRequest(pushToken);
        // A blank access token ends the call silently: no request is made and the callback never
        // fires.
        if (ValidateUtil.isBlank(request.getAccessToken())) {
            return;
        }

        String mapConnectApiKey = MapApiKeyClient.getMapConnectApiKey();
        String mapConnectAccess = "Bearer " + mapConnectApiKey;
        // The app version code as a string. It is passed as the second argument of savePushToken.
        String country = String.valueOf(SystemUtil.getVersionCode(CommonUtil.getContext()));
        String url = MapHttpClient.getMapConnectBaseUrl() + "/push/savePushToken";
        // The same API key goes into the URL here and into the Bearer value above.
        String urlPath = MapAppNetworkUtil.appendApiKey(url, mapConnectApiKey);
        // The JSON is encoded with the UTF-8 constant to match the charset declared in the content
        // type.
        RequestBody body = RequestBodyProviders.create("application/json; charset=utf-8",
                GsonUtil.toJson(request).getBytes(NetworkConstant.UTF_8));
        Observable<Response<ResponseData>> observable = MapNetUtils.getInstance()
                .getApi(SavePushService.class)
                .savePushToken(urlPath, country, mapConnectAccess, body);
        // MapNetUtils handles subscribing and calling the callback.
        MapNetUtils.getInstance().request(observable, callback);
    }
}
