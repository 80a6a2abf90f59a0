/*
 * Builds a car picture identifier from a category code and a free-text vehicle color. The code
 * picks a name prefix from carTypeCategories, defaulting to car_economy, and the first colorNames
 * entry whose text appears in the color string supplies a numeric suffix. Both maps are public,
 * mutable statics shared by every caller.
 */
package com.huawei.maps.travelbusiness.util;

import android.text.TextUtils;

import com.huawei.maps.app.common.utils.LogM;

import java.util.HashMap;

/**
 * Car color util
 *
 */
public class CarColorUtils {
    public static final HashMap<Integer, String> colorNames = new HashMap<Integer, String>() {
        {
            put(0, "咖啡"); // Coffee
            put(1, "绿"); // Green
            put(2, "黄"); // Yellow
            put(3, "红"); // Red
            put(4, "白"); // White
            put(5, "灰"); // Gray
            put(6, "蓝"); // Blue
            put(7, "黑"); // Black
            put(8, "香槟"); // Champagne
            put(9, "橙"); // Orange
            put(10, "粉"); // Pink
            put(11, "紫"); // Purple
            put(12, "棕"); // Brown
            put(13, "金"); // Gold
            put(14, "银"); // Silver
        }
    };

    public static final HashMap<String, String> carTypeCategories = new HashMap<String, String>() {
        {
            put("-5", "car_economy");
            put("1", "car_economy");
            put("2", "car_quality");
            put("3", "car_business");
            put("4", "car_luxury");
            put("15", "car_enjoy");
        }
    };

    public static String getCarPicIdentifier(String carRegLifetime, String carVehicleColor) {
        String found = "";
        if (TextUtils.isEmpty(carVehicleColor) || TextUtils.isEmpty(carRegLifetime)) {
            return found;
        }
        int nameColor = -1;
        for (HashMap.Entry<Integer, String> entry : colorNames.entrySet()) {
            Integer key = entry.getKey();
            String value = entry.getValue();
            // Matching is by substring, so a color string containing several names takes whichever
            // entry the HashMap iteration reaches first.
            if (value != null && carVehicleColor.contains(value)) {
                nameColor = key;
                break;
            }
        }
        String category = carTypeCategories.get(carRegLifetime);
        // An unknown code such as "7" makes get return null, which falls back to car_economy.
        if (TextUtils.isEmpty(category)) {
            category = "car_economy"; // Economy car
        }
        if (nameColor == -1) {
            return found;
        }
        // For example, code "3" with a color containing the red entry yields "car_business3"; if
        // no color matched, the empty string was already returned.
        found = category + nameColor;
        LogM.logDebug("CarColorUtils", "carPicIdentifier: " + found);
        return found;
    }
}
