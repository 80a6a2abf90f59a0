/*
 * Stand-in for PubInfo of the HBM (HMS service-account) kit API, which no registry serves.
 * Replaces com.huawei.hms.hbm.api.bean.rsp.PubInfo: a plain data holder with only the members the app calls.
 */
package com.huawei.hms.hbm.api.bean.rsp;

/**
 * A public (service) account.
 */
public class PubInfo {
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
