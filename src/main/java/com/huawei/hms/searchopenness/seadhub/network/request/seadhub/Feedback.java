package com.huawei.hms.searchopenness.seadhub.network.request.seadhub;

/**
 * Body of a slot feedback post (an ad the user gave feedback on).
 */
public class Feedback {
    private String requestId;

    private String slotId;

    private String adId;

    private String type;

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    public void setSlotId(String slotId) {
        this.slotId = slotId;
    }

    public void setAdId(String adId) {
        this.adId = adId;
    }

    public void setType(String type) {
        this.type = type;
    }
}
