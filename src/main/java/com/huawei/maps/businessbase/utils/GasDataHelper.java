package com.huawei.maps.businessbase.utils;

import android.text.TextUtils;

import java.util.regex.Pattern;

/**
 * gas support
 *
 */
public class GasDataHelper {
    /**
     * Used with matches(), so the whole string must be exactly one non-digit character to match.
     */
    public static final Pattern nonDigitPattern = Pattern.compile("[^0-9]");

    /**
     * isNotSingleNonDigit
     *
     * @param str text to check
     * @return true if str is not empty and is not a single non-digit character
     */
    public static boolean isNotSingleNonDigit(String str) {
        if (!TextUtils.isEmpty(str)) {
            // matches() tests the whole string, so only a one-character non-digit like "-" gives
            // false; "12" or "ab" give true.
            return !nonDigitPattern.matcher(str).matches();
        } else {
            return false;
        }
    }

}
