/*
 * Plain data holder pairing a site identifier with a video picture URL, read and written through
 * getters and setters that do no validation.
 */
package com.huawei.maps.businessbase.retrievalservice.bean;

public class PoiVideoPicBean {
    private String siteId;

    private String videoPicUrl;

    public String getSiteId() {
        return siteId;
    }

    public String getVideoPicUrl() {
        return videoPicUrl;
    }

    public void setSiteId(String siteId) {
        this.siteId = siteId;
    }

    public void setVideoPicUrl(String videoPicUrl) {
        this.videoPicUrl = videoPicUrl;
    }
}
