package com.huawei.lives.memorycache;

/**
 * 城市变化信息内存缓存
 *
 */
public class CityChangeMemoryCache {
    /**
     * Volatile so a value set on one thread is seen by others. Name and code are set separately,
     * so a reader may see one updated before the other.
     */
    public static volatile String cityName;

    public static volatile String cityCode;

    /**
     * 获取城市名
     *
     * @return 城市名
     */
    public static String getCityName() {
        return cityName;
    }

    /**
     * 获取城市编码
     *
     * @return 城市编码
     */
    public static String getCityCode() {
        return cityCode;
    }

    /**
     * 设置城市名
     *
     * @param cityName 城市名
     */
    public static void setCityName(String cityName) {
        CityChangeMemoryCache.cityName = cityName;
    }

    /**
     * 设置城市编码
     *
     * @param cityCode 城市编码
     */
    public static void setCityCode(String cityCode) {
        CityChangeMemoryCache.cityCode = cityCode;
    }
}
