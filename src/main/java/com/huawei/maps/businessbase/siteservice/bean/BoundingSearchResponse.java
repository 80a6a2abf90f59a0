/*
 * Answer object with a plain getter and setter for each field and no checks; sites and the strings
 * start null and totalCount starts at 0 until filled, so check sites for null before iterating.
 */
package com.huawei.maps.businessbase.siteservice.bean;

import com.huawei.maps.businessbase.model.Site;
import com.huawei.maps.businessbase.network.ResponseData;

import java.util.List;

/**
 * Answer of the search within a map area (bounding search): the sites found in the area and how
 * the query was read.
 */
public class BoundingSearchResponse extends ResponseData {
    private List<Site> sites;

    /**
     * Stored apart from sites and never derived from it, so nothing here keeps it equal to
     * sites.size().
     */
    private int totalCount;

    /**
     * Tag of the places (poi) found.
     */
    private String poiTag;

    private String queryContent;

    /**
     * Primitive, so it reads false unless setCloseDetail is called.
     */
    private boolean closeDetail;

    /**
     * Null unless set; queryContent and correctedQuery are independent fields, and neither is
     * filled from the other here.
     */
    private String correctedQuery;

    public List<Site> getSites() {
        return sites;
    }

    public void setSites(List<Site> sites) {
        this.sites = sites;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public String getPoiTag() {
        return poiTag;
    }

    public void setPoiTag(String poiTag) {
        this.poiTag = poiTag;
    }

    public String getQueryContent() {
        return queryContent;
    }

    public void setQueryContent(String queryContent) {
        this.queryContent = queryContent;
    }

    public boolean isCloseDetail() {
        return closeDetail;
    }

    public void setCloseDetail(boolean closeDetail) {
        this.closeDetail = closeDetail;
    }

    public String getCorrectedQuery() {
        return correctedQuery;
    }

    public void setCorrectedQuery(String correctedQuery) {
        this.correctedQuery = correctedQuery;
    }
}
