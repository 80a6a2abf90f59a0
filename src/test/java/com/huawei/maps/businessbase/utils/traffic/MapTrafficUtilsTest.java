/*
 * Checks MapTrafficUtils.getMergedTrafficStatuses on a path whose link list ends in null: the null
 * last link must not cost the segment that comes before it.
 */
package com.huawei.maps.businessbase.utils.traffic;

import static org.junit.Assert.assertEquals;

import androidx.test.core.app.ApplicationProvider;

import com.huawei.hms.navi.navibase.model.MapNaviLink;
import com.huawei.hms.navi.navibase.model.MapNaviPath;
import com.huawei.hms.navi.navibase.model.MapTrafficStatus;
import com.huawei.maps.app.common.utils.CommonUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

/**
 * Merging a route's links into traffic segments.
 */
@RunWith(RobolectricTestRunner.class)
public class MapTrafficUtilsTest {
    private static MapNaviLink link(int length, int status) {
        MapNaviLink link = new MapNaviLink();
        link.setLength(length);
        link.setTrafficStatus(status);
        return link;
    }

    @Test
    public void aMissingLastLinkKeepsTheSegmentBeforeIt() {
        CommonUtil.init(ApplicationProvider.getApplicationContext());
        MapNaviPath path = new MapNaviPath();
        // The two status-1 links, 100 and 50 long, give the first segment and the status-3 link
        // gives the second. The trailing null adds none, so two segments are expected.
        path.setAllLinks(Arrays.asList(link(100, 1), link(50, 1), link(200, 3), null));

        List<MapTrafficStatus> merged = MapTrafficUtils.getMergedTrafficStatuses(path);
        assertEquals(2, merged.size());
        assertEquals(1, merged.get(0).getStatus());
        assertEquals(3, merged.get(1).getStatus());
    }
}
