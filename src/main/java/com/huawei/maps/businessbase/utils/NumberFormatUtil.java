/*
 * Formats doubles as plain digit strings without grouping separators, either capping or fixing the
 * number of fraction digits.
 */
package com.huawei.maps.businessbase.utils;

import java.math.RoundingMode;
import java.text.NumberFormat;
import java.util.Locale;

public class NumberFormatUtil {

    public static String formatNumber(double number, int digits) {
        // The ENGLISH locale fixes "." as the decimal separator. No minimum is set, so (1234.5, 2)
        // gives "1234.5".
        NumberFormat numberFormat = NumberFormat.getInstance(Locale.ENGLISH);
        numberFormat.setMaximumFractionDigits(digits);
        numberFormat.setGroupingUsed(false);
        return numberFormat.format(number);
    }

    public static String formatNumberWithRounding(double number, int digits, RoundingMode mode) {
        // Uses the default locale, so the separator may differ. Equal minimum and maximum pad,
        // e.g. (1.2, 2, HALF_UP) gives "1.20".
        NumberFormat numberFormat = NumberFormat.getInstance();
        numberFormat.setMaximumFractionDigits(digits);
        numberFormat.setMinimumFractionDigits(digits);
        numberFormat.setRoundingMode(mode);
        numberFormat.setGroupingUsed(false);
        return numberFormat.format(number);
    }
}
