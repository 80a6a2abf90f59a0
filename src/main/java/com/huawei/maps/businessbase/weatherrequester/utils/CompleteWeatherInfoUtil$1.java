/*
 * Adapts a raw weather-response callback to a parsed-info callback. An error is passed straight
 * through, while a success is first parsed by WeatherUtil.parseWeatherInfo with false as its flag
 * and then handed on.
 */
package com.huawei.maps.businessbase.weatherrequester.utils;

import com.huawei.maps.app.common.utils.LogM;
import com.huawei.maps.businessbase.utils.WeatherUtil;
import com.huawei.maps.businessbase.weatherrequester.bean.WeatherInfo;
import com.huawei.maps.businessbase.weatherrequester.bean.WeatherResponse;
import com.huawei.maps.businessbase.weatherrequester.callback.CompleteWeatherInfoCallback;
import com.huawei.maps.businessbase.weatherrequester.callback.WeatherRequestCallback;

class CompleteWeatherInfoUtil$1 implements WeatherRequestCallback {
    /**
     * May stay null; both handlers then only log, and onSuccess still parses but drops the result.
     */
    public CompleteWeatherInfoCallback callback;

    @Override
    public void onError() {
        LogM.logWarning("CompleteWeatherInfoUtil", "onError: ");
        if (callback != null) {
            callback.onError();
        }
    }

    @Override
    public void onSuccess(WeatherResponse response) {
        LogM.logWarning("CompleteWeatherInfoUtil", "onSuccess: ");
        WeatherInfo weatherInfo = WeatherUtil.parseWeatherInfo(response, false);
        if (callback != null) {
            callback.onSuccess(weatherInfo);
        }
    }
}
