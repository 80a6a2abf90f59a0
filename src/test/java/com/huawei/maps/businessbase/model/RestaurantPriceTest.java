/*
 * Checks how RestaurantBaseInfo, parsed by Gson, formats its price: the result comes from the
 * first avgPrice entry and is null when avgPrice is absent or its entry has no currency. The
 * default locale is set to US around each test, so the currency symbol and where it goes are
 * fixed.
 */
package com.huawei.maps.businessbase.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.google.gson.Gson;
import com.huawei.maps.businessbase.model.restaurant.RestaurantBaseInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import java.util.Collections;
import java.util.Locale;

/**
 * A restaurant's average price shown in the locale's currency form, whole units only.
 */
public class RestaurantPriceTest {

    private Locale saved;

    @Before
    public void setUp() {
        // Saved so that tearDown can put back the JVM's own locale; the default locale is
        // process-wide and would otherwise leak into later tests.
        saved = Locale.getDefault();
        Locale.setDefault(Locale.US);
    }

    @After
    public void tearDown() {
        Locale.setDefault(saved);
    }

    @Test
    public void firstAveragePriceIsFormattedAndIncompleteOnesGiveNothing() {
        RestaurantBaseInfo info = parse("{\"tasteLevel\":\"4\"}");
        assertNull(info.getFormattedPrice());

        info = parse("{\"avgPrice\":[{\"count\":\"12.6\",\"currency\":\"EUR\"},"
            + "{\"count\":\"99\",\"currency\":\"USD\"}]}");
        // A count of 12.6 comes out as 13, so the value is rounded to whole units rather than cut
        // off. The USD entry after it is ignored.
        assertEquals("\u20ac13", info.getFormattedPrice());
        info.setAvgPrice(Collections.singletonList(info.getAvgPrice().get(1)));
        assertEquals("$99", info.getFormattedPrice());

        info = parse("{\"avgPrice\":[{\"count\":\"20\"}]}");
        assertNull(info.getFormattedPrice());
    }

    private static RestaurantBaseInfo parse(String json) {
        return new Gson().fromJson(json, RestaurantBaseInfo.class);
    }
}
