/*
 * Stand-in for AdContentInfos of the HBM (HMS service-account) kit API, which no registry serves.
 * Replaces com.huawei.hms.hbm.api.bean.rsp.AdContentInfos: a plain data holder with only the members the app calls.
 */
package com.huawei.hms.hbm.api.bean.rsp;

import java.util.List;

/**
 * Ads returned by the kit, as raw JSON items.
 */
public class AdContentInfos {
    private List<String> adContents;

    public List<String> getAdContents() {
        return adContents;
    }

    public void setAdContents(List<String> adContents) {
        this.adContents = adContents;
    }
}
