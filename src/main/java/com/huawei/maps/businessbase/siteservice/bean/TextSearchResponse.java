/*
 * Same shape as the bounding search answer plus a verify flag; each field has a plain getter and
 * setter with no checks, so sites may be null and totalCount is 0 until set.
 */
package com.huawei.maps.businessbase.siteservice.bean;

import com.huawei.maps.businessbase.model.Site;
import com.huawei.maps.businessbase.network.ResponseData;

import java.util.List;

/**
 * Answer of the keyword (text) search: the sites found and how the query was read.
 */
public class TextSearchResponse extends ResponseData {
    private List<Site> sites;

    /**
     * Held apart from sites; nothing here ties it to sites.size().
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
     * Null unless set; it is not derived from queryContent.
     */
    private String correctedQuery;

    /**
     * The extra flag compared with the bounding search answer; nothing in this class sets or reads
     * it except its own accessors.
     */
    private boolean verify;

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

    public boolean isVerify() {
        return verify;
    }

    public void setVerify(boolean verify) {
        this.verify = verify;
    }
}
