package com.huawei.maps.businessbase.weatherrequester.callback;

import com.huawei.maps.businessbase.weatherrequester.bean.WeatherInfo;

/**
 * 完整的天气信息回调
 */
public interface CompleteWeatherInfoCallback {
    /**
     * 成功回调
     *
     * @param weatherInfo 天气信息
     */
    void onSuccess(WeatherInfo weatherInfo);

    /**
     * 失败回调
     */
    void onError();
}
