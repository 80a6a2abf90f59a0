/*
 * Converts a merchant distance in metres into a display string with a unit. Locale.ROOT is used so
 * the decimal separator is always a dot.
 */
package com.huawei.lives.utils;

import java.util.Locale;

/**
 * 单位换算
 *
 */
public class UnitConversion {
    /**
     * 根据距离大小使用不同的单位显示距离
     * 小于等于50米：显示为"50m"；
     * 大于等于1000m：显示为以千米为单位，并且保留一位小数；
     * 其他的距离：向上取整，以50米为单位
     *
     * @param distance 距离商户的距离值
     * @return 使用合适单位显示的距离
     */
    public static String formatDistance(int distance) {
        // 小于等于50米时
        if (distance <= 50) {
            return "50m";
        }
        // 大于等于1000米时
        if (distance >= 1000) {
            String dis = String.format(Locale.ROOT, "%.1f", distance / 1000.0);
            return dis + "km";
        }
        // 其他情况 向上取整，以50米为单位
        double units = Math.ceil(distance / 50.0);
        // For example, 51 gives ceil(1.02) = 2, which becomes "100m", and 999 gives ceil(19.98) =
        // 20, which becomes "1000m", not km. The cast applies to units, which is already a whole
        // number.
        int tmp = (int) units * 50;
        return String.valueOf(tmp) + "m";
    }
}
