/*
 * Plain data holder pairing a POI type identifier with an icon URL, read and written through
 * getters and setters that do no validation.
 */
package com.huawei.maps.businessbase.retrievalservice.bean;

public class PoiIconBean {
    private String iconUrl;

    private String poiTypeId;

    public String getIconUrl() {
        return iconUrl;
    }

    public String getPoiTypeId() {
        return poiTypeId;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public void setPoiTypeId(String poiTypeId) {
        this.poiTypeId = poiTypeId;
    }
}
