package com.huawei.maps.businessbase.database.recommendation.bean;

import androidx.annotation.Keep;

/**
 * One search result as kept in a SearchRecord's searchResult column (gson JSON list): the site's
 * id, its distance and its HW POI types.
 */
@Keep
public class SiteDetail {
    private String siteId;

    private double distance;

    private String[] hwPoiTypes;

    public void setSiteId(String siteId) {
        this.siteId = siteId;
    }

    public void setDistance(double distance) {
        this.distance = distance;
    }

    public void setHwPoiTypes(String[] hwPoiTypes) {
        this.hwPoiTypes = hwPoiTypes;
    }
}
