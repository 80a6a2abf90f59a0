package com.huawei.maps.businessbase.weatherrequester.utils;

/**
 * 获得完整的天气信息
 */
public class CompleteWeatherInfoUtil {
}
