/*
 * Builds RecommendSearchTypeFactory under Robolectric and checks the order, types, names and icons
 * of its categories. It also checks that a service country alone leaves their number unchanged.
 * setUp gives CommonUtil its context and sets the channel id before any factory call, and tearDown
 * clears the service country, which lives in a shared singleton.
 */
package com.huawei.petal.ride.search.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.content.Context;

import androidx.test.core.app.ApplicationProvider;

import com.huawei.maps.app.common.utils.AppInitConfigUtil;
import com.huawei.maps.app.common.utils.CommonUtil;
import com.huawei.maps.businessbase.servicepermission.ServicePermissionData;
import com.huawei.maps.businessbase.siteservice.bean.LocationType;
import com.huawei.petal.ride.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/**
 * The quick-search categories offered on the search page: five fixed ones with their names, icons
 * and POI types, one list per factory refilled on each call.
 */
@RunWith(RobolectricTestRunner.class)
public class RecommendSearchTypeFactoryTest {
    private Context context;

    @Before
    public void setUp() {
        context = ApplicationProvider.getApplicationContext();
        // The factory reads string resources, so the maps context has to be set first.
        CommonUtil.init(context);
        // as PetalRideDelegate.initAppConfig sets it
        AppInitConfigUtil.setChannelId("product");
    }

    @After
    public void tearDown() {
        // ServicePermissionData is a singleton, so a country left behind would carry into later
        // tests.
        ServicePermissionData.getInstance().setServiceCountry(null);
    }

    @Test
    public void fiveCategoriesInTheirOrderWithNamesIconsAndTypes() {
        RecommendSearchTypeFactory factory = new RecommendSearchTypeFactory();
        List<RecommendSearchType> types = factory.getRecommendSearchTypes();
        // Index order matters: restaurant, cafe, shopping mall, gas station, parking.
        assertEquals(5, types.size());
        LocationType[] expected = {LocationType.RESTAURANT, LocationType.CAFE, LocationType.SHOPPING_MALL,
            LocationType.GAS_STATION, LocationType.PARKING};
        for (int i = 0; i < expected.length; i++) {
            assertEquals(expected[i], types.get(i).getType());
        }
        // Names come from string resources through the application context, so the expected text
        // is read the same way.
        assertEquals(context.getString(R.string.resturant), types.get(0).getTypeName());
        assertEquals(R.drawable.hwmap_mainpage_restaurant, types.get(0).getImageResource());
        assertEquals(context.getString(R.string.park), types.get(4).getTypeName());

        // the same list object is refilled, not grown
        assertSame(types, factory.getRecommendSearchTypes());
        // Still five after the second call, so the list is cleared before it is refilled.
        assertEquals(5, types.size());
    }

    @Test
    public void aServiceCountryWithoutTheRemoteSwitchAddsNoExtraCategory() {
        // "DE" is set, but the remote switch stays off in this test, so the count stays at five.
        ServicePermissionData.getInstance().setServiceCountry("DE");
        assertEquals(5, new RecommendSearchTypeFactory().getRecommendSearchTypes().size());
    }
}
