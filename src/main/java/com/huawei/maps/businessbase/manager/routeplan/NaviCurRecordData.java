package com.huawei.maps.businessbase.manager.routeplan;

import com.huawei.maps.businessbase.cloudspace.util.HwCloudUtil;
import com.huawei.maps.businessbase.manager.AbsPoiModuleService;
import com.huawei.maps.businessbase.model.NaviCurRecord;
import com.huawei.maps.businessbase.model.navirecords.NaviRecords;
import com.huawei.maps.businessbase.utils.SiteUtil;

/**
 * NaviCurRecord Data
 */
public class NaviCurRecordData {

    /**
     * Navi Record
     *
     * @param recordType recordType
     * @return NaviRecords
     */
    public static NaviRecords createNaviRecords(String recordType) {
        NaviCurRecord naviCurRecord = NaviCurRecord.getInstance();
        NaviRecords naviRecord = new NaviRecords(naviCurRecord, recordType);
        // These overrides run after the constructor has copied the current record, so a "my
        // location" endpoint always ends up with a single-space name and type 1, whatever was
        // copied.
        if (SiteUtil.isFromMyLocation()) {
            naviRecord.setFromSiteName(" ");
            naviRecord.setFromSiteType(1);
        }
        if (SiteUtil.isToMyLocation()) {
            naviRecord.setToSiteName(" ");
            naviRecord.setToSiteType(1);
        }
        naviRecord.setWaypoints(naviCurRecord.convertWaypointToJson());
        // A fresh id is generated on each call, so building twice from the same current record
        // gives two distinct records.
        naviRecord.setLocalId(HwCloudUtil.generateNaviRecordId());
        naviRecord.setIsNewPoiType(naviCurRecord.isNewPoiType());
        return naviRecord;
    }

    /**
     * Get from site name.
     */
    public static String getFromSiteTitle() {
        NaviCurRecord naviCurRecord = NaviCurRecord.getInstance();
        return AbsPoiModuleService.getInstance().getSiteFormat().formatSite(naviCurRecord.getFromSiteName());
    }

    /**
     * Calculate distance between two coordinate
     *
     * @param startLat latitude of first site
     * @param startLng longitude of first site
     * @param endLat latitude of second site
     * @param endLng longitude of second site
     * @return distance
     */
    public static long distanceMeters(double startLat, double startLng, double endLat, double endLng) {

        // latDiff and lngDiff hold the start and end latitudes in radians; angleDiff is the
        // longitude difference.
        double latDiff = startLat * (Math.PI / 180.0);
        double lngDiff = endLat * (Math.PI / 180.0);
        double angleDiff = endLng * (Math.PI / 180.0) - startLng * (Math.PI / 180.0);
        // Spherical law of cosines: the cosine of the central angle between the two points.
        double cos =
                Math.sin(latDiff) * Math.sin(lngDiff) + Math.cos(latDiff) * Math.cos(lngDiff) * Math.cos(angleDiff);
        // The radius of the sphere is 6378.137 KM
        double distance = Math.acos(cos) * 6378.137;
        distance = distance * 1000;
        return (long) distance * 1000;
    }
}
