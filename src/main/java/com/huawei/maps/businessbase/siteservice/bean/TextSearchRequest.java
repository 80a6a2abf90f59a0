package com.huawei.maps.businessbase.siteservice.bean;

import com.huawei.maps.businessbase.model.Coordinate;
import com.huawei.maps.businessbase.model.bean.HwLocationType;
import com.huawei.maps.businessbase.model.dto.SiteBaseRequest;

import java.util.List;

/**
 * The request is sent to the cloud to search for places by keyword.
 */
public class TextSearchRequest extends SiteBaseRequest {
    /**
     * Language of the returned place API objects
     */
    private String language;

    /**
     * The countryCode of the search place
     */
    private String countryCode;

    /**
     * The device id.
     */
    private String deviceId;

    /**
     * The text search query.
     */
    private String query;

    /**
     * The search radius.
     */
    private Integer radius;

    /**
     * Location Coordinate of the search, including the longitude and latitude.
     */
    private Coordinate location;

    /**
     * The number of returned results on each page.
     */
    private Integer pageSize;

    /**
     * The page number of the search results.
     */
    private Integer pageIndex;

    /**
     * Place classification parameter.
     */
    private LocationType poiType;

    /**
     * Huawei place classification parameter.
     */
    private HwLocationType hwPoiType;

    /**
     * The Political View of country.
     */
    private String politicalView;

    /**
     * Specify whether the built-in vertical search service is used.
     * false: indicates that the built-in vertical search service is disenabled.
     * true: indicates that the built-in vertical search service is enabled.
     */
    private boolean verticalSearch;

    /**
     * The primitive flags read false when unset. The boxed fields below stay null when unset, so
     * only those can tell "not set" apart from a value.
     */
    private boolean children;

    /**
     * The sorting criteria of the returned results.
     */
    private String sortby;

    /**
     * The star rating level set by the user.
     */
    private Double starLevel;

    /**
     * The id of the text guide.
     */
    private String textGuideId;

    /**
     * The class rating set by the user.
     */
    private Integer classRating;

    /**
     * The number of travelers.
     */
    private Integer checkInNumber;

    /** The dates that the user checks in and out.
     */
    private List<String> checkInAndOutTime;

    /**
     * Returns the same list instance that was set, not a copy.
     */
    public List<String> getCheckInAndOutTime() {
        return checkInAndOutTime;
    }

    public Integer getCheckInNumber() {
        return checkInNumber;
    }

    public Integer getClassRating() {
        return classRating;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public HwLocationType getHwPoiType() {
        return hwPoiType;
    }

    public String getLanguage() {
        return language;
    }

    public Coordinate getLocation() {
        return location;
    }

    public Integer getPageIndex() {
        return pageIndex;
    }

    public Integer getPageSize() {
        return pageSize;
    }

    public LocationType getPoiType() {
        return poiType;
    }

    public String getPoliticalView() {
        return politicalView;
    }

    public String getQuery() {
        return query;
    }

    public Integer getRadius() {
        return radius;
    }

    public String getSortby() {
        return sortby;
    }

    public Double getStarLevel() {
        return starLevel;
    }

    public String getTextGuideId() {
        return textGuideId;
    }

    public boolean isChildren() {
        return children;
    }

    public boolean isVerticalSearch() {
        return verticalSearch;
    }

    /**
     * Stores the caller's list by reference, so later changes to that list show through this
     * request.
     */
    public void setCheckInAndOutTime(List<String> checkInAndOutTime) {
        this.checkInAndOutTime = checkInAndOutTime;
    }

    public void setCheckInNumber(Integer checkInNumber) {
        this.checkInNumber = checkInNumber;
    }

    public void setChildren(boolean children) {
        this.children = children;
    }

    public void setClassRating(Integer classRating) {
        this.classRating = classRating;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setHwPoiType(HwLocationType hwPoiType) {
        this.hwPoiType = hwPoiType;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public void setLocation(Coordinate location) {
        this.location = location;
    }

    public void setPageIndex(Integer pageIndex) {
        this.pageIndex = pageIndex;
    }

    public void setPageSize(Integer pageSize) {
        this.pageSize = pageSize;
    }

    /**
     * Both poiType and hwPoiType can be set at once; nothing here makes them exclusive.
     */
    public void setPoiType(LocationType poiType) {
        this.poiType = poiType;
    }

    public void setPoliticalView(String politicalView) {
        this.politicalView = politicalView;
    }

    public void setQuery(String query) {
        this.query = query;
    }

    public void setRadius(Integer radius) {
        this.radius = radius;
    }

    public void setSortby(String sortby) {
        this.sortby = sortby;
    }

    public void setStarLevel(Double starLevel) {
        this.starLevel = starLevel;
    }

    public void setTextGuideId(String textGuideId) {
        this.textGuideId = textGuideId;
    }

    public void setVerticalSearch(boolean verticalSearch) {
        this.verticalSearch = verticalSearch;
    }
}
