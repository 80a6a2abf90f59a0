/*
 * Checks that LatLngUtil turns way points and a single named point into JSON objects holding a
 * name and a "lat,lng" string, and formats a single coordinate at a chosen precision. Each JSON
 * result is parsed back with Gson into maps, so the assertions test content rather than key order
 * or spacing. setUp switches the default locale to Germany before each test and tearDown restores
 * it, so every expected string shows that the output uses a dot, not the locale's comma.
 */
package com.huawei.maps.businessbase.utils;

import static org.junit.Assert.assertEquals;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.huawei.maps.businessbase.model.navirecords.RecordSiteInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Route report site JSON (from, to and way points as name + "lat,lng") and coordinate formatting,
 * under a default locale whose decimal separator is a comma.
 */
@RunWith(RobolectricTestRunner.class)
public class LatLngUtilTest {
    /**
     * Holds the default locale from before each test; tearDown puts it back so later tests in the
     * same process do not run under German number formatting.
     */
    private Locale saved;

    @Before
    public void setUp() {
        saved = Locale.getDefault();
        Locale.setDefault(Locale.GERMANY);
    }

    @After
    public void tearDown() {
        Locale.setDefault(saved);
    }

    private static RecordSiteInfo site(String name, double lat, double lng) {
        RecordSiteInfo info = new RecordSiteInfo();
        info.setSiteName(name);
        info.setLatitude(lat);
        info.setLongitude(lng);
        return info;
    }

    @Test
    public void wayPointsBecomeNameAndSixDecimalLatLngWithDotSeparator() {
        // 24.8397763 rounds to 24.839776 at six places, and 121.0 is padded to 121.000000.
        String json = LatLngUtil.toSiteListJson(Arrays.asList(site("Stop A", 24.8397763, 121.0), site("Stop B", -33.5, 151.2093)));
        List<Map<String, String>> parsed = new Gson().fromJson(json, new TypeToken<List<Map<String, String>>>() {
        }.getType());

        assertEquals(2, parsed.size());
        assertEquals("Stop A", parsed.get(0).get("name"));
        assertEquals("24.839776,121.000000", parsed.get(0).get("latlng"));
        assertEquals("-33.500000,151.209300", parsed.get(1).get("latlng"));
    }

    @Test
    public void noWayPointsGiveEmptyText() {
        assertEquals("", LatLngUtil.toSiteListJson(null));
        assertEquals("", LatLngUtil.toSiteListJson(Collections.emptyList()));
    }

    @Test
    public void namedEndpointJson() {
        Map<String, String> parsed = new Gson().fromJson(LatLngUtil.toNamedLatLngJson("Home", 1.23456789, 2.5),
                new TypeToken<Map<String, String>>() {
                }.getType());
        assertEquals("Home", parsed.get("name"));
        // 1.23456789 rounds up to 1.234568 at six places.
        assertEquals("1.234568,2.500000", parsed.get("latlng"));
    }

    @Test
    public void precisionRules() {
        // a negative precision means six places; zero gives a whole number; two is the weather request's
        assertEquals("24.839776", LatLngUtil.formatCoordinate(24.8397763, -1));
        // 24.6 at zero places gives 25, so the value is rounded, not truncated.
        assertEquals("25", LatLngUtil.formatCoordinate(24.6, 0));
        assertEquals("24.84", LatLngUtil.formatCoordinate(24.8397763, 2));
    }
}
