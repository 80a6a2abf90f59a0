package com.huawei.maps.businessbase.database.recommendation.hotel;

/**
 * One visit of a hotel page within a search (subId): which site, when it was entered, and extra data.
 */
public class HotelTrackRecord {

    private int id;

    private String subId;

    private String siteId;

    private long enterTime;

    private String extra;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getSubId() {
        return subId;
    }

    public void setSubId(String subId) {
        this.subId = subId;
    }

    public String getSiteId() {
        return siteId;
    }

    public void setSiteId(String siteId) {
        this.siteId = siteId;
    }

    public long getEnterTime() {
        return enterTime;
    }

    public void setEnterTime(long enterTime) {
        this.enterTime = enterTime;
    }

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }
}
