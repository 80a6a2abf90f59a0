/*
 * Fetches a remote configuration entry, chosen by type, sub-type, language and country, from the
 * map service's getMapAppConfig endpoint, and keeps each successful response in memory. The
 * string-callback overloads wrap a DefaultObserver that reduces the response to the first
 * MapAppConfig's JSON value. All overloads end in the four-argument DefaultObserver method. That
 * method checks the API key, looks in the static cache, validates the URL, builds a JSON body and
 * sends it through MapNetUtils, storing the result before forwarding it. The cache is private and
 * only ever added to, so an entry stays for the life of the loaded class.
 */
package com.huawei.maps.businessbase.network.commonconfig;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.huawei.hms.network.base.util.HttpUtils;
import com.huawei.hms.network.httpclient.RequestBody;
import com.huawei.maps.app.common.utils.AppInitConfigUtil;
import com.huawei.maps.app.common.utils.CommonUtil;
import com.huawei.maps.app.common.utils.ConversationIDHolder;
import com.huawei.maps.app.common.utils.LogM;
import com.huawei.maps.app.common.utils.RequestIdUtil;
import com.huawei.maps.app.common.utils.SystemUtil;
import com.huawei.maps.app.common.utils.ValidateUtil;
import com.huawei.maps.businessbase.network.DefaultObserver;
import com.huawei.maps.businessbase.network.MapApiKeyClient;
import com.huawei.maps.businessbase.network.MapHttpClient;
import com.huawei.maps.businessbase.network.MapNetUtils;
import com.huawei.maps.businessbase.network.NetworkConstant;
import com.huawei.maps.businessbase.network.ResponseData;
import com.huawei.maps.businessbase.network.converter.RequestBodyProviders;
import com.huawei.maps.businessbase.servicepermission.ServicePermission;
import com.huawei.maps.businessbase.utils.HtmlLanguageUtil;
import com.huawei.maps.businessbase.utils.LanguageUtil;
import com.huawei.maps.businessbase.utils.MapAppNetworkUtil;

import io.reactivex.rxjava3.core.Observable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

public class CommonConfigRequester {
    private static final String TAG = "CommonConfigRequester";
    /**
     * Local failure code passed to onFail when the built URL is not an HTTP or GRS address; 202
     * below is passed when no API key is set.
     */
    public static final int NETWORK_URL_ERROR = 201;
    public static final int NETWORK_API_KEY_NULL = 202;

    /**
     * Looked up by CacheKey value equality, and it holds only responses that reached onSuccess, so
     * a failed request is retried on the next call.
     */
    private static Map<CacheKey, ResponseData> cache = new HashMap<>();

    /**
     * 自定义回调，回调的String 为 null 表示请求失败或数据错误
     */
    public interface StringCallBack {
        /**
         * 回调方法
         *
         * @param callBackValue 回调返回值为 null 表示请求失败或数据错误
         */
        void callBack(String callBackValue);
    }

    /**
     * Uses an empty sub-type and the country from ServicePermission; if that country is empty, the
     * request later falls back to "cn".
     */
    public static void getCommonConfig(String type, StringCallBack callBack) {
        getCommonConfig(type, "", ServicePermission.getOtCountryCode(), callBack);
    }

    public static void getCommonConfig(String type, String subType, StringCallBack callBack) {
        getCommonConfig(type, subType, ServicePermission.getOtCountryCode(), callBack);
    }

    /**
     * Adapts the observer form to a string result. It gives null on a network failure, on an empty
     * mapAppConfigs list or when the first entry is null, and otherwise that first entry's
     * jsonValue, which may itself be null; later entries are ignored.
     */
    public static void getCommonConfig(String type, String subType, String country, StringCallBack callBack) {
        getCommonConfig(type, subType, country, new DefaultObserver<CommonConfigResponse>() {
            @Override
            public void onFail(int call, @NonNull ResponseData call2, String message) {
                LogM.logWarning(TAG, "getCommonConfig onFail code:" + call + "  message:" + message);
                callBackString(callBack, null);
            }

            @Override
            public void onSuccess(CommonConfigResponse data) {
                LogM.logWarning(TAG, "getCommonConfig onSuccess");
                List<MapAppConfig> mapAppConfigs = data.getMapAppConfigs();
                if (ValidateUtil.isEmptyCollection(mapAppConfigs) || mapAppConfigs.get(0) == null) {
                    LogM.logError(TAG, "getCommonConfig mapAppConfigs isEmpty || first is null");
                    callBackString(callBack, null);
                } else {
                    callBackString(callBack, mapAppConfigs.get(0).getJsonValue());
                }
            }
        });
    }

    public static void getCommonConfig(String type, DefaultObserver defaultObserver) {
        getCommonConfig(type, "", ServicePermission.getOtCountryCode(), defaultObserver);
    }

    public static void getCommonConfig(String type, String subType, DefaultObserver defaultObserver) {
        getCommonConfig(type, subType, ServicePermission.getOtCountryCode(), defaultObserver);
    }

