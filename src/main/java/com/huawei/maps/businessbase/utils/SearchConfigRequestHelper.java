/*
 * Builds configuration requests and sends them through MapNetUtils together with the supplied
 * DefaultObserver. Most request methods fill an OperateRequest with a language and sometimes a
 * country, then pass it with a type string to sendOperateRequest. That method adds version,
 * request and conversation IDs, serializes the request as JSON and posts it to the getMapAppConfig
 * path with the API key appended. requestSearchConfig instead posts a one-field JSON body to a
 * search-config URL built on the site URL. When a method returns early, nothing is handed to
 * MapNetUtils for that observer.
 */
package com.huawei.maps.businessbase.utils;

import android.text.TextUtils;

import com.huawei.hms.network.httpclient.RequestBody;
import com.huawei.maps.app.common.utils.AppInitConfigUtil;
import com.huawei.maps.app.common.utils.CommonUtil;
import com.huawei.maps.app.common.utils.ConversationIDHolder;
import com.huawei.maps.app.common.utils.GsonUtil;
import com.huawei.maps.app.common.utils.LogM;
import com.huawei.maps.app.common.utils.RequestIdUtil;
import com.huawei.maps.app.common.utils.SystemUtil;
import com.huawei.maps.app.common.utils.UrlEncodeUtil;
import com.huawei.maps.businessbase.network.DefaultObserver;
import com.huawei.maps.businessbase.network.MapApiKeyClient;
import com.huawei.maps.businessbase.network.MapHttpClient;
import com.huawei.maps.businessbase.network.MapNetUtils;
import com.huawei.maps.businessbase.network.NetworkConstant;
import com.huawei.maps.businessbase.network.converter.RequestBodyProviders;
import com.huawei.maps.businessbase.retrievalservice.RetrievalService;
import com.huawei.maps.businessbase.retrievalservice.bean.OperateRequest;
import com.huawei.maps.businessbase.servicepermission.ServicePermissionManager;

import io.reactivex.rxjava3.core.Observable;

import org.json.JSONException;
import org.json.JSONObject;

public class SearchConfigRequestHelper {

    private static final String TAG = "SearchConfigRequestHelper";

    /**
     * Type "getPoiCard" with no country; a bare "zh" is sent as "zh-CN", and every other code is
     * passed as SystemUtil returns it.
     */
    public static void requestPoiCard(DefaultObserver observer) {
        OperateRequest request = new OperateRequest();
        String language = SystemUtil.getLanguageCode();
        if ("zh".equals(language)) {
            language = "zh-CN";
        }
        request.setLanguage(language);
        sendOperateRequest(request, "getPoiCard", observer);
    }

    /**
     * Takes the language from LanguageUtil.getSupportedLanguage instead of SystemUtil and includes
     * the service country.
     */
    public static void requestPoiVideoPic(DefaultObserver observer) {
        OperateRequest request = new OperateRequest();
        request.setLanguage(LanguageUtil.getSupportedLanguage());
        request.setCountry(ServicePermissionManager.INSTANCE.getServiceCountry());
        sendOperateRequest(request, "getPoiVideoPic", observer);
    }

    /**
     * Same language handling as requestPoiCard, with type "getGasSource".
     */
    public static void requestGasSource(DefaultObserver observer) {
        OperateRequest request = new OperateRequest();
        String language = SystemUtil.getLanguageCode();
        if ("zh".equals(language)) {
            language = "zh-CN";
        }
        request.setLanguage(language);
        sendOperateRequest(request, "getGasSource", observer);
    }

    public static void requestTextGuide(DefaultObserver observer) {
        OperateRequest request = new OperateRequest();
        String language = SystemUtil.getLanguageCode();
        if ("zh".equals(language)) {
            language = "zh-CN";
        }
        request.setLanguage(language);
        request.setCountry(ServicePermissionManager.INSTANCE.getServiceCountry());
        // An empty service country stops the method before sending, even though the request was
        // already filled.
        if (TextUtils.isEmpty(ServicePermissionManager.INSTANCE.getServiceCountry())) {
            return;
        }
        sendOperateRequest(request, "getTextGuide", observer);
    }

    /**
     * Request bottom menu.
     *
     * @param observer the observer.
     */
    public static void requestBottomMenu(DefaultObserver observer) {
        OperateRequest request = new OperateRequest();
        request.setLanguage(LanguageUtil.getSupportedLanguage());
        request.setCountry(ServicePermissionManager.INSTANCE.getServiceCountry());
        sendOperateRequest(request, "bottomMenu", observer);
    }


