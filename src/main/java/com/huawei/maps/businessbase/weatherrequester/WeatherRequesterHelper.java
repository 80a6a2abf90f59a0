/*
 * Requests weather data for a coordinate from a weather service by HTTP POST and passes the result
 * to an optional WeatherRequestCallback. requestWeather builds a JSON body, the client version,
 * device identifiers, a trace id and an API key inside a task run by ExecutorUtils. It then picks
 * the icon or title endpoint of WeatherService and subscribes through MapNetUtils. When the API
 * key is empty, it calls itself again with a raised count and a 500 ms delay, and gives up with
 * onError once the count reaches 3. Every network call that completes is reported with its result
 * code and elapsed time through reportServiceBi.
 */
package com.huawei.maps.businessbase.weatherrequester;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.huawei.hms.network.httpclient.RequestBody;
import com.huawei.hms.network.httpclient.Response;
import com.huawei.map.mapapi.model.LatLng;
import com.huawei.maps.app.common.utils.CommonUtil;
import com.huawei.maps.app.common.utils.DigestUtil;
import com.huawei.maps.app.common.utils.GsonUtil;
import com.huawei.maps.app.common.utils.LogM;
import com.huawei.maps.app.common.utils.SystemUtil;
import com.huawei.maps.businessbase.bean.HAGRequestBIReport;
import com.huawei.maps.businessbase.network.DefaultObserver;
import com.huawei.maps.businessbase.network.MapHttpClient;
import com.huawei.maps.businessbase.network.MapNetUtils;
import com.huawei.maps.businessbase.network.NetworkConstant;
import com.huawei.maps.businessbase.network.ResponseData;
import com.huawei.maps.businessbase.network.converter.RequestBodyProviders;
import com.huawei.maps.businessbase.report.util.CommonBIReportUtil;
import com.huawei.maps.businessbase.utils.PushUtil;
import com.huawei.maps.businessbase.utils.SettingUtil;
import com.huawei.maps.businessbase.utils.WeatherUtil;
import com.huawei.maps.businessbase.weatherrequester.bean.WeatherRequest;
import com.huawei.maps.businessbase.weatherrequester.bean.WeatherResponse;
import com.huawei.maps.businessbase.weatherrequester.callback.WeatherRequestCallback;
import com.huawei.maps.common.utils.ExecutorUtils;
import com.huawei.maps.commonui.utils.HwMapDisplayUtil;
import com.huawei.secure.android.common.util.SafeString;

import io.reactivex.rxjava3.core.Observable;

/**
 * WeatherRequesterHelper class
 *
 */
public class WeatherRequesterHelper {
    private static final String TAG = "WeatherRequesterHelper";

    private static final String WEATHER_REQUEST_TRACE_ID_PREFIX = "BUILTIN_WEATHER";

    /**
     * Created lazily under the class lock in getInstance; the class has no other mutable state.
     */
    private static WeatherRequesterHelper sInstance;

    private WeatherRequesterHelper() {
    }

    /**
     * WeatherRequesterHelper singleton
     *
     * @return the shared instance
     */
    public static synchronized WeatherRequesterHelper getInstance() {
        if (sInstance == null) {
            sInstance = new WeatherRequesterHelper();
        }
        return sInstance;
    }

    /**
     * request weather data
     *
     * @param latLng   latLng
     * @param count    number of retries made so far
     * @param isWeatherIcon whether the request is for the weather icon
     * @param callback receives the result, may be null
     */

