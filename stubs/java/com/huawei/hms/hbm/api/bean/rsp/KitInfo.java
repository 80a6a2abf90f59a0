/*
 * Stand-in for KitInfo of the HBM (HMS service-account) kit API, which no registry serves.
 * Replaces com.huawei.hms.hbm.api.bean.rsp.KitInfo: a plain data holder with only the members the app calls.
 */
package com.huawei.hms.hbm.api.bean.rsp;

/**
 * Kit and SDK levels as reported to the caller.
 */
public class KitInfo {
    private int kitApiLevel;

    private int sdkApiLevel;

    private int minApiLevel;

    private String kitVersion;

    public int getKitApiLevel() {
        return kitApiLevel;
    }

    public void setKitApiLevel(int kitApiLevel) {
        this.kitApiLevel = kitApiLevel;
    }

    public int getSdkApiLevel() {
        return sdkApiLevel;
    }

    public void setSdkApiLevel(int sdkApiLevel) {
        this.sdkApiLevel = sdkApiLevel;
    }

    public int getMinApiLevel() {
        return minApiLevel;
    }

    public void setMinApiLevel(int minApiLevel) {
        this.minApiLevel = minApiLevel;
    }

    public String getKitVersion() {
        return kitVersion;
    }

    public void setKitVersion(String kitVersion) {
        this.kitVersion = kitVersion;
    }
}
