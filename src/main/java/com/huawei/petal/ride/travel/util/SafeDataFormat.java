/*
 * Parses strings to double or float, and returns the caller's default with an info log when the
 * text is null or not a number. parseFloatWithDefault uses -1.0f as that default.
 */
package com.huawei.petal.ride.travel.util;

import com.huawei.maps.app.common.utils.LogM;

public class SafeDataFormat {
    private static final String TAG = "SafeDataFormat";

    public static double parseDoubleSafely(String value, double defValue){
        try{
            // defValue is overwritten only when parsing succeeds, so the result is either the
            // parsed value or the untouched default.
            defValue = Double.parseDouble(value);
        }catch (NumberFormatException | NullPointerException e){
            LogM.logInfo(TAG, "to double error : " + e.getMessage());
        }
        return defValue;
    }

    public static float parseFloatSafely(String value, float defValue){
        try{
            defValue = Float.parseFloat(value);
        }catch (NumberFormatException | NullPointerException e){
            LogM.logInfo(TAG, "to float error : " + e.getMessage());
        }
        return defValue;
    }

    public static float parseFloatWithDefault(String value) {
        return parseFloatSafely(value, -1.0f);
    }


}
