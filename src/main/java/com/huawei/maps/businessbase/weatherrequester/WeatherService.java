package com.huawei.maps.businessbase.weatherrequester;

import com.huawei.hms.network.httpclient.RequestBody;
import com.huawei.hms.network.httpclient.Response;
import com.huawei.hms.network.restclient.anno.Body;
import com.huawei.hms.network.restclient.anno.Header;
import com.huawei.hms.network.restclient.anno.Headers;
import com.huawei.hms.network.restclient.anno.POST;
import com.huawei.hms.network.restclient.anno.Url;
import com.huawei.maps.businessbase.weatherrequester.bean.WeatherResponse;

import io.reactivex.rxjava3.core.Observable;

/**
 * WeatherService
 */
public interface WeatherService {
    /**
     * request weather for the weather title
     */
    @POST
    @Headers({
            "Content-Type: application/json",
            "x-prd-pkg-name: com.huawei.maps.app"
    })
    Observable<Response<WeatherResponse>> getWeather(
            @Url String hagUrl, @Header("x-client-version") String clientVersion,
            @Header("x-hag-trace-id") String traceId,
            @Header("x-access-key") String weatherApiKey, @Header("x-udid") String udid,
            @Header("x-device-id") String deviceId, @Body RequestBody requestBody
    );


    /**
     * 请求天气图标
     */
    @POST
    @Headers({
            "Content-Type: application/json",
            "x-prd-pkg-name: com.huawei.maps.app.weatherIcon"
    })
    Observable<Response<WeatherResponse>> getWeatherIcon(
            @Url String hagUrl, @Header("x-client-version") String clientVersion,
            @Header("x-hag-trace-id") String traceId,
            @Header("x-access-key") String weatherApiKey, @Header("x-udid") String udid,
            @Header("x-device-id") String deviceId, @Body RequestBody requestBody
    );
}
