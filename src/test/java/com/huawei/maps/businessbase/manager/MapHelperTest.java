/*
 * Checks that MapHelper.showSitePois skips a site that has no location and still adds a poi for
 * each site after it. The shared singleton's poi list and map are reset after the test.
 */
package com.huawei.maps.businessbase.manager;

import static org.junit.Assert.assertEquals;

import androidx.test.core.app.ApplicationProvider;

import com.huawei.map.mapapi.HWMap;
import com.huawei.maps.app.common.utils.CommonUtil;
import com.huawei.maps.businessbase.model.Coordinate;
import com.huawei.maps.businessbase.model.Site;

import java.util.Arrays;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The search result sites as pois on the map.
 */
@RunWith(RobolectricTestRunner.class)
public class MapHelperTest {
    @After
    public void tearDown() {
        // MapHelper is a single shared instance, so its poi list and map are cleared to keep later
        // tests from seeing this test's state.
        MapHelper.getInstance().sitePois.clear();
        MapHelper.getInstance().huaweiMap = null;
    }

    @Test
    public void aSiteWithoutLocationDoesNotHideTheSitesAfterIt() {
        CommonUtil.init(ApplicationProvider.getApplicationContext());
        MapHelper.getInstance().huaweiMap = new HWMap();

        MapHelper.getInstance().showSitePois(Arrays.asList(site("a", new Coordinate(39.90, 116.40)),
                site("b", null), site("c", new Coordinate(39.91, 116.41))));

        // Site b has a null location, so only a and c become pois. c is second, and each poi's tag
        // holds its site.
        assertEquals(2, MapHelper.getInstance().sitePois.size());
        assertEquals("c", ((Site) MapHelper.getInstance().sitePois.get(1).getTag()).getSiteId());
    }

    private static Site site(String id, Coordinate location) {
        Site site = new Site();
        site.setSiteId(id);
        site.setName("Site " + id);
        site.setLocation(location);
        return site;
    }
}
