/*
 * Holds, for a single site, the same kinds of values that NaviRecords keeps as separate from/to
 * columns, plus way-point fields that apply only here. Every setter stores its value as given,
 * with no checks.
 */
package com.huawei.maps.businessbase.model.navirecords;

/**
 * A start, end or way point of a navigation record: name, id, coordinates, HW POI types (joined
 * with ","), common address type, whether it is a POI, its matched language, how a way point was
 * added and whether it was passed.
 */
public class RecordSiteInfo {
    private String siteName;

    private String siteId;

    /**
     * Latitude and longitude default to 0, so a site whose coordinates were never set reads as the
     * point 0,0 and cannot be told apart from it.
     */
    private double latitude;

    private double longitude;

    private String siteHwPoiTypes;

    /**
     * addressType and waypointAddSource are plain ints with no range check here, and an unset one
     * reads 0.
     */
    private int addressType;

    /**
     * Defaults to false, so a site counts as not a POI unless setPoiSite says otherwise.
     */
    private boolean poiSite;

    private String matchedLanguage;

    private int waypointAddSource;

    /**
     * Defaults to false and changes only through setArrivedWayPoint.
     */
    private boolean arrivedWayPoint;

    public String getSiteName() {
        return siteName;
    }

    public void setSiteName(String siteName) {
        this.siteName = siteName;
    }

    public String getSiteId() {
        return siteId;
    }

    public void setSiteId(String siteId) {
        this.siteId = siteId;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public String getSiteHwPoiTypes() {
        return siteHwPoiTypes;
    }

    public void setSiteHwPoiTypes(String siteHwPoiTypes) {
        this.siteHwPoiTypes = siteHwPoiTypes;
    }

    public int getAddressType() {
        return addressType;
    }

    public void setAddressType(int addressType) {
        this.addressType = addressType;
    }

    public boolean isPoiSite() {
        return poiSite;
    }

    public void setPoiSite(boolean poiSite) {
        this.poiSite = poiSite;
    }

    public String getMatchedLanguage() {
        return matchedLanguage;
    }

    public void setMatchedLanguage(String matchedLanguage) {
        this.matchedLanguage = matchedLanguage;
    }

    public int getWaypointAddSource() {
        return waypointAddSource;
    }

    public void setWaypointAddSource(int waypointAddSource) {
        this.waypointAddSource = waypointAddSource;
    }

    public boolean isArrivedWayPoint() {
        return arrivedWayPoint;
    }

    public void setArrivedWayPoint(boolean arrivedWayPoint) {
        this.arrivedWayPoint = arrivedWayPoint;
    }
}
