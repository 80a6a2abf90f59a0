/*
 * Turns metre and second counts into localized text through the app context's resources, and picks
 * miles or kilometres from the static unitSetting field. Each DecimalFormat is built per call with
 * the default locale and half-even rounding, while String.format uses Locale.ENGLISH. A null or
 * empty unitSetting is read as following the device locale.
 */
package com.huawei.maps.businessbase.utils;

import android.content.res.Resources;
import android.text.TextUtils;

import com.huawei.maps.app.common.utils.CommonUtil;
import com.huawei.maps.businessbase.R;

import java.text.DecimalFormat;
import java.util.Locale;

public class DataConvert {
    public static String unitSetting;

    public static String formatDistance(double meters) {
        String format;
        Resources resources = CommonUtil.getContext().getResources();
        // Written as not ≥ 1000 so that NaN also takes the metre branch. 999.6 rounds to "1000"
        // and stays in metres.
        if (!(meters >= 1000.0d)) {
            format = new DecimalFormat("#").format(meters);
            return String.format(Locale.ENGLISH, resources.getString(R.string.travel_distance_unit_m), format);
        }
        double kilometers = meters / 1000.0d;
        String kmFormat = resources.getString(R.string.travel_distance_unit_km);
        // At 100 km or more the decimal is dropped, so 123456 m gives "123" while 1234 m gives
        // "1.2".
        if (kilometers >= 100.0d) {
            format = new DecimalFormat("#").format(kilometers);
        } else {
            format = new DecimalFormat("#.#").format(kilometers);
        }
        return String.format(Locale.ENGLISH, kmFormat, format);
    }

    public static String formatDuration(long seconds) {
        Resources resources = CommonUtil.getContext().getResources();
        // getIdentifier returns 0 when no string of that name exists, and getString with id 0 then
        // throws.
        int identifier = resources.getIdentifier("navi_need_time", "string", CommonUtil.getContext().getPackageName());
        // Leftover seconds are dropped. 90061 s splits into 1 day, 1 hour and 1 minute, and the
        // day branch shows only the days and hours.
        long days = seconds / 86400;
        long hours = (seconds % 86400) / 3600;
        long minutes = (seconds % 3600) / 60;
        if (days > 0) {
            String daysText = resources.getQuantityString(R.plurals.nav_day_unit, (int) days, Long.valueOf(days));
            if (hours <= 0) {
                return daysText;
            }
            return resources.getString(identifier, daysText, resources.getQuantityString(R.plurals.nav_hour_unit, (int) hours, Long.valueOf(hours)));
        } else if (hours > 0) {
            String hoursText = resources.getQuantityString(R.plurals.nav_hour_unit, (int) hours, Long.valueOf(hours));
            if (minutes <= 0) {
                return hoursText;
            }
            return resources.getString(identifier, hoursText, resources.getQuantityString(R.plurals.nav_min_unit, (int) minutes, Long.valueOf(minutes)));
        } else if (minutes > 0) {
            return resources.getQuantityString(R.plurals.nav_min_unit, (int) minutes, Long.valueOf(minutes));
        } else {
            // Zero, negative and sub-minute inputs all show the one-minute text.
            return resources.getQuantityString(R.plurals.nav_min_unit, 1, 1);
        }
    }

    public static String formatKm(double meters) {
        return formatKmOrZero(meters, false);
    }

    /**
     * Below 0.1 km, the result is 0 when zeroBelowTenth is true, else 0.1. The plural form comes from the
     * truncated int, so 1.5 km uses the quantity for 1.
     */
    public static String formatKmOrZero(double meters, boolean zeroBelowTenth) {
        Resources resources = CommonUtil.getContext().getResources();
        double kilometers = meters / 1000.0d;
        if (kilometers < 0.1d) {
            if (zeroBelowTenth) {
                kilometers = 0.0d;
            } else {
                kilometers = 0.1d;
            }
        }
        String kmFormat = resources.getQuantityString(R.plurals.km, (int) kilometers).trim();
        return String.format(Locale.ENGLISH, kmFormat, new DecimalFormat("#.#").format(kilometers));
    }

    public static String formatMinutes(long seconds) {
        Resources resources = CommonUtil.getContext().getResources();
        // Truncates, so 119 s gives 1 minute, and anything under 60 s also shows 1 minute.
        long minutes = seconds / 60;
        if (minutes > 0) {
            return resources.getQuantityString(R.plurals.nav_min_unit, (int) minutes, Long.valueOf(minutes));
        }
        return resources.getQuantityString(R.plurals.nav_min_unit, 1, 1);
    }

    public static int getDistanceTextLength(double meters) {
        double kilometers = meters / 1000.0d;
        if (kilometers < 0.1d) {
            kilometers = 0.1d;
        }
        // Uses the same 0.1 floor and "#.#" pattern as formatKm, so 12345 m gives "12.3" and
        // length 4.
        return new DecimalFormat("#.#").format(kilometers).length();
    }

    public static boolean isImperialCountry() {
        String country = CommonUtil.getContext().getResources().getConfiguration().getLocales().get(0).getCountry();
        // Only the first configured locale counts, and only the country codes GB and US match.
        return "GB".equals(country) || "US".equals(country);
    }

    public static boolean isMilesUnit() {
        String setting = unitSetting;
        if (TextUtils.isEmpty(setting)) {
            setting = "setting Follow";
        }
        // Any value other than the two cases, including an unexpected string, returns false.
        switch (setting) {
            case "setting Miles":
                return true;
            case "setting Follow":
                return isImperialCountry();
            default:
                return false;
        }
    }
}
