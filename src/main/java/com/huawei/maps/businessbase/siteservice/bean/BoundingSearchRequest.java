/*
 * Mutable request that callers fill through its setters before sending; it adds keyword, area,
 * position, language, political view, paging and a children flag to the common fields of
 * SiteBaseRequest.
 */
package com.huawei.maps.businessbase.siteservice.bean;

import com.huawei.maps.businessbase.model.Coordinate;
import com.huawei.maps.businessbase.model.CoordinateBounds;
import com.huawei.maps.businessbase.model.dto.SiteBaseRequest;

/**
 * The request is sent to the cloud to search for places by keyword inside a bounding box.
 */
public class BoundingSearchRequest extends SiteBaseRequest {
    private String query;

    /**
     * The area to search in, held apart from location, which is a single point; either can be set
     * without the other.
     */
    private CoordinateBounds bounds;

    private Coordinate location;

    private String language;

    private String politicalView;

    /**
     * The paging values are boxed Integer, so they stay null until their setters are called.
     */
    private Integer pageSize;

    private Integer pageIndex;

    /**
     * Unlike the Integer paging fields, this primitive has no unset state: it holds false until
     * setChildren(true) is called.
     */
    private boolean children;

    public String getQuery() {
        return query;
    }

    public void setQuery(String query) {
        this.query = query;
    }

    public CoordinateBounds getBounds() {
        return bounds;
    }

    public void setBounds(CoordinateBounds bounds) {
        this.bounds = bounds;
    }

    public Coordinate getLocation() {
        return location;
    }

    public void setLocation(Coordinate location) {
        this.location = location;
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

    public Integer getPageSize() {
        return pageSize;
    }

    public void setPageSize(Integer pageSize) {
        this.pageSize = pageSize;
    }

    public Integer getPageIndex() {
        return pageIndex;
    }

    public void setPageIndex(Integer pageIndex) {
        this.pageIndex = pageIndex;
    }

    public boolean isChildren() {
        return children;
    }

    public void setChildren(boolean children) {
        this.children = children;
    }
}
