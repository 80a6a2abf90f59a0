/*
 * Maps integer weather condition codes to drawable resource ids. There is one table of drawables
 * named with a light suffix and one with a dark suffix. Both tables share the same 40 keys: 1 to
 * 8, 11 to 26, and 29 to 44. Codes not listed, such as 0, 9, 10, 27, 28 or anything above 44, have
 * no entry, so get returns null, and a caller must check for it before unboxing to int. Several
 * codes share one drawable; for example, 1 and 2 both map to the sunny drawable.
 */
package com.huawei.maps.businessbase.weatherrequester.utils;

import com.huawei.maps.businessbase.R;

import java.util.HashMap;

/**
 * 天气图标映射
 */
public class WeatherImageMapping {
    /**
     * Filled by an instance initializer block in an anonymous HashMap subclass, which runs once
     * when the class is loaded. final fixes only the reference, so put or remove on the map still
     * changes it for every reader.
     */
    public static final HashMap<Integer, Integer> lightIconMapping = new HashMap<Integer, Integer>() {
        {
            put(1, R.drawable.ic_weather_sunny_light);
            put(2, R.drawable.ic_weather_sunny_light);
            put(3, R.drawable.ic_weather_mostcloudy_light);
            put(4, R.drawable.ic_weather_mostcloudy_light);
            put(5, R.drawable.ic_weather_haze_light);
            put(6, R.drawable.ic_weather_mostcloudy_light);
            put(7, R.drawable.ic_weather_cloudy_light);
            put(8, R.drawable.ic_weather_cloudy_light);
            // 11 is the first key after the gap at 9 and 10, which have no entry in either table.
            put(11, R.drawable.ic_weather_fog_light);
            put(12, R.drawable.ic_weather_shower_light);
            put(13, R.drawable.ic_weather_shower_light);
            put(14, R.drawable.ic_weather_shower_light);
            put(15, R.drawable.ic_weather_thunderstorms_light);
            put(16, R.drawable.ic_weather_partly_cloudy_with_storm_light);
            put(17, R.drawable.ic_weather_partly_sunny_with_t_storms_light);
            put(18, R.drawable.ic_weather_lightrain_light);
            put(19, R.drawable.ic_weather_snow_light);
            put(20, R.drawable.ic_weather_mostly_cloudy_with_flurries_light);
            put(21, R.drawable.ic_weather_partly_sunny_with_flurries_light);
            put(22, R.drawable.ic_weather_snow_light);
            put(23, R.drawable.ic_weather_mostly_cloudy_with_flurries_light);
            put(24, R.drawable.ic_weather_ice_light);
            put(25, R.drawable.ic_weather_ice_light);
            put(26, R.drawable.ic_weather_ice_light);
            // 29 follows the gap at 27 and 28, so a lookup of 27 returns null.
            put(29, R.drawable.ic_weather_sleet_light);
            put(30, R.drawable.ic_weather_hot_light);
            put(31, R.drawable.ic_weather_cold_light);
            put(32, R.drawable.ic_weather_wind_light);

            // This block, 33 to 44, mixes drawables named for night with ones reused from the
            // first block, such as haze for 37 and shower for 39 and 40.
            put(33, R.drawable.ic_weather_sunny_night_light);
            put(34, R.drawable.ic_weather_sunny_night_light);
            put(35, R.drawable.ic_weather_mostcloudy_night_light);
            put(36, R.drawable.ic_weather_mostcloudy_night_light);
            put(37, R.drawable.ic_weather_haze_light);
            put(38, R.drawable.ic_weather_mostcloudy_night_light);
            put(39, R.drawable.ic_weather_shower_light);
            put(40, R.drawable.ic_weather_shower_light);
            put(41, R.drawable.ic_weather_partly_cloudy_with_storm_light);
            put(42, R.drawable.ic_weather_partly_cloudy_with_storm_light);
            put(43, R.drawable.ic_weather_mostly_cloudy_with_flurries_light);
            put(44, R.drawable.ic_weather_mostly_cloudy_with_flurries_light);
        }
    };
    /**
     * Uses the same keys in the same order as lightIconMapping, each pointing at the dark-suffixed
     * drawable of the same name. A new code must be added to both tables, or a lookup succeeds in
     * one and returns null in the other.
     */
    public static final HashMap<Integer, Integer> darkIconMapping = new HashMap<Integer, Integer>() {
        {
            put(1, R.drawable.ic_weather_sunny_dark);
            put(2, R.drawable.ic_weather_sunny_dark);
            put(3, R.drawable.ic_weather_mostcloudy_dark);
            put(4, R.drawable.ic_weather_mostcloudy_dark);
            put(5, R.drawable.ic_weather_haze_dark);
            put(6, R.drawable.ic_weather_mostcloudy_dark);
            put(7, R.drawable.ic_weather_cloudy_dark);
            put(8, R.drawable.ic_weather_cloudy_dark);
            put(11, R.drawable.ic_weather_fog_dark);
            put(12, R.drawable.ic_weather_shower_dark);
            put(13, R.drawable.ic_weather_shower_dark);
            put(14, R.drawable.ic_weather_shower_dark);
            put(15, R.drawable.ic_weather_thunderstorms_dark);
            put(16, R.drawable.ic_weather_partly_cloudy_with_storm_dark);
            put(17, R.drawable.ic_weather_partly_sunny_with_t_storms_dark);
            put(18, R.drawable.ic_weather_lightrain_dark);
            put(19, R.drawable.ic_weather_snow_dark);
            put(20, R.drawable.ic_weather_mostly_cloudy_with_flurries_dark);
            put(21, R.drawable.ic_weather_partly_sunny_with_flurries_dark);
            put(22, R.drawable.ic_weather_snow_dark);
            put(23, R.drawable.ic_weather_mostly_cloudy_with_flurries_dark);
            put(24, R.drawable.ic_weather_ice_dark);
            put(25, R.drawable.ic_weather_ice_dark);
            put(26, R.drawable.ic_weather_ice_dark);
            put(29, R.drawable.ic_weather_sleet_dark);
            put(30, R.drawable.ic_weather_hot_dark);
            put(31, R.drawable.ic_weather_cold_dark);
            put(32, R.drawable.ic_weather_wind_dark);

            // Mirrors the second block of the light table key for key.
            put(33, R.drawable.ic_weather_sunny_night_dark);
            put(34, R.drawable.ic_weather_sunny_night_dark);
            put(35, R.drawable.ic_weather_mostcloudy_night_dark);
            put(36, R.drawable.ic_weather_mostcloudy_night_dark);
            put(37, R.drawable.ic_weather_haze_dark);
            put(38, R.drawable.ic_weather_mostcloudy_night_dark);
            put(39, R.drawable.ic_weather_shower_dark);
            put(40, R.drawable.ic_weather_shower_dark);
            put(41, R.drawable.ic_weather_partly_cloudy_with_storm_dark);
            put(42, R.drawable.ic_weather_partly_cloudy_with_storm_dark);
            put(43, R.drawable.ic_weather_mostly_cloudy_with_flurries_dark);
            put(44, R.drawable.ic_weather_mostly_cloudy_with_flurries_dark);
        }
    };
}
