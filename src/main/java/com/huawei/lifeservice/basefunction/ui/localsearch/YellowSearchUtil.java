/*
 * Turns a rating string into a float, mapping exact half-point values upward first.
 */
package com.huawei.lifeservice.basefunction.ui.localsearch;

import com.huawei.skytone.framework.utils.StringUtils;

public class YellowSearchUtil {
    // Rounds half-point scores up to the next whole number before parsing
    public static float parseRoundedScore(String score) {
        // Only these exact strings match: "2.5" yields 3.0, while "2.50" or "2.4" reach the parser
        // unchanged, with 0.0f given as its default.
        if ("0.5".equals(score)) {
            score = "1";
        } else if ("1.5".equals(score)) {
            score = "2";
        } else if ("2.5".equals(score)) {
            score = "3";
        } else if ("3.5".equals(score)) {
            score = "4";
        } else if ("4.5".equals(score)) {
            score = "5";
        }
        return StringUtils.toFloat(score, 0.0f);
    }
}
