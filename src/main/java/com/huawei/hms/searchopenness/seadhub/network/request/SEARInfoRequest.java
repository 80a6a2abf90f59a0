/*
 * Assembles a display-ads search request through setters only: request id, publishing app, device,
 * and one AdSlotQuery per slot with its query text. Fields never set stay null.
 */
package com.huawei.hms.searchopenness.seadhub.network.request;

import com.huawei.hms.searchopenness.seadhub.network.request.adsearch.AppPublisher;
import com.huawei.hms.searchopenness.seadhub.network.request.seadhub.SEADHubDevice;

import java.util.List;

/**
 * Body of the display-ads search request.
 */
public class SEARInfoRequest {
    private String reqId;

    private AppPublisher appInfo;

    private SEADHubDevice device;

    /**
     * The list is stored by reference, not copied.
     */
    private List<AdSlotQuery> adSlot;

    public void setReqId(String reqId) {
        this.reqId = reqId;
    }

    public void setAppInfo(AppPublisher appInfo) {
        this.appInfo = appInfo;
    }

    public void setDevice(SEADHubDevice device) {
        this.device = device;
    }

    public void setAdSlot(List<AdSlotQuery> adSlot) {
        this.adSlot = adSlot;
    }
}
