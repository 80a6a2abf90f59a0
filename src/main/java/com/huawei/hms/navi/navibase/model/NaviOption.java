/*
 * Small holder pairing a language string, null until set, with a boolean switch that defaults to
 * false; both are stored exactly as given.
 */
package com.huawei.hms.navi.navibase.model;

/**
 * Language and camera remind switch set together.
 */
public class NaviOption {
    private String language;
    private boolean cameraRemindEnable;

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public boolean isCameraRemindEnable() {
        return cameraRemindEnable;
    }

    public void setCameraRemindEnable(boolean cameraRemindEnable) {
        this.cameraRemindEnable = cameraRemindEnable;
    }
}
