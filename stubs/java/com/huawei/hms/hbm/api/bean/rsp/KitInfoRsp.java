/*
 * Stand-in for KitInfoRsp of the HBM (HMS service-account) kit API, which no registry serves.
 * Replaces com.huawei.hms.hbm.api.bean.rsp.KitInfoRsp: a plain data holder with only the members the app calls.
 */
package com.huawei.hms.hbm.api.bean.rsp;

/**
 * Answer to a kit-info request: the kit's API level and version.
 */
public class KitInfoRsp extends BaseKitResponse {
    private int kitApiLevel;

    private String kitVersion;

    public int getKitApiLevel() {
        return kitApiLevel;
    }

    public void setKitApiLevel(int kitApiLevel) {
        this.kitApiLevel = kitApiLevel;
    }

    public String getKitVersion() {
        return kitVersion;
    }

    public void setKitVersion(String kitVersion) {
        this.kitVersion = kitVersion;
    }
}
