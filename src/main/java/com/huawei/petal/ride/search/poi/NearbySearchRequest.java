package com.huawei.petal.ride.search.poi;

import com.huawei.maps.businessbase.model.Coordinate;
import com.huawei.maps.businessbase.model.bean.HwLocationType;
import com.huawei.maps.businessbase.model.dto.SiteBaseRequest;

/**
 * Request of the nearby search and of the reverse geocoding around a point: the point, an optional
 * query and radius, the language and the political view.
 */
public class NearbySearchRequest extends SiteBaseRequest {
    private Coordinate location;

    private String query;

    /**
     * Search radius in meters; null leaves it to the service.
     */
    private Integer radius;

    private String language;

    private String politicalView;

    /**
     * Kind of stop searched around the point (subway or bus); PoiViewModel files the answer by it.
     */
    private HwLocationType hwPoiType;

    public Coordinate getLocation() {
        return location;
    }

    public void setLocation(Coordinate location) {
        this.location = location;
    }

    public String getQuery() {
        return query;
    }

    public void setQuery(String query) {
        this.query = query;
    }

    public Integer getRadius() {
        return radius;
    }

    public void setRadius(Integer radius) {
        this.radius = radius;
    }

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public String getPoliticalView() {
        return politicalView;
    }

    public void setPoliticalView(String politicalView) {
        this.politicalView = politicalView;
    }

    public HwLocationType getHwPoiType() {
        return hwPoiType;
    }

    public void setHwPoiType(HwLocationType hwPoiType) {
        this.hwPoiType = hwPoiType;
    }
}