    /**
     * Request ThirdPartySource.
     *
     * @param observer the observer.
     */
    public static void requestThirdPartySource(DefaultObserver observer) {
        OperateRequest request = new OperateRequest();
        request.setLanguage(LanguageUtil.getSupportedLanguage());
        // Uses getOtCountry rather than the getServiceCountry used by the other country-bearing
        // requests.
        request.setCountry(ServicePermissionManager.INSTANCE.getOtCountry());
        sendOperateRequest(request, "thirdPartySource", observer);
    }

    /**
     * Type "getPoiTickets", with the "zh" to "zh-CN" mapping and no country.
     */
    public static void requestPoiTickets(DefaultObserver observer) {
        OperateRequest request = new OperateRequest();
        String language = SystemUtil.getLanguageCode();
        if ("zh".equals(language)) {
            language = "zh-CN";
        }
        request.setLanguage(language);
        sendOperateRequest(request, "getPoiTickets", observer);
    }


    /**
     * Request POI icon.
     *
     * @param observer the observer.
     */
    public static void requestPoiIcon(DefaultObserver observer) {
        OperateRequest request = new OperateRequest();
        request.setLanguage(LanguageUtil.getSupportedLanguage());
        request.setCountry(ServicePermissionManager.INSTANCE.getServiceCountry());
        sendOperateRequest(request, "getPoiIcon", observer);
    }

    /**
     * Request search config.
     *
     * @param observer the observer.
     */
    public static void requestSearchConfig(DefaultObserver observer) {
        // The body is {"countryCode": value of getOtCountry}. requestBody is assigned before put,
        // so if put throws, the empty object is still sent.
        JSONObject requestBody = null;
        try {
            requestBody = new JSONObject();
            requestBody.put("countryCode", ServicePermissionManager.INSTANCE.getOtCountry());
        } catch (JSONException exception) {
            LogM.logError(TAG, "build getSearchConfig request body get exception!");
        }
        if (requestBody == null) {
            LogM.logError(TAG, "getSearchConfig request cannot be null.");
            return;
        }
        // The key is URL-encoded before SiteRestUtil.searchConfigUrl combines it with the app
        // version code; the result is appended to the site URL.
        String apiKey = UrlEncodeUtil.encode(MapApiKeyClient.getMapApiKey());
        String versionCode = String.valueOf(SystemUtil.getVersionCode(CommonUtil.getContext()));
        String url = MapHttpClient.getSiteUrl() + SiteRestUtil.searchConfigUrl(apiKey, versionCode);
        RequestBody body = RequestBodyProviders.create(
                "application/json; charset=utf-8", String.valueOf(requestBody).getBytes(NetworkConstant.UTF_8));
        // Uses the getApi overload with the extra argument 2, unlike sendOperateRequest, and
        // passes the observable to MapNetUtils.request along with the observer.
        Observable observable = MapNetUtils.getInstance()
                .getApi(RetrievalService.class, 2).requestSearchConfig(url, body);
        MapNetUtils.getInstance().request(observable, observer);
    }

    /**
     * Mutates the passed request by setting type, app version code, request ID and conversation
     * ID, then serializes it with Gson. Without a map API key it logs and returns without sending.
     */
    public static void sendOperateRequest(OperateRequest request, String type, DefaultObserver observer) {
        String apiKey = MapApiKeyClient.getMapApiKey();
        if (TextUtils.isEmpty(apiKey)) {
            LogM.logError(TAG, "request: apiKey cannot be null.");
            return;
        }

        request.setType(type);
        request.setAppVersionCode(String.valueOf(SystemUtil.getVersionCode(CommonUtil.getContext())));
        // The request ID is empty when no country code is configured; otherwise it is generated
        // from the country code with the "queryApiKeys" tag.
        String requestId = TextUtils.isEmpty(AppInitConfigUtil.getCountryCode()) ? ""
            : RequestIdUtil.generateRequestId(AppInitConfigUtil.getCountryCode(), "queryApiKeys");
        request.setRequestId(requestId);
        request.setConversationId(ConversationIDHolder.getConversationId());
        String requestStr = GsonUtil.toJson(request);

        // Every operate request goes to the same getMapAppConfig path under the map root host and
        // differs only in its body; the unencoded API key is passed to
        // MapAppNetworkUtil.appendApiKey.
        String url = MapAppNetworkUtil.appendApiKey(
                MapHttpClient.getMapRootHostAddress() + "/map-app/v1/explore-service/getMapAppConfig", apiKey);
        // The JSON string is encoded as UTF-8 to match the declared content type.
        RequestBody body = RequestBodyProviders.create(
                "application/json; charset=utf-8", requestStr.getBytes(NetworkConstant.UTF_8));
        Observable api = MapNetUtils.getInstance().getApi(RetrievalService.class).searchOperate(url, body);
        MapNetUtils.getInstance().request(api, observer);
    }
}
