/*
 * Stand-in for PubData of the HBM (HMS service-account) kit API, which no registry serves.
 * Replaces com.huawei.hms.hbm.api.bean.rsp.PubData: a plain data holder with only the members the app calls.
 */
package com.huawei.hms.hbm.api.bean.rsp;

/**
 * A followed or visited public account.
 */
public class PubData {
    private String pubId;

    private String pubName;

    private String pubLogoUrl;

    public String getPubId() {
        return pubId;
    }

    public void setPubId(String pubId) {
        this.pubId = pubId;
    }

    public String getPubName() {
        return pubName;
    }

    public void setPubName(String pubName) {
        this.pubName = pubName;
    }

    public String getPubLogoUrl() {
        return pubLogoUrl;
    }

    public void setPubLogoUrl(String pubLogoUrl) {
        this.pubLogoUrl = pubLogoUrl;
    }
}
