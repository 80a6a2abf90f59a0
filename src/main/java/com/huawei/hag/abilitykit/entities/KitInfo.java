package com.huawei.hag.abilitykit.entities;

/**
 * What the kit service reports of itself: the lowest SDK version it supports and its API level,
 * both as decimal strings.
 */
public class KitInfo {
    private String supportMinVer;

    private String kitAPILevel;

    public String getSupportMinVer() {
        return supportMinVer;
    }

    public void setSupportMinVer(String supportMinVer) {
        this.supportMinVer = supportMinVer;
    }

    public String getKitAPILevel() {
        return kitAPILevel;
    }

    public void setKitAPILevel(String kitAPILevel) {
        this.kitAPILevel = kitAPILevel;
    }
}
