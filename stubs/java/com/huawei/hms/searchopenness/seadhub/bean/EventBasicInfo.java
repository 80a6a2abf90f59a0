/*
 * Stand-in for com.huawei.hms.searchopenness.seadhub.bean.EventBasicInfo of the SEAD hub SDK,
 * which no registry serves: which ad, slot and request an event belongs to.
 */
package com.huawei.hms.searchopenness.seadhub.bean;

public class EventBasicInfo {
    private String slotId;

    private String pclid;

    private String reqId;

    private String adId;

    private String campaignType;

    public String getSlotId() {
        return slotId;
    }

    public void setSlotId(String slotId) {
        this.slotId = slotId;
    }

    public String getPclid() {
        return pclid;
    }

    public void setPclid(String pclid) {
        this.pclid = pclid;
    }

    public String getReqId() {
        return reqId;
    }

    public void setReqId(String reqId) {
        this.reqId = reqId;
    }

    public String getAdId() {
        return adId;
    }

    public void setAdId(String adId) {
        this.adId = adId;
    }

    public String getCampaignType() {
        return campaignType;
    }

    public void setCampaignType(String campaignType) {
        this.campaignType = campaignType;
    }
}
