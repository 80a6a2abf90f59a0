/*
 * Carries the parameters of a link that opens a page: city name, position as lat and lng strings,
 * map view and map type, type and subType, page and tab, report, route-plan, site, period, time
 * and weather identifiers, plus flags for my location and home. It extends LinkBaseOptions with
 * plain getters and setters only, and nothing is parsed or checked, so String fields start as null
 * and booleans as false.
 */
package com.huawei.maps.businessbase.model;

public class LinkShowPageOptions extends LinkBaseOptions {
    /**
     * A public constant for fromType; this class never compares fromType against it, so
     * setFromType stores any string.
     */
    public static final String FROM_TYPE_NOTIFICATION = "NOTIFICATION";

    private String cityName;

    /**
     * Latitude and longitude are held as strings and never converted here, so a value that is not
     * a number is stored as is.
     */
    private String lat;

    private String lng;

    private String mapView;

    private String type;

    private String subType;

    private String fromType;

    private boolean isMyLocation;

    private String page;

    private String period;

    private String reportType;

    private String routePlanType;

    private String siteId;

    /**
     * tabIndex is a String rather than an int, so an index arrives unparsed and out-of-range
     * values are not rejected.
     */
    private String tabIndex;

    private boolean isHome;

    private String mapType;

    private String time;

    private String weatherId;


    public String getCityName() {
        return cityName;
    }

    public String getFromType() {
        return fromType;
    }

    public String getLat() {
        return lat;
    }

    public String getLng() {
        return lng;
    }

    public String getMapType() {
        return mapType;
    }

    public String getMapView() {
        return mapView;
    }

    public String getPage() {
        return page;
    }

    public String getPeriod() {
        return period;
    }

    public String getReportType() {
        return reportType;
    }

    public String getRoutePlanType() {
        return routePlanType;
    }

    public String getSiteId() {
        return siteId;
    }

    public String getSubType() {
        return subType;
    }

    public String getTabIndex() {
        return tabIndex;
    }

    public String getTime() {
        return time;
    }

    public String getType() {
        return type;
    }

    public String getWeatherId() {
        return weatherId;
    }

    /**
     * isHome reads the isHome field, whose setter is setHome; likewise isMyLocation pairs with
     * setMyLocation.
     */
    public boolean isHome() {
        return isHome;
    }

    public boolean isMyLocation() {
        return isMyLocation;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public void setFromType(String fromType) {
        this.fromType = fromType;
    }

    public void setHome(boolean home) {
        isHome = home;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public void setLng(String lng) {
        this.lng = lng;
    }

    public void setMapType(String mapType) {
        this.mapType = mapType;
    }

    public void setMapView(String mapView) {
        this.mapView = mapView;
    }

    public void setMyLocation(boolean myLocation) {
        isMyLocation = myLocation;
    }

    public void setPage(String page) {
        this.page = page;
    }

    public void setPeriod(String period) {
        this.period = period;
    }

    public void setReportType(String reportType) {
        this.reportType = reportType;
    }

    public void setRoutePlanType(String routePlanType) {
        this.routePlanType = routePlanType;
    }

    public void setSiteId(String siteId) {
        this.siteId = siteId;
    }

    public void setSubType(String subType) {
        this.subType = subType;
    }

    public void setTabIndex(String tabIndex) {
        this.tabIndex = tabIndex;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setWeatherId(String weatherId) {
        this.weatherId = weatherId;
    }
}
