/*
 * Runs SunTimeCalculator's sunrise and sunset for a Beijing midsummer day, and for a high-arctic
 * point on the same day. The results are strings that begin with the local date and a space. The
 * checks read hour and minute out of them and allow ten minutes either way. Where the sun neither
 * sets nor rises, both calls give an empty string.
 */
package com.huawei.hms.navi.navisdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import java.math.BigDecimal;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

/**
 * Sunrise and sunset that decide MapNavi.isDayTime: local time of the longitude's zone, and no
 * time at all where the sun does not set or rise that day.
 */
public class SunTimeCalculatorTest {
    /**
     * Builds 04:00 UTC on the given day, which is noon at UTC+8. The month is Calendar's
     * zero-based constant.
     */
    private static Date noonUtc(int year, int month, int day) {
        Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        calendar.clear();
        calendar.set(year, month, day, 4, 0, 0);
        return calendar.getTime();
    }

    /**
     * Reads characters 11 to 15, the HH:mm after the date and space, and turns them into minutes
     * since midnight. For example, 04:46 gives 4 × 60 + 46 = 286.
     */
    private static int minutes(String time) {
        String hhmm = time.substring(11, 16);
        return Integer.parseInt(hhmm.substring(0, 2)) * 60 + Integer.parseInt(hhmm.substring(3));
    }

    @Test
    public void beijingMidsummerSunriseAndSunsetInLocalTime() {
        BigDecimal lon = BigDecimal.valueOf(116.4);
        BigDecimal lat = BigDecimal.valueOf(39.9);
        Date day = noonUtc(2024, Calendar.JUNE, 21);
        String rise = SunTimeCalculator.getRiseTime(lon, lat, day);
        String set = SunTimeCalculator.getDownTime(lon, lat, day);
        assertTrue(rise, rise.startsWith("2024-06-21 "));
        // About 04:46 and 19:46 Beijing time.
        assertTrue(rise, Math.abs(minutes(rise) - (4 * 60 + 46)) <= 10);
        assertTrue(set, Math.abs(minutes(set) - (19 * 60 + 46)) <= 10);
        // Strings of the same day in this format sort in time order, so a plain string comparison
        // shows that sunrise comes before sunset.
        assertTrue(rise.compareTo(set) < 0);
    }

    @Test
    public void polarDayHasNoSunset() {
        Date day = noonUtc(2024, Calendar.JUNE, 21);
        assertEquals("", SunTimeCalculator.getDownTime(BigDecimal.valueOf(15.0), BigDecimal.valueOf(78.2), day));
        assertEquals("", SunTimeCalculator.getRiseTime(BigDecimal.valueOf(15.0), BigDecimal.valueOf(78.2), day));
    }
}