    public void requestWeather(LatLng latLng, int count,boolean isWeatherIcon, final WeatherRequestCallback callback) {
        // A null coordinate fails at once through onError without scheduling any work.
        if (latLng == null) {
            LogM.logWarning(TAG, "latlng is null, can not get weather info");
            if (callback != null) {
                callback.onError();
            }
            return;
        }

        // retries wait 500ms before the next request
        int delay = 0;
        if (count > 0) {
            delay = 500;
        }

        ExecutorUtils.executeDelayed(new Runnable() {
            @Override
            public void run() {
                LogM.logWarning(TAG, "start to get weather info, count is " + count);
                // The address comes from MapHttpClient inside the task, so it is looked up again
                // on each attempt.
                String hagUrl = MapHttpClient.getWeatherGrsAddress() + "/hag-weather/v1/weather/query";
                WeatherRequest weatherRequest = new WeatherRequest(latLng);
                RequestBody requestBody = RequestBodyProviders.create(
                        "application/json; charset=utf-8",
                        GsonUtil.toJson(weatherRequest).getBytes(NetworkConstant.UTF_8));
                String clientVersion = CommonUtil.getContext().getPackageName()
                        + "_" + SystemUtil.getVersionName(CommonUtil.getContext());
                // When no udid is available, a value from SettingUtil's pending settings takes its
                // place for the udid header, the hashed device id and the trace id alike.
                String udid = PushUtil.getUdid();
                if (TextUtils.isEmpty(udid)) {
                    udid = SettingUtil.getInstance().getPendingSettings();
                }
                String deviceId = DigestUtil.hashString(udid);
                String traceId = createTraceId(udid);
                String weatherApiKey = WeatherUtil.getWeatherApiKey();
                if (TextUtils.isEmpty(weatherApiKey)) {
                    // Counts 0, 1 and 2 trigger a retry; at count 3 the callback gets onError and
                    // no request is sent.
                    if (count < 3) {
                        LogM.logWarning(TAG, "hag key is null and count is " + count);
                        requestWeather(latLng, count + 1, isWeatherIcon,callback);
                    } else {
                        if (callback != null) {
                            callback.onError();
                        }
                        LogM.logDebug(TAG, "hag key is null");
                    }
                    return;
                }
                Observable<Response<WeatherResponse>> observable =null;
                // Both endpoints take the same arguments and differ only in the fixed package-name
                // header that WeatherService declares for each.
                if(isWeatherIcon){// weatherIcon
                    observable = MapNetUtils.getInstance().getApi(WeatherService.class).getWeatherIcon(hagUrl, clientVersion,
                            traceId, weatherApiKey, udid, deviceId, requestBody);
                }else {// weatherTitle
                    observable = MapNetUtils.getInstance().getApi(WeatherService.class).getWeather(hagUrl, clientVersion,
                            traceId, weatherApiKey, udid, deviceId, requestBody);
                }

                // Taken just before subscribing, so the reported delay covers the network call and
                // not the retry delay or the building of the request.
                final long requestStartTime = System.currentTimeMillis();
                MapNetUtils.getInstance().request(observable,  new DefaultObserver<WeatherResponse>() {
                    @Override
                    public void onSuccess(WeatherResponse data) {
                        LogM.logWarning(TAG, "onSuccess: ");
                        // A success is always reported with the fixed code 200, while a failure
                        // reports the errorCode passed to onFail.
                        reportServiceBi(WEATHER_REQUEST_TRACE_ID_PREFIX, 200, traceId,isWeatherIcon,
                                System.currentTimeMillis() - requestStartTime);
                        if (callback != null) {
                            callback.onSuccess(data);
                        }
                    }

                    @Override
                    public void onFail(int errorCode, @NonNull ResponseData responseData, String message) {
                        reportServiceBi(WEATHER_REQUEST_TRACE_ID_PREFIX, errorCode, traceId,isWeatherIcon,
                                System.currentTimeMillis() - requestStartTime);
                        LogM.logWarning(TAG, "onFail: " + errorCode + "," + message);
                        if (callback != null) {
                            callback.onError();
                        }
                    }
                });
            }
        }, delay);
    }

    /**
     * Builds one report per request: device type "2" when HwMapDisplayUtil.isPad is true and "0"
     * otherwise, the same product model for every request, source "0" for icon and "1" for title
     * requests, and the delay and result code as strings.
     */
    private void reportServiceBi(String abilityId, int serviceResult, String traceId,boolean isWeatherIcon,
                                 long serviceDelay) {
        HAGRequestBIReport hagRequestBIReport = new HAGRequestBIReport();
        if (HwMapDisplayUtil.isPad(CommonUtil.getContext())) {
            hagRequestBIReport.setDeviceType("2");
        } else {
            hagRequestBIReport.setDeviceType("0");
        }

            hagRequestBIReport.setProductModel("PetalMapsWeatherIcon");


        hagRequestBIReport.setAbilityId(abilityId);
        hagRequestBIReport.setTraceId(traceId);
        hagRequestBIReport.setServiceDelay(String.valueOf(serviceDelay));
        hagRequestBIReport.setServiceResult(String.valueOf(serviceResult));
        hagRequestBIReport.setSource(isWeatherIcon?"0":"1");
        hagRequestBIReport.setDataCode("null");
        CommonBIReportUtil.reportHagRequest(hagRequestBIReport);
    }

    /**
     * create traceId
     *
     * @param udid device udid
     * @return trace id, or an empty string if it cannot be built
     */
    private String createTraceId(String udid) {
        // Starts empty, so if the substring call throws, the method returns an empty trace id.
        String udidTemp = "";
        try {
            // Takes the first 31 characters of the udid, then a dash and the current time in
            // milliseconds. For a 40-character udid, this gives those 31 characters, then "-",
            // then the timestamp.
            udidTemp = SafeString.substring(udid, 0, 31)
                    + "-"
                    + System.currentTimeMillis();
        } catch (StringIndexOutOfBoundsException e) {
            // keep the empty trace id
        }
        return udidTemp;
    }
}
