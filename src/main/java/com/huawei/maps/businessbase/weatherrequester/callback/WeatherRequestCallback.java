package com.huawei.maps.businessbase.weatherrequester.callback;

import com.huawei.maps.businessbase.weatherrequester.bean.WeatherResponse;

/**
 * 天气请求回调
 */
public interface WeatherRequestCallback {
    /**
     * 回调
     *
     * @param response 天气返回数据
     */
    void onSuccess(WeatherResponse response);

    /**
     * 回调
     */
    void onError();
}
