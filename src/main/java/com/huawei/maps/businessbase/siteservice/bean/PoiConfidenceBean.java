package com.huawei.maps.businessbase.siteservice.bean;

/**
 * How sure the site service is of a POI's data (not parcelled with the POI).
 */
public class PoiConfidenceBean {
    private String confidence;

    public String getConfidence() {
        return confidence;
    }
}
