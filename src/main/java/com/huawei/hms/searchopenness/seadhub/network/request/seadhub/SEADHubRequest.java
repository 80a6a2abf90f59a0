/*
 * Gathers one request: its id, the Background with device, user and media, and the RequestSlot
 * list. setSlots keeps the list reference, so later changes to that list show in this request.
 */
package com.huawei.hms.searchopenness.seadhub.network.request.seadhub;

import java.util.List;

/**
 * Body of the SEAD hub slot advertisement request.
 */
public class SEADHubRequest {
    private String requestId;

    private Background background;

    private List<RequestSlot> slots;

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    public void setBackground(Background background) {
        this.background = background;
    }

    public void setSlots(List<RequestSlot> slots) {
        this.slots = slots;
    }
}
