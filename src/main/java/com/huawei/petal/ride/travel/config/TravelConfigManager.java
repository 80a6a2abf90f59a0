/*
 * Fetches the travel payment configuration from the map app config service and keeps it in a
 * process-wide singleton. loadConfig answers from the cached bean when all five fields are filled;
 * otherwise requestConfig builds a JSON POST and hands a MyDefaultObserver to MapNetUtils. On
 * success the observer parses the first returned entry, caches it, persists the raw JSON to the
 * encrypted config store, then calls onSuccess; every failure path calls onError instead. A null
 * callback is allowed and the result is simply dropped.
 */
package com.huawei.petal.ride.travel.config;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.hms.network.httpclient.RequestBody;
import com.huawei.hms.network.httpclient.Response;
import com.huawei.maps.app.common.utils.AppInitConfigUtil;
import com.huawei.maps.app.common.utils.ConversationIDHolder;
import com.huawei.maps.app.common.utils.GsonUtil;
import com.huawei.maps.app.common.utils.LogM;
import com.huawei.maps.app.common.utils.RequestIdUtil;
import com.huawei.maps.app.common.utils.ValidateUtil;
import com.huawei.maps.businessbase.database.config.MapConfigData;
import com.huawei.maps.businessbase.database.config.MapConfigDataTools;
import com.huawei.maps.businessbase.network.DefaultObserver;
import com.huawei.maps.businessbase.network.MapApiKeyClient;
import com.huawei.maps.businessbase.network.MapHttpClient;
import com.huawei.maps.businessbase.network.MapNetUtils;
import com.huawei.maps.businessbase.network.NetworkConstant;
import com.huawei.maps.businessbase.network.ResponseData;
import com.huawei.maps.businessbase.network.converter.RequestBodyProviders;
import com.huawei.maps.businessbase.retrievalservice.RetrievalService;
import com.huawei.maps.businessbase.retrievalservice.bean.OperateInfo;
import com.huawei.maps.businessbase.retrievalservice.bean.OperateRequest;
import com.huawei.maps.businessbase.retrievalservice.bean.OperateResponse;
import com.huawei.maps.businessbase.utils.LanguageUtil;
import com.huawei.maps.businessbase.utils.MapAppNetworkUtil;
import com.huawei.maps.businessbase.utils.ObjectUtil;
import com.huawei.petal.ride.travel.config.bean.TravelConfigBean;

import io.reactivex.rxjava3.core.Observable;

public class TravelConfigManager {
    private static final String TAG = TravelConfigManager.class.getName();

    /**
     * Created lazily in the synchronized getInstance and never reset.
     */
    private static TravelConfigManager instance;

    /**
     * Replaced only through setConfig, which the network observer calls after a successful parse.
     */
    private TravelConfigBean mConfig = null;

    public static synchronized TravelConfigManager getInstance() {
        if (instance == null) {
            instance = new TravelConfigManager();
        }
        return instance;
    }

    @Nullable
    public TravelConfigBean getConfig() {
        return mConfig;
    }

    public void loadConfig(@Nullable TravelConfigCallback callback) {
        // The cache counts only when complete. No in-flight request is tracked, so each call made
        // while the config is incomplete sends its own request.
        if (!isConfigEmpty()) {
            LogM.logWarning(TAG, "config is not Empty, callback onSuccess...");
            notifySuccess(callback);
            return;
        }
        requestConfig(callback);
    }

    private void requestConfig(@Nullable TravelConfigCallback callBack) {
        OperateRequest request = new OperateRequest();
        request.setLanguage(LanguageUtil.getSupportedLanguage());
        String apiKey = MapApiKeyClient.getMapApiKey();
        // Fails early through onError with no network call, because the URL needs the key
        // appended.
        if (TextUtils.isEmpty(apiKey)) {
            LogM.logError(TAG, "request: apiKey cannot be null.");
            notifyError(callBack, "apikey is null.");
            return;
        }
        // This type selects which config entry the service returns.
        request.setType("TravelConfig");
        String requestId;
        // When no country code is known, an empty request id is sent rather than leaving the field
        // out.
        if (!TextUtils.isEmpty(AppInitConfigUtil.getCountryCode())) {
            requestId = RequestIdUtil.generateRequestId(AppInitConfigUtil.getCountryCode(), "queryApiKeys");
        } else {
            requestId = "";
        }
        request.setRequestId(requestId);
        request.setConversationId(ConversationIDHolder.getConversationId());
        String param = GsonUtil.toJson(request);
        String url = MapAppNetworkUtil.appendApiKey(
            MapHttpClient.getMapRootHostAddress() + "/map-app/v1/explore-service/getMapAppConfig", apiKey);
        RequestBody body =
            RequestBodyProviders.create("application/json; charset=utf-8", param.getBytes(NetworkConstant.UTF_8));
        Observable<Response<OperateResponse>> observable =
            MapNetUtils.getInstance().getApi(RetrievalService.class).searchOperate(url, body);
        // The observer carries the callback because the result arrives later, after this method
        // has returned.
        MyDefaultObserver mDefaultObserver = new MyDefaultObserver();
        mDefaultObserver.setCallback(callBack);
        MapNetUtils.getInstance().request(observable, mDefaultObserver);
    }

