package com.huawei.maps.travelbusiness.util;

import android.text.TextUtils;

import com.huawei.maps.app.common.utils.LogM;

/**
 * String util
 *
 */
public class StringUtil {
    /**
     * Parse double or default double
     * @param parseString parse string
     * @param  defaultDouble default double
     * @return double
     */
    public static double parseDoubleOrDefault(String parseString, double defaultDouble){
        // Null, empty and unparsable input all return the default; only unparsable input is
        // logged.
        double outDouble = defaultDouble;
        if (!TextUtils.isEmpty(parseString)){
            try {
                // Double.parseDouble trims whitespace and accepts forms such as "1e3" or "NaN",
                // which are returned as parsed.
                outDouble =Double.parseDouble(parseString) ;
            } catch (NumberFormatException e) {
                LogM.logError("StringUtil", "parseDouble NumberFormatException");
            }
        }
        return outDouble;
    }
}