    public static void getCommonConfig(String type, String subType, String country,
        DefaultObserver defaultObserver) {
        // The API key is checked before the cache, so with no key even a cached response is not
        // returned; the failure is reported synchronously with an empty ResponseData.
        if (TextUtils.isEmpty(MapApiKeyClient.getMapApiKey())) {
            defaultObserver.onFail(NETWORK_API_KEY_NULL, new ResponseData(), "apikey is null");
            return;
        }
        // A null or empty country becomes "cn" before the key is built, so calls with "" and "cn"
        // share one cache entry.
        country = TextUtils.isEmpty(country) ? "cn" : country;
        // The key's language comes from HtmlLanguageUtil, while the body sends LanguageUtil's
        // language; a cache hit depends only on the former.
        final CacheKey cacheKey = new CacheKey(type, subType, HtmlLanguageUtil.getHtmlLanguage(), country);
        // On a hit, onSuccess runs at once on the caller's thread with the stored ResponseData,
        // and no request is made.
        if (cache.containsKey(cacheKey)) {
            defaultObserver.onSuccess(cache.get(cacheKey));
            return;
        }
        String appendApiUrl = MapHttpClient.getMapRootHostAddress() + "/map-app/v1/explore-service/getMapAppConfig";
        String appendKey = MapAppNetworkUtil.appendApiKey(appendApiUrl, MapApiKeyClient.getMapApiKey());
        if (!HttpUtils.isHttpOrGrsUrl(appendKey)) {
            LogM.logError(TAG, "The url is not standard.");
            defaultObserver.onFail(NETWORK_URL_ERROR, new ResponseData(), "network_url_error");
            return;
        }
        JSONObject body = new JSONObject();
        // A JSONException is only logged; the request is still sent with whatever fields were put
        // before the failure.
        try {
            body.put(CommonConfigPara.CONVERSATION_ID, ConversationIDHolder.getConversationId());
            body.put(CommonConfigPara.REQUEST_ID, RequestIdUtil.generateRequestId(AppInitConfigUtil.getCountryCode(),
                    "queryApiKeys"));
            body.put(CommonConfigPara.TPYE, type);
            body.put(CommonConfigPara.SUBTYPE, subType);
            body.put(CommonConfigPara.LANGUAGE, LanguageUtil.getSupportedLanguage());
            body.put(CommonConfigPara.COUNTRY, country);
            body.put(CommonConfigPara.APP_VERSION_CODE, SystemUtil.getVersionCode(CommonUtil.getContext()));
        } catch (JSONException exception) {
            LogM.logError(TAG, "JSONException in getCommonConfig");
        }
        RequestBody requestBody = RequestBodyProviders.create("application/json; charset=utf-8",
                body.toString().getBytes(NetworkConstant.UTF_8));
        Observable observable = MapNetUtils.getInstance()
                .getApi(CommonConfigService.class).getCommonConfig(appendKey, requestBody);
        // Stores the response under the key computed above before forwarding it, so the next call
        // with equal arguments is answered from memory; failures pass through and leave the cache
        // unchanged.
        DefaultObserver observer = new DefaultObserver<ResponseData>() {
            @Override
            public void onSuccess(ResponseData data) {
                cache.put(cacheKey, data);
                defaultObserver.onSuccess(data);
            }

            @Override
            public void onFail(int callback, @NonNull ResponseData call, String message) {
                defaultObserver.onFail(callback, call, message);
            }
        };
        MapNetUtils.getInstance().request(observable, 3, observer);
    }

    /**
     * A null callback is ignored, so the string overloads still send the request and fill the
     * cache.
     */
    private static void callBackString(StringCallBack callBack, String value) {
        if (callBack != null) {
            callBack.callBack(value);
        }
    }

    /**
     * 参数用常量类
     */
    public interface CommonConfigPara {
        /**
         * 会话id
         */
        String CONVERSATION_ID = "conversationId";
        /**
         * 请求id
         */
        String REQUEST_ID = "requestId";
        /**
         * 类型
         */
        String TPYE = "type";
        /**
         * 子类型
         */
        String SUBTYPE = "subType";
        /**
         * 语言
         */
        String LANGUAGE = "language";
        /**
         * 国家码
         */
        String COUNTRY = "country";
        /**
         * APP版本号
         */
        String APP_VERSION_CODE = "appVersionCode";
        /**
         * 版本号
         */
        String VERSION = "version";
    }

    /**
     * 为缓存设置key的静态内部类
     */
    public static class CacheKey {
        /**
         * The fields are public and mutable; changing one after the key is stored changes its
         * hash, and the map lookup would then miss it.
         */
        public String type;
        public String subType;
        public String language;
        public String country;

        public CacheKey(String type, String subType, String language, String country) {
            this.type = type;
            this.subType = subType;
            this.language = language;
            this.country = country;
        }

        /**
         * Compares all four fields with null-tolerant equality, which matches hashCode, so two
         * keys built from the same arguments find the same entry.
         */
        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (o == null || getClass() != o.getClass()) {
                return false;
            }

            CacheKey cacheKey = (CacheKey) o;
            return Objects.equals(type, cacheKey.type) && Objects.equals(subType, cacheKey.subType)
                    && Objects.equals(language, cacheKey.language) && Objects.equals(country, cacheKey.country);
        }

        @Override
        public int hashCode() {
            return Objects.hash(type, subType, language, country);
        }
    }
}
