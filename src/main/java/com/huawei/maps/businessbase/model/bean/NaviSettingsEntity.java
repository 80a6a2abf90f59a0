package com.huawei.maps.businessbase.model.bean;

/**
 * Navigation settings that SettingUtil keeps as JSON under business type 7012: the navigation view
 * mode (-1 until chosen), whether navigation may continue in the background ("suspended") and the
 * voice broadcast language (null until chosen).
 */
public class NaviSettingsEntity {
    private int navViewModle = -1;

    private String suspendedNavigation;

    private String voiceLanguage;

    public int getNavViewModle() {
        return navViewModle;
    }

    public void setSuspendedNavigation(String suspendedNavigation) {
        this.suspendedNavigation = suspendedNavigation;
    }

    public String getVoiceLanguage() {
        return voiceLanguage;
    }
}
