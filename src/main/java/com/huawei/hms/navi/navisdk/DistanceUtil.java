package com.huawei.hms.navi.navisdk;

import com.huawei.hms.navi.navibase.model.Distance;

import com.huawei.hms.navi.navibase.enums.SupportedUnit;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Locale;

/**
 * Formats distances for display ("2.5 km", "300 m", "1.2 mi", "656 ft") and parses such texts
 * back into a Distance.
 */
public final class DistanceUtil {
    private static final double FEET_PER_METER = 3.2808;
    private static final double FEET_PER_MILE = 5280.0;

    private DistanceUtil() {
    }

    /**
     * "2.5 km" gives value "2.5" and unit "km". A text without a space is all value.
     */
    public static Distance parseDistance(String text) {
        if (text == null) {
            return new Distance("", "");
        }
        String trimmed = text.trim();
        int space = trimmed.lastIndexOf(' ');
        if (space < 0) {
            return new Distance(trimmed, "");
        }
        return new Distance(trimmed.substring(0, space), trimmed.substring(space + 1));
    }

    /**
     * meters / divisor rounded half up to {@code scale} decimals, then scaled back to the unit:
     * formatDistance(2540, 100, "km", 1) is "2.5 km".
     */
    public static String formatDistance(int meters, int divisor, String unit, int scale) {
        BigDecimal steps = new BigDecimal(meters).divide(new BigDecimal(divisor), 0, RoundingMode.HALF_UP);
        BigDecimal value = steps.multiply(new BigDecimal(divisor)).divide(new BigDecimal(1000), scale,
            RoundingMode.HALF_UP);
        return value.toPlainString() + " " + unit;
    }

    /**
     * Whole miles.
     */
    public static String roundLongMiles(double miles) {
        return String.valueOf(Math.round(miles));
    }

    /**
     * Miles with one decimal.
     */
    public static String roundShortMiles(double miles) {
        return String.format(Locale.ENGLISH, "%.1f", miles);
    }

    public static Distance imperialDistance(double meters) {
        double feet = meters * FEET_PER_METER;
        double miles = feet / FEET_PER_MILE;
        if (miles >= 6.0) {
            return parseDistance(roundLongMiles(miles) + " mi");
        }
        if (miles < 0.2) {
            return parseDistance((int) feet + " ft");
        }
        return parseDistance(roundShortMiles(miles) + " mi");
    }

    public static Distance metricDistance(int meters) {
        if (meters > 10000) {
            return parseDistance(formatDistance(meters, 1000, "km", 0));
        }
        if (meters >= 1000) {
            return parseDistance(formatDistance(meters, 100, "km", 1));
        }
        return parseDistance(meters + " m");
    }

    public static Distance toDistance(int meters) {
        SupportedUnit unit = SupportedUnit.getByCode(NaviSettings.getUnit());
        return unit == SupportedUnit.IMPERIAL ? imperialDistance(meters) : metricDistance(meters);
    }

}
