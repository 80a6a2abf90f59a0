/*
 * Plain data holder for one ad as fastjson maps it: identifier and trace strings plus a list of
 * SeadAdEvent entries. SeadReportEvent parcels it by writing it as a JSON string and parsing it
 * back. Every field here must therefore survive a fastjson round trip to reach the other side of a
 * parcel.
 */
package com.huawei.live.core.http.message;

import androidx.annotation.Keep;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

@Keep
public class SeadAd {

    @JSONField(name = "id")
    public String id;

    @JSONField(name = "campaignType")
    public String campaignType;

    @JSONField(name = "adTrace")
    public String adTrace;

    @JSONField(name = "adProductType")
    public String adProductType;

    @JSONField(name = "pclid")
    public String pclid;

    /**
     * Null when the JSON has no events key, so code iterating it should check first.
     */
    @JSONField(name = "events")
    public List<SeadAdEvent> events;

    public String getId() {
        return id;
    }

    public String getCampaignType() {
        return campaignType;
    }

    public String getAdTrace() {
        return adTrace;
    }

    public String getAdProductType() {
        return adProductType;
    }

    public String getPclid() {
        return pclid;
    }

    public List<SeadAdEvent> getEvents() {
        return events;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setCampaignType(String campaignType) {
        this.campaignType = campaignType;
    }

    public void setAdTrace(String adTrace) {
        this.adTrace = adTrace;
    }

    public void setAdProductType(String adProductType) {
        this.adProductType = adProductType;
    }

    public void setPclid(String pclid) {
        this.pclid = pclid;
    }

    public void setEvents(List<SeadAdEvent> events) {
        this.events = events;
    }
}
