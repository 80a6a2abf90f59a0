/*
 * Builds Records objects, either by copying another record or by converting a Site, and makes
 * local id strings from the current time. fromSite stamps every new record with an id from
 * getRecordLocalId().
 */
package com.huawei.maps.businessbase.model.records;

import com.huawei.maps.businessbase.model.Coordinate;
import com.huawei.maps.businessbase.model.Site;
import com.huawei.maps.businessbase.utils.SiteUtil;

/**
 * this is provider a factory to create new object
 */
public class RecordsFactory {
    /**
     * Copies id, name, POI type, coordinates, address detail and POI. uid, hwPoiTypeId,
     * isLocation, the refresh flag and the local id are not copied. The address detail and Poi
     * objects are shared with the source rather than duplicated.
     */
    public static Records fromRecords(Records records) {
        Records r = new Records();
        r.setId(records.getId());
        // For non-detail sources siteId stays null, so equals compares the copy by coordinates and
        // name.
        if (records.isDetailSearch()) {
            r.setSiteAddress((records.getSiteAddress()));
            r.setSiteId(records.getSiteId());
            r.setMatchedLanguage(records.getMatchedLanguage());
            r.setRoutePageExposeCount(records.getRoutePageExposeCount());
            r.setCloseDetail(records.isCloseDetail());
        }
        r.setDetailSearch(records.isDetailSearch());
        r.setSiteName(records.getSiteName());
        r.setPoiType(records.getPoiType());
        r.setLat(records.getLat());
        r.setLng(records.getLng());
        r.setAddressDetail(records.getAddressDetail());
        // getPoi runs here, so a source holding only Poi JSON gives the copy an already parsed
        // Poi.
        r.setPoi(records.getPoi());
        return r;
    }

    /**
     * convert from site type
     *
     * @param site site data
     * @return data entity of Records
     */
    public static Records fromSite(Site site) {
        // Records from a site are always marked as detail search, so fromRecords later keeps their
        // detail fields.
        Records records = new Records();
        records.setDetailSearch(true);
        records.setSiteName(site.getName());
        records.setSiteAddress(SiteUtil.getSiteAddress(site));
        records.setPoiType(site.getPoiType());
        records.setPoi(site.getPoi());
        records.setCloseDetail(site.isCloseDetail());
        records.setSiteId(site.getSiteId());
        records.setAddressDetail(site.getAddress());
        Coordinate coordinate = site.getLocation();
        // Without a location, lat and lng keep their default of 0.0.
        if (coordinate != null) {
            records.setLat(coordinate.getLat());
            records.setLng(coordinate.getLng());
        }
        records.setMatchedLanguage(site.getMatchedLanguage());
        records.setLocalId(getRecordLocalId());
        return records;
    }

    /**
     * For example, at 1000 ms this gives "searchRecord1000"; two calls within the same millisecond
     * return the same id.
     */
    public static String getRecordLocalId() {
        return "searchRecord" + System.currentTimeMillis();
    }

    public static String getRecordLocalId(int addressType, boolean isHome) {
        // With addressType 2 and isHome true this yields "addressType2isHometruesearchRecord"
        // followed by the current millisecond count.
        return "addressType" + addressType + "isHome" + isHome + "searchRecord" + System.currentTimeMillis();
    }
}
