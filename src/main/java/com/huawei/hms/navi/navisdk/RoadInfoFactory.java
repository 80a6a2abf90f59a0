/*
 * Builds road-name, road-sign and inside-road models from a single MapNaviLink. Each takes the
 * link's coordinate begin index, caller-supplied link indices, and a new NaviLatLng copy of every
 * link coordinate, so the models do not hold the link's own point objects.
 */
package com.huawei.hms.navi.navisdk;

import com.huawei.hms.navi.navibase.model.MapInsideRoad;
import com.huawei.hms.navi.navibase.model.MapNaviLink;
import com.huawei.hms.navi.navibase.model.MapRoadName;
import com.huawei.hms.navi.navibase.model.MapRoadSign;
import com.huawei.hms.navi.navibase.model.locationstruct.NaviLatLng;

import java.util.ArrayList;
import java.util.List;

public final class RoadInfoFactory {
    /**
     * The road name covers the link's coordinate range from begin to end index. It carries the
     * default, setting and local names together with the setting and local language codes.
     */
    public static MapRoadName createRoadName(int startLinkIdx, MapNaviLink link, int endLinkIdx) {
        MapRoadName mapRoadName = new MapRoadName();
        mapRoadName.setStartPntIdx(link.getCrdBegIndex());
        mapRoadName.setStartLinkIdx(startLinkIdx);
        mapRoadName.setEndLinkIdx(endLinkIdx);
        mapRoadName.setEndPntIdx(link.getCrdEndIndex());
        List<NaviLatLng> arrayList = new ArrayList<>();
        List<NaviLatLng> coords = link.getCoords();
        for (NaviLatLng naviLatLng : coords) {
            arrayList.add(new NaviLatLng(naviLatLng.getLatitude(), naviLatLng.getLongitude()));
        }
        mapRoadName.setPnts(arrayList);
        mapRoadName.setDefalutRoadName(link.getRoadName());
        mapRoadName.setSettingRoadName(link.getSettingRoadName());
        mapRoadName.setLocalRoadName(link.getLocalRoadName());
        mapRoadName.setSettingLanguage(link.getSettingRoadLangCode());
        mapRoadName.setLocalLanguage(link.getLocalRoadLangCode());
        return mapRoadName;
    }

    /**
     * A road sign records only a start point index and start link index, with no end, and takes
     * its info from the link's getRoadSn value.
     */
    public static MapRoadSign createRoadSign(int startLinkIdx, MapNaviLink sourceLink) {
        MapRoadSign mapRoadSign = new MapRoadSign();
        mapRoadSign.setStartPntIndex(sourceLink.getCrdBegIndex());
        mapRoadSign.setStartLinkIndex(startLinkIdx);
        List<NaviLatLng> newCoords = new ArrayList<>();
        List<NaviLatLng> sourceCoords = sourceLink.getCoords();
        for (NaviLatLng sourceCoord : sourceCoords) {
            newCoords.add(new NaviLatLng(sourceCoord.getLatitude(), sourceCoord.getLongitude()));
        }
        mapRoadSign.setPnts(newCoords);
        mapRoadSign.setInfo(sourceLink.getRoadSn());
        return mapRoadSign;
    }

    /**
     * The inside-road code comes from getInsideRoad. The range is stored as begin and end
     * coordinate indices together with the caller's start and end link indices.
     */
    public static MapInsideRoad createInsideRoad(int startLinkIdx, MapNaviLink link, int endLinkIdx) {
        MapInsideRoad mapInsideRoad = new MapInsideRoad();
        mapInsideRoad.setInsideRoadCode(link.getInsideRoad());
        mapInsideRoad.setStartPntIdx(link.getCrdBegIndex());
        mapInsideRoad.setStartLinkIdx(startLinkIdx);
        mapInsideRoad.setEndPntIdx(link.getCrdEndIndex());
        mapInsideRoad.setEndLinkIdx(endLinkIdx);
        List<NaviLatLng> arrayList = new ArrayList<>();
        List<NaviLatLng> coords = link.getCoords();
        for (NaviLatLng naviLatLng : coords) {
            arrayList.add(new NaviLatLng(naviLatLng.getLatitude(), naviLatLng.getLongitude()));
        }
        mapInsideRoad.setPnts(arrayList);
        return mapInsideRoad;
    }
}
