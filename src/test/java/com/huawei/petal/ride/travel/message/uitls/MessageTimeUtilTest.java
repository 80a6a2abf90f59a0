/*
 * Checks that MessageTimeUtil.formatDate renders a Date with the given pattern and that
 * getWeekdayName maps Calendar day numbers to English names. setUp pins the default locale and
 * time zone so the expected strings hold on any machine. tearDown puts back the saved values so
 * later tests see the JVM defaults unchanged.
 */
package com.huawei.petal.ride.travel.message.uitls;

import static org.junit.Assert.assertEquals;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import java.util.Calendar;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Chat message times: the page's patterns in the device's time zone, weekday names for the
 * Calendar days and nothing for other values.
 */
public class MessageTimeUtilTest {
    private Locale savedLocale;
    private TimeZone savedZone;

    @Before
    public void setUp() {
        savedLocale = Locale.getDefault();
        savedZone = TimeZone.getDefault();
        // Locale.US makes the weekday names English. The Calendar below is built in this same
        // default zone, so 23:05 local time reads back as 23:05.
        Locale.setDefault(Locale.US);
        TimeZone.setDefault(TimeZone.getTimeZone("GMT+08:00"));
    }

    @After
    public void tearDown() {
        Locale.setDefault(savedLocale);
        TimeZone.setDefault(savedZone);
    }

    @Test
    public void formatsInTheDeviceZoneAndNamesWeekdays() {
        Calendar time = Calendar.getInstance();
        // clear() unsets every field, so seconds and milliseconds are 0 instead of coming from the
        // current time.
        time.clear();
        time.set(2026, Calendar.DECEMBER, 14, 23, 5);

        assertEquals("23:05", MessageTimeUtil.formatDate(time.getTime(), "HH:mm"));
        assertEquals("12-14 23:05", MessageTimeUtil.formatDate(time.getTime(), "MM-dd HH:mm"));
        assertEquals("2026-12-14 23:05", MessageTimeUtil.formatDate(time.getTime(), "yyyy-MM-dd HH:mm"));

        assertEquals("Sunday", MessageTimeUtil.getWeekdayName(Calendar.SUNDAY));
        assertEquals("Saturday", MessageTimeUtil.getWeekdayName(Calendar.SATURDAY));
        // 0 and 8 lie just outside SUNDAY (1) to SATURDAY (7), so both ends of the range must give
        // an empty string.
        assertEquals("", MessageTimeUtil.getWeekdayName(0));
        assertEquals("", MessageTimeUtil.getWeekdayName(8));
    }
}
