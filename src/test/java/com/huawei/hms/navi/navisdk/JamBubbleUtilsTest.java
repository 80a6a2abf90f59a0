package com.huawei.hms.navi.navisdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.huawei.hms.navi.navibase.enums.SupportedUnit;
import com.huawei.hms.navi.navibase.model.JamBubble;
import com.huawei.hms.navi.navibase.model.MapNaviLink;
import com.huawei.hms.navi.navibase.model.MapNaviPath;
import com.huawei.hms.navi.navibase.model.locationstruct.NaviLatLng;
import com.huawei.hms.navi.navibase.model.locationstruct.NaviLocation;
import com.huawei.navi.navibase.service.jni.NaviJniManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class JamBubbleUtilsTest {
    /** Shape points 0.001 degrees apart along a meridian, about 111.2 m each. */
    private static final double STEP = 0.001d;

    private static final double SEGMENT_M = NaviJniManager.calcDistanceJni(116.0, 0.0, 116.0, STEP);

    @After
    public void tearDown() {
        NaviConfig.setUnits(SupportedUnit.METRIC.getCode());
    }

    /**
     * Ten links of two segments each (20 s apiece); links 3 and 4 (shape points 6..10) are jammed
     * (type 3), link 7 only slowed (type 2).
     */
    private static MapNaviPath path() {
        List<NaviLatLng> coords = new ArrayList<>();
        for (int i = 0; i <= 20; i++) {
            coords.add(new NaviLatLng(i * STEP, 116.0));
        }
        List<MapNaviLink> links = new ArrayList<>();
        for (int k = 0; k < 10; k++) {
            MapNaviLink link = new MapNaviLink();
            link.setCrdBegIndex(2 * k);
            link.setCrdEndIndex(2 * k + 2);
            link.setRealBegIndex(100 + 2 * k);
            link.setRealEndIndex(102 + 2 * k);
            link.setCoords(new ArrayList<>(coords.subList(2 * k, 2 * k + 3)));
            link.setLength((float) (2 * SEGMENT_M));
            link.setTime(20);
            link.setJamType(k == 3 || k == 4 ? 3 : (k == 7 ? 2 : 0));
            links.add(link);
        }
        MapNaviPath path = new MapNaviPath();
        path.setCoordList(coords);
        path.setAllLinks(links);
        return path;
    }

    private static NaviLocation at(MapNaviPath path, int shpIdx) {
        NaviLocation location = new NaviLocation();
        location.setShpIdx(shpIdx);
        location.setCoord(path.getCoordList().get(shpIdx));
        return location;
    }

    /** The distance measure is the great-circle distance in metres. */
    @Test
    public void distanceIsGreatCircleMetres() {
        assertEquals(111.2, SEGMENT_M, 0.1);
        assertEquals(0.0, NaviJniManager.calcDistanceJni(10, 20, 10, 20), 0);
        assertEquals(20015114.4, NaviJniManager.calcDistanceJni(0, 0, 180, 0), 1.0);
    }

    /**
     * Looking about 2000 m ahead from the route start, the bubble covers the jammed links: their
     * shape points, whole length and time (at least one minute); a slowed-only group makes none.
     * In imperial units the length is in feet.
     */
    @Test
    public void bubbleAheadCoversTheJammedLinks() {
        MapNaviPath path = path();
        JamBubble bubble = JamBubbleUtils.findJamBubble(path, at(path, 0), 0);
        assertEquals(6, bubble.getJamStartIndex());
        assertEquals(10, bubble.getJamEndIndex());
        assertEquals(106, bubble.getRealStartIndex());
        assertEquals(110, bubble.getRealEndIndex());
        assertEquals(5, bubble.getJamCoords().size());
        assertEquals(Math.round(4 * SEGMENT_M), bubble.getJamLength());
        assertEquals(1, bubble.getJamTime());
        assertEquals(1, bubble.getUserIndex());
        assertEquals(SupportedUnit.METRIC, bubble.getUnit());

        NaviConfig.setUnits(SupportedUnit.IMPERIAL.getCode());
        JamBubble imperial = JamBubbleUtils.findJamBubble(path, at(path, 0), 0);
        assertEquals(Math.round(4 * SEGMENT_M * 3.2808), imperial.getJamLength());

        // Past the jam only the slowed link 7 lies ahead: no bubble.
        assertNull(JamBubbleUtils.findJamBubble(path, at(path, 12), 6));
        assertNull(JamBubbleUtils.findJamBubble(path, at(path, 0), 10));
    }

    /**
     * On the jam's last segment the bubble runs from the user to the jam's end; inside the jam it
     * counts only what is still ahead and starts at the user.
     */
    @Test
    public void bubbleInsideTheJam() {
        MapNaviPath path = path();
        JamBubble last = JamBubbleUtils.findJamBubble(path, at(path, 9), 4);
        assertEquals(Math.round(SEGMENT_M), last.getJamLength());
        assertEquals(9, last.getUserIndex());
        assertEquals(2, last.getJamCoords().size());

        JamBubble inside = JamBubbleUtils.findJamBubble(path, at(path, 6), 3);
        assertEquals(Math.round(3 * SEGMENT_M), inside.getJamLength(), 1);
        assertEquals(path.getCoordList().get(6), inside.getJamCoords().get(0));
    }

    /**
     * Near a jam means closer than 100 m (300 m on a road whose grade has bit 0 set), measured from
     * the user to the jam's start.
     */
    @Test
    public void nearJamThresholdFollowsTheRoadGrade() {
        MapNaviPath path = path();
        JamBubble bubble = JamBubbleUtils.findJamBubble(path, at(path, 0), 0);
        assertEquals(6 * SEGMENT_M, JamBubbleUtils.calcDistanceToJam(path, at(path, 0), 0, bubble), 0.5);

        assertFalse(JamBubbleUtils.isNearJam(path, at(path, 4), 2, bubble));
        path.getAllLinks().get(2).setGrade(1);
        assertTrue(JamBubbleUtils.isNearJam(path, at(path, 4), 2, bubble));
        assertFalse(JamBubbleUtils.isNearJam(path, at(path, 4), 12, bubble));
    }
}
