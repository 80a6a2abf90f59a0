package com.huawei.maps.businessbase.skybox;

import android.text.TextUtils;

import com.huawei.maps.commonui.utils.UIModeUtil;

/**
 * Maps weather ids to sky image base names; an empty name means no sky image for that weather. Ids
 * are not contiguous (9, 10, 27 and 28 are absent), so lookup goes by weatherId, never by ordinal.
 */
public enum SkyBoxMappingFile {
    /**
     * sky box mapping
     */
    SUNNY(1, "sunny"), // sunny = 1
    MOSTLY_SUNNY(2, "sunny"), // Mostly Sunny = 2
    PATTLY_SUNNY(3, "sunny"), // Patchy Sunshine = 3
    INTERMITTENT_CLOUDS(4, "cloudy"), // Intermittent Clouds = 4
    HAZY_SUNSHINE(5, "sunny"), // Hazy Sunshine = 5
    MOSTLY_CLOUDY(6, "cloudy"), // Mostly Cloudy = 6
    CLOUDY(7, "cloudy"), // Cloudy = 7
    /**
     * An empty name here and on the other empty entries makes getFileName return "", which callers
     * treat as "no image".
     */
    OVERCAST(8, ""), // Overcast = 8
    FOG(11, ""), // Fog = 11
    SHOWERS(12, "showers"), // showers = 12
    MOSTLY_CLOUDY_W_SHOWERS(13, "showers"), // Mostly Cloudy w/ Showers = 13
    PARTLY_SUNNY_W_SHOWERS(14, "showers"), // Partly Sunny w/ Showers = 14
    THUNDER_STORM(15, ""), // T-Storms = 15
    MOSTLY_CLOUDY_W_T_STORM(16, ""), // Mostly Cloudy w/ T-Storms = 16
    PARTLY_SUNNY_W_T_STORM(17, ""), // Partly Sunny w/ T-Storms = 17
    RAIN(18, "rain"), // Rain = 18
    FLURRIES(19, "flurries"), // Flurries = 19
    MOSTLY_CLOUDY_W_FLURRIES(20, "flurries"), // Mostly Cloudy w/ Flurries = 20
    PARTLY_SUNNY_W_FLURRIES(21, "flurries"), // Partly Sunny w/ Flurries = 21
    SNOW(22, "snow"), // Snow = 22
    MOSTLY_CLOUDY_W_SNOW(23, "snow"), // Mostly Cloudy w/ Snow = 23
    ICE(24, "snow"), // Ice = 24
    SLEET(25, "snow"), // Sleet = 25
    FREEZING_RAIN(26, "rain"), // Freezing Rain = 26
    RAIN_AND_SNOW(29, "snow"), // Rain and Snow = 29
    HOT(30, ""), // Hot = 30
    COLD(31, ""), // Cold = 31
    WINDY(32, ""), // Windy = 32

    // Night
    CLEAR_NIGHT(33, "sunny"), // Clear = 33
    /**
     * Night ids 33 to 44 reuse the same base names as the day entries.
     */
    MOSTLT_CLEAR_NIGHT(34, "sunny"), // Mostly Clear = 34
    PATTLY_CLOUDY_NIGHT(35, "cloudy"), // Partly Cloudy = 35
    INTERMITTENT_CLOUDS_NIGHT(36, "cloudy"), // Intermittent Clouds = 36
    HAZY_MOONLIGHT(37, "sunny"), // Hazy Moonlight = 37
    MOSTLY_CLOUDY_NIGHT(38, "cloudy"), // Mostly Cloudy = 38
    PARTLY_CLOUDY_W_SHOWERS_NIGHT(39, "showers"), // Partly Cloudy w/ Showers = 39
    MOSTLY_CLOUDY_W_SHOWERS_NIGHT(40, "showers"), // Mostly Cloudy w/ Showers = 40
    PARTLY_CLOUDY_W_T_STORM_NIGHT(41, ""), // Partly Cloudy w/ T-Storms  = 41
    MOSTLY_CLOUDY_W_T_STORM_NIGHT(42, ""), // Mostly Cloudy w/ T-Storms  = 42
    MOSTLY_CLOUDY_W_FLURRIES_NIGHT(43, "flurries"), // Mostly Cloudy w/ Flurries = 43
    MOSTLY_CLOUDY_W_SNOW_NIGHT(44, "snow"); // Mostly Cloudy w/ Snow = 44

    /**
     * Weather id
     */
    public int weatherId;

    /**
     * Sky box File name
     */
    public String fileName;

    SkyBoxMappingFile(int weatherId, String fileName) {
        this.weatherId = weatherId;
        this.fileName = fileName;
    }

    /**
     * get file name by weather id
     *
     * @param weatherId weather id
     * @return return file name
     */
    public static String getFileName(int weatherId) {
        SkyBoxMappingFile[] mappingFiles = SkyBoxMappingFile.values();
        // An id with no entry returns "".
        String finalName = "";
        for (SkyBoxMappingFile tempFile : mappingFiles) {
            // The first match wins. Each id appears once, so order matters only if a duplicate is
            // added.
            if (tempFile.weatherId == weatherId) {
                String fileName = tempFile.fileName;
                // "_dark" is added only to non-empty names, so an empty name stays empty in dark
                // mode too. For example, id 13 in dark mode gives "showers_dark".
                if (!TextUtils.isEmpty(fileName) && UIModeUtil.isDarkMode()) {
                    fileName = fileName + "_dark";
                }
                finalName = fileName;
                break;
            }
        }
        return finalName;
    }

}
