/*
 * Fetches weather for one coordinate through the shared WeatherRequesterHelper and hands the
 * parsed result to the caller's callback. A lazily created singleton serves callers, and each call
 * starts its own request with a fresh anonymous callback. That callback parses with
 * WeatherUtil.parseWeatherInfo using true as the flag, where the adapter in
 * CompleteWeatherInfoUtil$1 passes false.
 */
package com.huawei.maps.businessbase.weatherrequester.utils;

import com.huawei.map.mapapi.model.LatLng;
import com.huawei.maps.app.common.utils.LogM;
import com.huawei.maps.businessbase.utils.WeatherUtil;
import com.huawei.maps.businessbase.weatherrequester.WeatherRequesterHelper;
import com.huawei.maps.businessbase.weatherrequester.bean.WeatherInfo;
import com.huawei.maps.businessbase.weatherrequester.bean.WeatherResponse;
import com.huawei.maps.businessbase.weatherrequester.callback.CompleteWeatherInfoCallback;
import com.huawei.maps.businessbase.weatherrequester.callback.WeatherRequestCallback;

/**
 * 简约天气信息
 */
public class SimplifiedWeatherInfoUtil {
    public static SimplifiedWeatherInfoUtil instance;

    /**
     * 获取单例实例
     */
    public static synchronized SimplifiedWeatherInfoUtil getInstance() {
        // Runs under the class lock, so concurrent first calls through getInstance create only one
        // instance.
        if (instance == null) {
            instance = new SimplifiedWeatherInfoUtil();
        }
        return instance;
    }

    /**
     * 获取简约的天气信息
     *
     * @param latLng 位置
     * @param completeCallback 完整的回调
     */
    public void requestSimplifiedWeatherInfo(LatLng latLng, final CompleteWeatherInfoCallback completeCallback) {
        // The request is sent even when completeCallback is null; the outcome is then only logged.
        WeatherRequesterHelper.getInstance().requestWeather(latLng, 0, true, new WeatherRequestCallback() {
            @Override
            public void onSuccess(WeatherResponse weatherResponse) {
                LogM.logWarning("SimplifiedWeatherInfoUtil", "onSuccess: ");
                WeatherInfo weatherInfo = WeatherUtil.parseWeatherInfo(weatherResponse,true);
                if (completeCallback != null) {
                    completeCallback.onSuccess(weatherInfo);
                }
            }

            @Override
            public void onError() {
                LogM.logWarning("SimplifiedWeatherInfoUtil", "onError: ");
                if (completeCallback != null) {
                    completeCallback.onError();
                }
            }
        });
    }
}
