/*
 * Carries the result of a text search on top of ResponseData. It holds a list of Site entries, a
 * total count, a POI tag, the query text, a corrected query and two flags. Fields are public and
 * some have setters. toString prints the seven fields declared here, with sites rendered through
 * the list's own toString.
 */
package com.bean;

import java.util.List;

public class TextSearchResponse extends ResponseData{
    public List<Site> sites;
    /**
     * Set separately from sites, so nothing here ties it to sites.size().
     */
    public int totalCount;
    public String poiTag; // 该地点（poi）的标签
    public String queryContent;

    public boolean closeDetail = false;
    public String correctedQuery;
    public boolean verify;

    public void setSites(List<Site> sites) {
        this.sites = sites;
    }

    public void setPoiTag(String poiTag) {
        this.poiTag = poiTag;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public void setVerify(boolean verify) {this.verify = verify; }

    @Override
    public String toString() {
        return "TextSearchResponse{" +
                "totalCount=" + totalCount +
                ", closeDetail=" + closeDetail +
                ", correctedQuery='" + correctedQuery + '\'' +
                ", verify=" + verify +
                ", sites=" + sites +
                ", poiTag='" + poiTag + '\'' +
                ", queryContent='" + queryContent + '\'' +
                '}';
    }
}
