package com.huawei.maps.businessbase.utils;

import android.content.res.Resources;
import android.text.TextUtils;

import com.huawei.maps.app.common.utils.CommonUtil;
import com.huawei.maps.businessbase.R;

import java.text.DecimalFormat;
import java.util.Locale;

public class DataConvert {
    /**
     * Null or empty is treated as "setting Follow" by isMilesUnit.
     */
    public static String unitSetting;

    /**
     * Input is in metres. Values below 1000, including NaN, show whole metres. Below 100 km one
     * decimal is shown, otherwise whole km. For example, 1500 gives "1.5" and 123456 gives "123".
     */
    public static String formatDistance(double d) {
        String format;
        Resources resources = CommonUtil.getContext().getResources();
        if (!(d >= 1000.0d)) {
            format = new DecimalFormat("#").format(d);
            return String.format(Locale.ENGLISH, resources.getString(R.string.travel_distance_unit_m), format);
        }
        double d2 = d / 1000.0d;
        String string = resources.getString(R.string.travel_distance_unit_km);
        if (d2 >= 100.0d) {
            format = new DecimalFormat("#").format(d2);
        } else {
            format = new DecimalFormat("#.#").format(d2);
        }
        return String.format(Locale.ENGLISH, string, format);
    }

    /**
     * Input is in seconds. At most two units are shown: days with hours, or hours with minutes.
     * The smaller unit is dropped when it is zero, and anything under a minute shows 1 minute. For
     * example, 90061 gives 1 day 1 hour.
     */
    public static String formatDuration(long j) {
        Resources resources = CommonUtil.getContext().getResources();
        // Looked up by name at runtime. If it is not found the id is 0, and getString then throws.
        int identifier = resources.getIdentifier("navi_need_time", "string", CommonUtil.getContext().getPackageName());
        long j2 = j / 86400;
        long j3 = (j % 86400) / 3600;
        long j4 = (j % 3600) / 60;
        if (j2 > 0) {
            String quantityString = resources.getQuantityString(R.plurals.nav_day_unit, (int) j2, Long.valueOf(j2));
            if (j3 <= 0) {
                return quantityString;
            }
            return resources.getString(identifier, quantityString, resources.getQuantityString(R.plurals.nav_hour_unit, (int) j3, Long.valueOf(j3)));
        } else if (j3 > 0) {
            String quantityString2 = resources.getQuantityString(R.plurals.nav_hour_unit, (int) j3, Long.valueOf(j3));
            if (j4 <= 0) {
                return quantityString2;
            }
            return resources.getString(identifier, quantityString2, resources.getQuantityString(R.plurals.nav_min_unit, (int) j4, Long.valueOf(j4)));
        } else if (j4 > 0) {
            return resources.getQuantityString(R.plurals.nav_min_unit, (int) j4, Long.valueOf(j4));
        } else {
            return resources.getQuantityString(R.plurals.nav_min_unit, 1, 1);
        }
    }

    public static String formatKm(double d) {
        return formatKmOrZero(d, false);
    }

    /**
     * Below 0.1 km, the result is 0 when z is true, else 0.1. The plural form comes from the
     * truncated int, so 1.5 km uses the quantity for 1.
     */
    public static String formatKmOrZero(double d, boolean z) {
        Resources resources = CommonUtil.getContext().getResources();
        double d2 = d / 1000.0d;
        if (d2 < 0.1d) {
            if (z) {
                d2 = 0.0d;
            } else {
                d2 = 0.1d;
            }
        }
        String trim = resources.getQuantityString(R.plurals.km, (int) d2).trim();
        return String.format(Locale.ENGLISH, trim, new DecimalFormat("#.#").format(d2));
    }

    public static String formatMinutes(long j) {
        Resources resources = CommonUtil.getContext().getResources();
        long j2 = j / 60;
        if (j2 > 0) {
            return resources.getQuantityString(R.plurals.nav_min_unit, (int) j2, Long.valueOf(j2));
        }
        return resources.getQuantityString(R.plurals.nav_min_unit, 1, 1);
    }

    /**
     * Applies the same 0.1 clamp as formatKm, so the length matches the displayed number.
     */
    public static int getDistanceTextLength(double d) {
        double d2 = d / 1000.0d;
        if (d2 < 0.1d) {
            d2 = 0.1d;
        }
        return new DecimalFormat("#.#").format(d2).length();
    }

    /**
     * Only GB and US count, taken from the first configured locale.
     */
    public static boolean isImperialCountry() {
        String country = CommonUtil.getContext().getResources().getConfiguration().getLocales().get(0).getCountry();
        return "GB".equals(country) || "US".equals(country);
    }

    public static boolean isMilesUnit() {
        String setting = unitSetting;
        if (TextUtils.isEmpty(setting)) {
            setting = "setting Follow";
        }
        switch (setting) {
            case "setting Miles":
                return true;
            case "setting Follow":
                return isImperialCountry();
            // Any other non-empty setting means metric.
            default:
                return false;
        }
    }
}
