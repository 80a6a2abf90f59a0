/*
 * Exercises RouteInputUtil's readers for typed coordinates, which return a Coordinate or null.
 * Three text forms are read: decimal, degrees-minutes-seconds with hemisphere letters, and degrees
 * with decimal minutes. A pair whose letters show it is longitude first is put back in lat,lng
 * order. The tests expect null for a latitude of 90, a longitude of 180, plain place names and
 * empty text. URL extraction takes the first pair found, and decimal formatting rounds to six
 * places and returns other text unchanged.
 */
package com.huawei.maps.businessbase.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.huawei.maps.businessbase.model.Coordinate;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Coordinates typed into a route field or carried by a link: decimal, degrees-minutes-seconds and
 * degrees-minutes forms, their ranges, and coordinates found inside URLs.
 */
@RunWith(RobolectricTestRunner.class)
public class RouteInputUtilTest {

    /**
     * Tolerance for the parsed doubles; the expected values use the same arithmetic, e.g. 40 +
     * 26/60 + 46/3600 ≈ 40.446111.
     */
    private static final double EPS = 1e-6;

    @Test
    public void readsTheThreeTextForms() {
        Coordinate decimal = RouteInputUtil.parseCoordinateText(" 39.9087, 116.3975 ");
        assertEquals(39.9087, decimal.getLat(), EPS);
        assertEquals(116.3975, decimal.getLng(), EPS);

        Coordinate dms = RouteInputUtil.parseCoordinateText("40°26'46\"N,79°58'56\"W");
        assertEquals(40 + 26 / 60.0 + 46 / 3600.0, dms.getLat(), EPS);
        // The W letter makes the longitude negative.
        assertEquals(-(79 + 58 / 60.0 + 56 / 3600.0), dms.getLng(), EPS);

        Coordinate dmm = RouteInputUtil.parseCoordinateText("40 26.5, 79 58.9");
        assertEquals(40 + 26.5 / 60, dmm.getLat(), EPS);
        assertEquals(79 + 58.9 / 60, dmm.getLng(), EPS);
    }

    @Test
    public void longitudeFirstIsSwappedAndOutOfRangeOrTextIsRejected() {
        Coordinate swapped = RouteInputUtil.parseCoordinateText("79°58'W,40°26'N");
        assertEquals(40 + 26 / 60.0, swapped.getLat(), EPS);
        assertEquals(-(79 + 58 / 60.0), swapped.getLng(), EPS);

        assertNull(RouteInputUtil.parseCoordinateText("90, 10"));
        assertNull(RouteInputUtil.parseCoordinateText("10, 180"));
        assertNull(RouteInputUtil.parseCoordinateText("Beijing railway station"));
        assertNull(RouteInputUtil.parseCoordinateText(""));
    }

    @Test
    public void findsTheFirstPairInAUrlAndFormatsDecimals() {
        // daddr comes before saddr in the query, so the daddr pair is the one expected back.
        Coordinate fromUrl = RouteInputUtil.extractUrlCoordinate(
            "https://example.invalid/route?daddr=48.8584,2.2945&saddr=1,2");
        assertEquals(48.8584, fromUrl.getLat(), EPS);
        assertEquals(2.2945, fromUrl.getLng(), EPS);
        assertNull(RouteInputUtil.extractUrlCoordinate("https://example.invalid/no/coordinates"));

        // 39.9087243 rounds to 39.908724, and the space after the comma is dropped.
        assertEquals("39.908724,116.397475", RouteInputUtil.formatDecimalCoordinate("39.9087243, 116.397475"));
        assertEquals("Paris", RouteInputUtil.formatDecimalCoordinate("Paris"));
        // A space is accepted as the separator between the two numbers, while a semicolon is not.
        assertTrue(RouteInputUtil.isDecimalFormat("1.5 2.5"));
        assertFalse(RouteInputUtil.isDecimalFormat("1.5;2.5"));
    }

    @Test
    public void negativeDegreesMinutesStaySouthOfTheDegree() {
        Coordinate dmm = RouteInputUtil.parseCoordinateText("-40 26.5, 79 58.9");
        // The minus applies to the whole value: "-40 26.5" gives -(40 + 26.5/60) ≈ -40.441667, not
        // -40 + 0.441667.
        assertEquals(-(40 + 26.5 / 60), dmm.getLat(), EPS);
        assertEquals(79 + 58.9 / 60, dmm.getLng(), EPS);
    }

    @Test
    public void secondsWithTheDoublePrimeMarkAndNoMinutesAreRead() {
        // ″ here is the single double-prime character; with no minutes part, 46 and 56 are read as
        // seconds.
        Coordinate dms = RouteInputUtil.parseCoordinateText("40°46″N,79°56″W");
        assertEquals(40 + 46 / 3600.0, dms.getLat(), EPS);
        assertEquals(-(79 + 56 / 3600.0), dms.getLng(), EPS);
    }
}