    /**
     * Returns true when no bean is cached, or when any of the application id, public key, recovery
     * app id, recovery public key or merchant id is null or empty. For example, a bean with
     * everything filled except merchantId is incomplete.
     */
    public boolean isConfigIncomplete() {
        if (mConfig == null) {
            return true;
        }
        String appId = mConfig.getApplicationId();
        String pubKey = mConfig.getPubKey();
        String recoveryAppId = mConfig.getRecoveryAppId();
        String recoveryPubKey = mConfig.getRecoveryPubKey();
        String merchantId = mConfig.getMerchantId();
        boolean isMainConfigIncompleted = TextUtils.isEmpty(appId) || TextUtils.isEmpty(pubKey);
        boolean isRecoveryConfigIncompleted =
            TextUtils.isEmpty(recoveryAppId) || TextUtils.isEmpty(recoveryPubKey);
        return isMainConfigIncompleted
            || isRecoveryConfigIncompleted
            || TextUtils.isEmpty(merchantId);
    }

    public void setConfig(TravelConfigBean mConfig) {
        this.mConfig = mConfig;
    }

    /**
     * Same test as isConfigIncomplete, so a partly filled bean also counts as empty.
     */
    public boolean isConfigEmpty() {
        return isConfigIncomplete();
    }

    /**
     * Stores the raw JSON, not the parsed bean, in the encrypted config store under business type
     * 1047.
     */
    private void saveConfig(String jsonValue) {
        MapConfigData mapConfigData = new MapConfigData();
        mapConfigData.setBusinessType(1047);
        mapConfigData.setBusinessData(jsonValue);
        MapConfigDataTools.getEncryptedInstance().put(mapConfigData);
    }

    /**
     * Turns the service response into a cached config and a single callback result.
     */
    public static class MyDefaultObserver extends DefaultObserver<OperateResponse> {
        /**
         * May be null; the notify helpers then do nothing.
         */
        public TravelConfigCallback callback;

        /**
         * Private, so only TravelConfigManager creates these observers.
         */
        private MyDefaultObserver() {}

        @Override
        public void onFail(int errorCode, @NonNull ResponseData responseData, String message) {
            String errMsg =
                "getTravelConfig end -- fail， errorCode： "
                    + errorCode
                    + " , errMsg: "
                    + message;
            LogM.logError(TAG, errMsg);
            // onError receives the server message text; the numeric errorCode is only logged.
            notifyError(callback, message);
        }

        @Override
        public void onSuccess(OperateResponse operateResponse) {
            LogM.logWarning(TAG, "getTravelConfig end -- success");
            // A null response and an empty config list are both reported as "response is null.".
            if (ObjectUtil.isNull(operateResponse)
                || ValidateUtil.isEmptyCollection(operateResponse.getMapAppConfigs())) {
                LogM.logError(TAG, "getTravelConfig response is null...");
                notifyError(callback, "response is null.");
                return;
            }

            // Only the first entry is used; any later entries are ignored.
            OperateInfo operateInfo = operateResponse.getMapAppConfigs().get(0);
            if (ObjectUtil.isNull(operateInfo) || TextUtils.isEmpty(operateInfo.getJsonValue())) {
                notifyError(callback, "config parsing failed");
                return;
            }
            String jsonValue = operateInfo.getJsonValue();
            TravelConfigBean config = GsonUtil.fromJson(jsonValue, TravelConfigBean.class);
            if (ObjectUtil.isNull(config)) {
                notifyError(callback, "config toJson failedd");
                return;
            }
            // This must come before notifySuccess, which reads the bean back from the singleton;
            // in the other order the callback would get the old or null config.
            getInstance().setConfig(config);
            getInstance().saveConfig(jsonValue);
            notifySuccess(callback);
        }

        public void setCallback(TravelConfigCallback callback) {
            this.callback = callback;
        }
    }

    /**
     * Passes the singleton's current bean, so on the cached path the callback gets the cached
     * config.
     */
    private static void notifySuccess(TravelConfigCallback callback) {
        if (ObjectUtil.isNotNull(callback)) {
            callback.onSuccess(TravelConfigManager.getInstance().getConfig());
        }
    }

    private static void notifyError(TravelConfigCallback callback, String errorMsg) {
        if (ObjectUtil.isNotNull(callback)) {
            callback.onError(errorMsg);
        }
    }
}
