package com.huawei.maps.businessbase.database.recommendation.hotel;

/**
 * How often a hotel site was visited within a search, for ordering recommendations.
 */
public class HotelSort {

    private String siteId;

    private int count;

    public String getSiteId() {
        return siteId;
    }

    public void setSiteId(String siteId) {
        this.siteId = siteId;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
