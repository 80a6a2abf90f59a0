/*
 * Replaces the map held by MapHelper with an HWMap subclass that records every marker added, and
 * fixes the current location, so marker and POI drawing can be checked without a map view. The
 * first test feeds a loaded avatar into the marker target and polls the recording list, since the
 * marker may appear after the call returns. It then checks that a further member adds no second
 * marker. The second test drives MemberPoiBitmapUtil directly and through MemberBubbleTarget, and
 * compares POI icons and the avatar cache. tearDown clears both process-wide values, so later
 * tests see neither this map nor this location.
 */
package com.huawei.maps.businessbase.team;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.location.Location;

import androidx.test.core.app.ApplicationProvider;

import com.huawei.map.mapapi.HWMap;
import com.huawei.map.mapapi.model.BitmapDescriptor;
import com.huawei.map.mapapi.model.CustomPoi;
import com.huawei.map.mapapi.model.CustomPoiOptions;
import com.huawei.map.mapapi.model.LatLng;
import com.huawei.map.mapapi.model.Marker;
import com.huawei.map.mapapi.model.MarkerOptions;
import com.huawei.maps.app.common.utils.CommonUtil;
import com.huawei.maps.businessbase.manager.MapHelper;
import com.huawei.maps.businessbase.manager.location.LocationSourceHandler;
import com.huawei.maps.businessbase.model.Coordinate;
import com.huawei.maps.businessbase.team.bean.TeamMemberSiteInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

/**
 * Team members on the map (map kit stand-in): the member location marker that the avatar targets
 * add through TeamMapShowHelper, and the member POIs that MemberPoiBitmapUtil and
 * MemberBubbleTarget redraw.
 */
@RunWith(RobolectricTestRunner.class)
public class TeamMapShowHelperTest {
    /**
     * A concurrent list, because markers may be added from another thread while the test polls its
     * size.
     */
    private final List<Marker> markers = new CopyOnWriteArrayList<>();

    @Before
    public void setUp() {
        CommonUtil.init(ApplicationProvider.getApplicationContext());
        // the map as the map view hands it over, recording the markers put on it
        MapHelper.getInstance().huaweiMap = new HWMap() {
            @Override
            public Marker addMarker(MarkerOptions options) {
                // super.addMarker builds the real marker, so its position and flat flag can be
                // read back.
                Marker marker = super.addMarker(options);
                markers.add(marker);
                return marker;
            }
        };
        Location here = new Location("gps");
        here.setLatitude(52.52);
        here.setLongitude(13.405);
        // The member marker is expected at this location, 52.52 and 13.405, and not at the
        // members' coordinate 52.53 and 13.41 set in member().
        LocationSourceHandler.setMyLocation(here);
    }

    @After
    public void tearDown() {
        MapHelper.getInstance().huaweiMap = null;
        LocationSourceHandler.setMyLocation(null);
    }

    @Test
    public void theMemberMarkerIsAddedOnceAtTheCurrentLocation() throws InterruptedException {
        TeamMapShowHelper.INSTANCE.setBubbleBitmap(Bitmap.createBitmap(120, 140, Bitmap.Config.ARGB_8888));
        MemberInfoMarkerTarget target = new MemberInfoMarkerTarget();
        target.setMemberSiteInfo(member("Ann", true));
        target.onResourceReady(Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888), null);
        // Waits up to ten seconds for the first marker; the size assertion below fails if none
        // came.
        long end = System.nanoTime() + TimeUnit.SECONDS.toNanos(10);
        while (markers.isEmpty() && System.nanoTime() < end) {
            Thread.sleep(10);
        }

        assertEquals(1, markers.size());
        LatLng position = markers.get(0).getPosition();
        assertEquals(52.52, position.latitude, 1e-9);
        assertEquals(13.405, position.longitude, 1e-9);
        assertTrue(markers.get(0).isFlat());

        // while the marker is there, a further member leaves it as it is
        TeamMapShowHelper.INSTANCE.showMemberMarker(member("Bob", true), true);
        assertEquals(1, markers.size());
    }

    @Test
    public void aMemberPoiIsRedrawnAndOtherPoisKeepTheirIcon() {
        Bitmap avatar = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888);
        CustomPoi online = poi(member("Ann", true));
        MemberPoiBitmapUtil.INSTANCE.updateMemberPoi(online, avatar, false, "offline");
        BitmapDescriptor first = online.getIcon();
        assertNotNull(first);
        assertNotNull(first.getBitmap());

        // the avatar loaded for a bubble is kept under its marker key and redraws the POI selected
        MemberBubbleTarget bubble = new MemberBubbleTarget();
        bubble.setMarkerKey("member-ann");
        bubble.setCustomPoi(online);
        bubble.setOffLineName("offline");
        bubble.setSelected(true);
        bubble.onResourceReady(avatar, null);
        assertSame(avatar, MemberPoiBitmapUtil.INSTANCE.getBitmapCache().get("member-ann"));
        // A different descriptor object shows that the POI was redrawn and not merely left with
        // its first icon.
        assertNotSame(first, online.getIcon());

        // an offline member is drawn from a grey copy: the cached avatar stays as loaded
        CustomPoi offline = poi(member("Cid", false));
        // Marks one pixel red, so a greying done in place on the avatar would show up in the check
        // below.
        avatar.setPixel(0, 0, 0xFFFF0000);
        MemberPoiBitmapUtil.INSTANCE.updateMemberPoi(offline, avatar, false, "offline");
        assertNotNull(offline.getIcon());
        assertEquals(0xFFFF0000, avatar.getPixel(0, 0));

        // a POI that is no team member is left alone
        CustomPoi site = poi(null);
        site.setTag("site-42");
        MemberPoiBitmapUtil.INSTANCE.updateMemberPoi(site, avatar, true, "offline");
        // No icon was ever set on this POI, so null shows that nothing was drawn for it.
        assertNull(site.getIcon());
    }

    private static TeamMemberSiteInfo member(String name, boolean online) {
        TeamMemberSiteInfo info = new TeamMemberSiteInfo();
        info.setNameStr(name);
        info.setOnlineState(online);
        info.setMemberIdStr("id-" + name);
        // All members share one coordinate, distinct from the fixed current location.
        info.setCoordinate(new Coordinate(52.53, 13.41));
        return info;
    }

    private static CustomPoi poi(TeamMemberSiteInfo info) {
        CustomPoi poi = new CustomPoi(new CustomPoiOptions().position(new LatLng(52.53, 13.41)));
        // The tag decides how the POI is treated: a member info here, or a plain string for the
        // site case.
        poi.setTag(info);
        return poi;
    }
}
