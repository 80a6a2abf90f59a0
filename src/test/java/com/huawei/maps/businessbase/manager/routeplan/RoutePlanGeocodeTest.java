package com.huawei.maps.businessbase.manager.routeplan;

import static org.junit.Assert.assertEquals;

import androidx.test.core.app.ApplicationProvider;

import com.huawei.map.mapapi.model.LatLng;
import com.huawei.maps.app.common.utils.CommonUtil;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The check of my location, which each reported fix asks for: the point is kept as pending
 * (INVALID) until the reverse geocode answers.
 */
@RunWith(RobolectricTestRunner.class)
public class RoutePlanGeocodeTest {
    @After
    public void tearDown() {
        RoutePlanGeocode.locationStatusMap.clear();
    }

    @Test
    public void myLocationPointIsStoredAsPending() {
        CommonUtil.init(ApplicationProvider.getApplicationContext());
        LatLng here = new LatLng(39.9042, 116.4074);

        RoutePlanGeocode.requestGeocode(here, true);

        assertEquals(1, RoutePlanGeocode.locationStatusMap.size());
        assertEquals(RoutePlanGeocode.Status.INVALID, RoutePlanGeocode.locationStatusMap.get(here));
    }
}
