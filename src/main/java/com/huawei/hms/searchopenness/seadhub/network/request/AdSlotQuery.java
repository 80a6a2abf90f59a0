package com.huawei.hms.searchopenness.seadhub.network.request;

/**
 * Slot part of a display-ads search request: the slot and the query text.
 */
public class AdSlotQuery {
    private String slotId;

    private String queryString;

    public void setSlotId(String slotId) {
        this.slotId = slotId;
    }

    public void setQueryString(String queryString) {
        this.queryString = queryString;
    }
}
