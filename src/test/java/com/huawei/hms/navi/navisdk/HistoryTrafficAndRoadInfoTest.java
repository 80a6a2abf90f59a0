/*
 * Covers helpers that turn route links into server requests and back: the history traffic request
 * and its answer, road name and sign objects built from a link, and the routing request's JSON
 * body. The traffic answer names links only by id. So buildTrafficInfos is called with the same
 * key "k" that createRequest was given, and a second call with that key finds nothing.
 */
package com.huawei.hms.navi.navisdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;
import com.huawei.hms.navi.navibase.model.HistoryTrafficInfo;
import com.huawei.hms.navi.navibase.model.MapNaviLink;
import com.huawei.hms.navi.navibase.model.MapNaviPath;
import com.huawei.hms.navi.navibase.model.MapRoadName;
import com.huawei.hms.navi.navibase.model.MapRoadSign;
import com.huawei.hms.navi.navibase.model.locationstruct.NaviLatLng;
import com.huawei.navi.navibase.service.network.model.HistoryTrafficRequest;
import com.huawei.navi.navibase.service.network.model.HistoryTrafficResponse;
import com.huawei.navi.navibase.service.network.model.NaviRoutingRequestVO;
import com.huawei.navi.navibase.service.network.model.TrafficResponseLinkInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class HistoryTrafficAndRoadInfoTest {
    /**
     * Builds a link whose two shape points sit 0.01 degrees apart at the given latitude, so each
     * link's first point tells it apart.
     */
    private static MapNaviLink link(long hwId, int dir, int jamType, double lat) {
        MapNaviLink link = new MapNaviLink();
        link.setHwId(hwId);
        link.setDir(dir);
        link.setJamType(jamType);
        link.setCoords(new ArrayList<>(Arrays.asList(new NaviLatLng(lat, 116.0), new NaviLatLng(lat + 0.01, 116.0))));
        return link;
    }

    /**
     * An answer entry naming a link only by its id and a timestamp.
     */
    private static TrafficResponseLinkInfo seen(long hwId, long time) {
        TrafficResponseLinkInfo info = new TrafficResponseLinkInfo();
        info.setHwId(hwId);
        info.setTimeStamp(time);
        return info;
    }

    /**
     * The request sends the links of jam types 1, 4 and 6 grouped by type; the answer is mapped back
     * onto those links in route order, links not sent are left out, and the links are forgotten.
     */
    @Test
    public void historyTrafficRequestAndAnswer() {
        MapNaviPath path = new MapNaviPath();
        // Jam types in route order are 4, 2, 4 and 1: links 10, 12 and 13 are sent, and 11 is not.
        path.setAllLinks(Arrays.asList(link(10, 0, 4, 39.0), link(11, 1, 2, 39.1), link(12, 1, 4, 39.2),
            link(13, 0, 1, 39.3)));

        HistoryTrafficRequest request = HistoryTrafficUtil.createRequest(path, "k");
        // There are two groups, types 4 and 1. The type-4 group keeps route order, so its second
        // entry is link 12 with direction 1.
        assertEquals(2, request.getJamStatus().size());
        assertEquals(2, request.getJamStatus().get(4).size());
        assertEquals(12L, request.getJamStatus().get(4).get(1).getHwId());
        assertEquals(1, request.getJamStatus().get(4).get(1).getDir());
        assertEquals(13L, request.getJamStatus().get(1).get(0).getHwId());
        assertFalse(request.getJamStatus().containsKey(2));

        Map<Integer, List<TrafficResponseLinkInfo>> status = new HashMap<>();
        // The answer gives link 13 type 6, although it was sent under type 1. It also names link
        // 11, which was never sent.
        status.put(6, Arrays.asList(seen(13, 300L), seen(11, 200L)));
        status.put(4, Collections.singletonList(seen(10, 100L)));
        HistoryTrafficResponse response = new HistoryTrafficResponse();
        response.setJamStatus(status);

        // Results come in route order: link 10 at index 0 with first-point latitude 39.0, then
        // link 13 at index 3 with the answer's type 6 and timestamp 300. Link 11 yields nothing.
        List<HistoryTrafficInfo> infos = HistoryTrafficUtil.buildTrafficInfos(response, "k");
        assertEquals(2, infos.size());
        assertEquals(0, infos.get(0).getLinkIndex());
        assertEquals(4, infos.get(0).getJamType());
        assertEquals(39.0, infos.get(0).getPoint().getLatitude(), 0);
        assertEquals(3, infos.get(1).getLinkIndex());
        assertEquals(6, infos.get(1).getJamType());
        assertEquals(300L, infos.get(1).getTimeStamp());

        // The same key a second time gives an empty list, because the stored links were dropped
        // after the first answer.
        assertTrue(HistoryTrafficUtil.buildTrafficInfos(response, "k").isEmpty());
        // A null path yields no request.
        assertNull(HistoryTrafficUtil.createRequest(null, "k"));
    }

    /** Road names and signs take the link's point range and copies of its points. */
    @Test
    public void roadInfoCopiesTheLinkShape() {
        MapNaviLink link = link(1, 0, 0, 30.0);
        link.setCrdBegIndex(5);
        // Point indices 5 and 6 become the point range of both the name and the sign; link indices
        // are passed separately.
        link.setCrdEndIndex(6);
        link.setRoadName("Main St");
        link.setLocalRoadName("Hauptstrasse");
        link.setLocalRoadLangCode("de");
        link.setRoadSn("G4");

        // 2 and 3 are the start and end link indices supplied by the caller.
        MapRoadName name = RoadInfoFactory.createRoadName(2, link, 3);
        assertEquals(5, name.getStartPntIdx());
        assertEquals(6, name.getEndPntIdx());
        assertEquals(2, name.getStartLinkIdx());
        assertEquals(3, name.getEndLinkIdx());
        assertEquals("Main St", name.getDefalutRoadName());
        assertEquals("Hauptstrasse", name.getLocalRoadName());
        assertEquals("de", name.getLocalLanguage());
        assertEquals(link.getCoords(), name.getPnts());
        // The points compare equal to the link's, but the first one is a distinct object.
        assertNotSame(link.getCoords().get(0), name.getPnts().get(0));

        MapRoadSign sign = RoadInfoFactory.createRoadSign(2, link);
        // The sign carries the link's RoadSn value and the link's point range.
        assertEquals("G4", sign.getInfo());
        assertEquals(5, sign.getStartPntIndex());
        assertEquals(2, sign.getPnts().size());
    }

    /**
     * Routing switches are packed into the guideOptions bits (false sets nothing, nor clears); the
     * request type stays out of the JSON body.
     */
    @Test
    public void routingRequestPacksSwitchesIntoGuideOptions() {
        NaviRoutingRequestVO request = new NaviRoutingRequestVO();
        request.setReplan(true);
        request.setRoadNameTTS(true);
        request.setIsNight(false);
        request.setCrossingSwitch(true);
        // reqType 7 is kept on the object but left out of the JSON, as asserted below.
        request.setReqType(7);
        assertTrue(request.getReplan());
        assertTrue(request.getRoadNameTTS());
        assertFalse(request.getIsNight());
        assertFalse(request.getStrongStraightTTS());
        // Setting false after true leaves the bit set, so getReplan still reports true.
        request.setReplan(false);
        assertTrue(request.getReplan());

        JsonObject body = JsonUtils3.parseJsonObject(JsonUtils3.toJson(request));
        // The three switches set to true give bits 8, 2 and 256, so guideOptions is 266. isNight
        // false adds nothing.
        assertEquals(8 | 2 | 256, body.get("guideOptions").getAsInt());
        assertFalse(body.has("reqType"));
        // restrictionInfoDTO appears in the body even though the test never sets it.
        assertTrue(body.has("restrictionInfoDTO"));
    }
}
