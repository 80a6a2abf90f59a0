/*
 * Computes a sunrise or sunset time from the day of the year, the longitude and the latitude.
 * calculate first picks the local day, then derives the sun's anomaly, true longitude, right
 * ascension and declination, and from them the hour angle at the given zenith. That hour is moved
 * from solar to local clock time and added to the local day's midnight.
 */
package com.huawei.hms.navi.navisdk;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Sunrise and sunset for a place and day (NOAA sunrise equation, zenith 90.833 degrees), as
 * "yyyy-MM-dd HH:mm:ss" in the local time of the longitude's zone (ErrorParser.getTimeZoneOffset).
 * Empty where the sun does not rise or set that day (polar day or night).
 */
public final class SunTimeCalculator {
    private static final double ZENITH = 90.833;

    private SunTimeCalculator() {
    }

    public static String getRiseTime(BigDecimal longitude, BigDecimal latitude, Date date) {
        return calculate(longitude.doubleValue(), latitude.doubleValue(), date, true);
    }

    public static String getDownTime(BigDecimal longitude, BigDecimal latitude, Date date) {
        return calculate(longitude.doubleValue(), latitude.doubleValue(), date, false);
    }

    private static String calculate(double longitude, double latitude, Date date, boolean rise) {
        int offsetHours = ErrorParser.getTimeZoneOffset(longitude);
        Calendar day = Calendar.getInstance(TimeZone.getTimeZone("UTC"), Locale.ENGLISH);
        day.setTime(date);
        // Moving the UTC instant by the zone offset makes DAY_OF_YEAR and the later year, month
        // and day those of the local date.
        day.add(Calendar.HOUR_OF_DAY, offsetHours);
        int dayOfYear = day.get(Calendar.DAY_OF_YEAR);
        // Longitude in hours: 120 degrees gives 8.
        double lngHour = longitude / 15.0;
        double t = dayOfYear + (((rise ? 6.0 : 18.0) - lngHour) / 24.0);
        double meanAnomaly = (0.9856 * t) - 3.289;
        double trueLng = normalize(meanAnomaly + (1.916 * Math.sin(Math.toRadians(meanAnomaly)))
            + (0.020 * Math.sin(Math.toRadians(2 * meanAnomaly))) + 282.634, 360.0);
        double ra = normalize(Math.toDegrees(Math.atan(0.91764 * Math.tan(Math.toRadians(trueLng)))), 360.0);
        // atan yields -90 to 90 degrees, so RA is moved into trueLng's quadrant: trueLng 100 gives
        // atan about -79.12, normalised 280.88, then 280.88 + 90 - 270 = 100.88.
        ra = ra + (Math.floor(trueLng / 90.0) * 90.0 - Math.floor(ra / 90.0) * 90.0);
        ra = ra / 15.0;
        double sinDec = 0.39782 * Math.sin(Math.toRadians(trueLng));
        double cosDec = Math.cos(Math.asin(sinDec));
        double cosH = (Math.cos(Math.toRadians(ZENITH)) - (sinDec * Math.sin(Math.toRadians(latitude))))
            / (cosDec * Math.cos(Math.toRadians(latitude)));
        if (cosH > 1.0 || cosH < -1.0) {
            return "";
        }
        // Sunrise takes the hour angle before noon (360 minus acos), sunset the one after.
        double hour = rise ? 360.0 - Math.toDegrees(Math.acos(cosH)) : Math.toDegrees(Math.acos(cosH));
        hour = hour / 15.0;
        double localMean = hour + ra - (0.06571 * t) - 6.622;
        // Subtracting lngHour gives UTC hours; adding offsetHours gives local hours, folded into 0
        // to 24: 25.5 becomes 1.5.
        double localHours = normalize(localMean - lngHour + offsetHours, 24.0);
        int seconds = (int) Math.round(localHours * 3600.0);
        Calendar result = Calendar.getInstance(TimeZone.getTimeZone("UTC"), Locale.ENGLISH);
        result.clear();
        // The calendar and the formatter both use UTC, so the printed fields are the local wall
        // time without any further zone shift; rounding to 86400 seconds rolls to the next day's
        // 00:00:00.
        result.set(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH), 0, 0, 0);
        result.add(Calendar.SECOND, seconds);
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format.format(result.getTime());
    }

    private static double normalize(double value, double range) {
        // Java's % keeps the sign of value, so negatives are lifted by range: -30 with range 360
        // gives 330.
        double result = value % range;
        return result < 0 ? result + range : result;
    }
}
