/*
 * Fetches the satellite tile provider for the service country and keeps the result in the static
 * providerResponse, which SatelliteTileRequestHelper reads for each tile. refreshSatelliteProvider
 * checks the URL, the country and a 10-second throttle, then registers an API-key listener on a
 * pool thread. When the listener fires, requestSatelliteProvider is queued on the pool and posts
 * the country code. A successful reply records the refresh time, replaces providerResponse and
 * persists it as JSON; for provider "0" it also drops a satellite map type back to default.
 */
package com.huawei.maps.businessbase.manager.tile.satellite;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.huawei.hms.network.httpclient.RequestBody;
import com.huawei.hms.network.httpclient.Response;
import com.huawei.maps.app.common.utils.DoubleClickUtil;
import com.huawei.maps.app.common.utils.GsonUtil;
import com.huawei.maps.app.common.utils.LogM;
import com.huawei.maps.app.common.utils.ThreadPoolManager;
import com.huawei.maps.app.common.utils.UrlEncodeUtil;
import com.huawei.maps.businessbase.commonenum.MapType;
import com.huawei.maps.businessbase.database.config.MapConfigData;
import com.huawei.maps.businessbase.database.config.MapConfigDataTools;
import com.huawei.maps.businessbase.manager.MapHelper;
import com.huawei.maps.businessbase.network.DefaultObserver;
import com.huawei.maps.businessbase.network.MapApiKeyClient;
import com.huawei.maps.businessbase.network.MapHttpClient;
import com.huawei.maps.businessbase.network.MapNetUtils;
import com.huawei.maps.businessbase.network.NetworkConstant;
import com.huawei.maps.businessbase.network.ResponseData;
import com.huawei.maps.businessbase.network.converter.RequestBodyProviders;
import com.huawei.maps.businessbase.servicepermission.ServicePermissionManager;
import com.huawei.maps.businessbase.utils.AGCSwitchUtil;
import com.huawei.maps.businessbase.utils.SettingUtil;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class SatelliteProviderUtil {

    /**
     * Starts as an empty response, so reads before the first successful request see empty fields
     * instead of a null object; setProviderResponse replaces it wholesale.
     */
    public static SatelliteProviderResponse providerResponse = new SatelliteProviderResponse();

    public static void requestSatelliteProvider(String countryCode, String apiKey) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("countryCode", countryCode); //字段为国码eg:CN,FR
        } catch (JSONException e) {
            LogM.logInfo("SatelliteProviderManager", "param is empty");
        }

        // If the put above failed, the body is just the empty object "{}" and the request is still
        // sent.
        RequestBody requestBody = RequestBodyProviders.create("application/json; charset=utf-8", String.valueOf(jsonObject).getBytes(NetworkConstant.UTF_8));
        // The API key is URL-encoded and sent as the key query parameter, while the country code
        // goes in the JSON body.
        String providerURL = MapHttpClient.getSatelliteProviderUrl() + "?key=" + UrlEncodeUtil.encode(apiKey);
        Observable<Response<SatelliteProviderResponse>> observable = MapNetUtils.getInstance().getApi(SatelliteService.class).getSatelliteProvider(providerURL, requestBody);
        // Both the subscription and the callbacks run on the IO scheduler, so the callbacks below
        // touch shared state off the main thread.
        MapNetUtils.getInstance().resultObservable(observable).subscribeOn(Schedulers.io()).observeOn(Schedulers.io())
                .subscribe(new DefaultObserver<SatelliteProviderResponse>() {
                    @Override
                    public void onFail(int rspCode, @NonNull ResponseData rspData, String msg) {
                        // On failure the previously stored providerResponse stays in place.
                        LogM.logInfo("SatelliteProviderManager", "refresh satellite provider fail" + rspCode);
                    }
                    @Override
                    public void onSuccess(SatelliteProviderResponse response) {
                        LogM.logWarning("SatelliteProviderManager", "refresh satellite provider success");
                        // Recorded before the response is stored; buildHuaweiCloudUrl compares it
                        // with the current time to avoid refreshing again within three minutes.
                        SatelliteTileRequestHelper.getInstance().setLastRefreshTime(System.currentTimeMillis());
                        setProviderResponse(response);
                        String url = getProviderResponse().getUrl();
                        if (!TextUtils.isEmpty(url)) {
                            MapHelper.getInstance().setHybridDbVersion(url);
                        }
                        String responseStr = GsonUtil.toJson(response);
                        saveProviderJson(responseStr);
                        if ("0".equals(response.getProvider())) {
                            // provider为默认时，把用户设置地图类型设置为普通
                            handleDefaultProvider();
                        }
                    }
                });
    }


    /**
     * 刷新获取新的satellite provider
     */
    public static void refreshSatelliteProvider() {
        if (!MapHttpClient.checkUrlValid(MapHttpClient.getSatelliteProviderUrl())) {
            LogM.logInfo("SatelliteProviderManager", "refresh satellite provider root host address is invalid");
            return;
        }
        String countryCode = ServicePermissionManager.INSTANCE.getServiceCountry();
        LogM.logWarning("SatelliteProviderManager", "countryCode is: " + countryCode);
        if (TextUtils.isEmpty(countryCode)) {
            return;
        }
        // 限制refresh请求频率 10s/次
        if (DoubleClickUtil.isKeyClickWithin("SatelliteProviderManager", 1000 * 10L)) {
            return;
        }
        // 等待apikey可用后再刷新
        ThreadPoolManager.getInstance().execute(() -> waitForApiKeyThenRefresh(countryCode));
    }

    public static void resetSatelliteMapType() {
        // Only a satellite map type is changed; any other user choice is left alone.
        if (SettingUtil.getInstance().getMapType() == MapType.SATELLITE) {
            SettingUtil.getInstance().setMapType(MapType.DEFAULT);
            // 更新至地图默认模式
            MapHelper.getInstance().updateMapType();
        }
    }

    public static void saveProviderConfig(String satelliteProviderResponse) {
        MapConfigData mapConfigData = new MapConfigData();
        // The JSON reply is stored under business type 1032 in the encrypted config store.
        mapConfigData.setBusinessType(1032);
        mapConfigData.setBusinessData(satelliteProviderResponse);
        MapConfigDataTools.getEncryptedInstance().put(mapConfigData);
    }

    public static SatelliteProviderResponse setProviderResponse(SatelliteProviderResponse providerResponse) {
        // Replaces the shared reference that getProviderResponse and the tile helper read; the
        // argument is returned unchanged.
        SatelliteProviderUtil.providerResponse = providerResponse;
        return providerResponse;
    }

    public static void saveProviderJson(String responseStr) {
        saveProviderConfig(responseStr);
    }

    public static void handleDefaultProvider() {
        resetSatelliteMapType();
    }

    /**
     * Available only when a provider code is present, the code is not "0", and the switch checked
     * by AGCSwitchUtil is on.
     */
    public static boolean isSatelliteProviderAvailable() {
        if (TextUtils.isEmpty(providerResponse.getProvider())) {
            return false;
        }
        // AGC开关关闭，则返回不可用
        return AGCSwitchUtil.isSatelliteServiceAvailable() && !"0".equals(providerResponse.getProvider());
    }

    /**
     * Returns currentStartTime minus hwCloudTime in milliseconds after a format-and-parse round
     * trip that drops the milliseconds of both times. For example, 10:00:05.900 minus 10:00:00.100
     * gives 5000, not 5800. A parse failure yields 0.
     */
    public static long getTimeDifference(long currentStartTime, long hwCloudTime) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        String formattedStartTime = sdf.format(currentStartTime);
        String formattedEndTime = sdf.format(hwCloudTime);
        try {
            Date startDate = sdf.parse(formattedStartTime);
            Date endDate = sdf.parse(formattedEndTime);
            LogM.logError("SatelliteProviderManager", "getTimeDifference currentStartTime: " + formattedStartTime);
            LogM.logError("SatelliteProviderManager", "getTimeDifference hwCloudTime: " + formattedEndTime);
            if (startDate != null && endDate != null) {
                return startDate.getTime() - endDate.getTime();
            }
        } catch (ParseException e) {
            LogM.logError("SatelliteProviderManager", "getTimeDifference is error");
        }
        LogM.logError("SatelliteProviderManager", "startTime or endTime error");
        return 0;
    }

    @NonNull
    public static SatelliteProviderResponse getProviderResponse() {
        return providerResponse;
    }


    public static void refreshSatelliteProviderAsync(String countryCode, String apiKey) {
        ThreadPoolManager.getInstance().execute(() -> requestSatelliteProvider(countryCode, apiKey));
    }

    /**
     * Sends the key read from MapApiKeyClient at call time rather than the listener's argument;
     * the request is queued on the thread pool and the method always returns true.
     */
    public static boolean refreshWithApiKey(String countryCode, String apiKey) {
        String currentApiKey = MapApiKeyClient.getMapApiKey();
        refreshSatelliteProviderAsync(countryCode, currentApiKey);
        return true;
    }

    public static void waitForApiKeyThenRefresh(String countryCode) {
        // Registers a listener under the name "SatelliteProviderManager"; the refresh happens only
        // when MapApiKeyClient invokes it with a key.
        MapApiKeyClient.addMapApiKeyListener("SatelliteProviderManager", apiKey -> refreshWithApiKey(countryCode,apiKey));
    }
}
