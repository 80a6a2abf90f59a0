/*
 * A mutable pair of link id and direction, used as one entry of a future-ETA request's link list;
 * both values default to 0.
 */
package com.huawei.navi.navibase.service.network.model;

/**
 * A link of a future-ETA request.
 */
public class EtaLinkInfo {
    private long hwId;
    private int direct;

    public long getHwId() {
        return hwId;
    }

    public void setHwId(long hwId) {
        this.hwId = hwId;
    }

    public int getDirect() {
        return direct;
    }

    public void setDirect(int direct) {
        this.direct = direct;
    }
}
