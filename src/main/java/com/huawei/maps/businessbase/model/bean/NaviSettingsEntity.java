package com.huawei.maps.businessbase.model.bean;

/**
 * Navigation settings that SettingUtil keeps as JSON under business type 7012: the navigation view
 * mode (-1 until chosen) and whether navigation may continue in the background ("suspended").
 */
public class NaviSettingsEntity {
    private int navViewModle = -1;

    private String suspendedNavigation;

    public int getNavViewModle() {
        return navViewModle;
    }

    public void setSuspendedNavigation(String suspendedNavigation) {
        this.suspendedNavigation = suspendedNavigation;
    }
}
