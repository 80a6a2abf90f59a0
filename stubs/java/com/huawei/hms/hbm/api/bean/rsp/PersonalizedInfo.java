/*
 * Stand-in for PersonalizedInfo of the HBM (HMS service-account) kit API, which no registry serves.
 * Replaces com.huawei.hms.hbm.api.bean.rsp.PersonalizedInfo: a plain data holder with only the members the app calls.
 */
package com.huawei.hms.hbm.api.bean.rsp;

/**
 * Personalization inputs for ad requests.
 */
public class PersonalizedInfo {
    private AppInfo appInfo;

    private String oaid;

    public AppInfo getAppInfo() {
        return appInfo;
    }

    public void setAppInfo(AppInfo appInfo) {
        this.appInfo = appInfo;
    }

    public String getOaid() {
        return oaid;
    }

    public void setOaid(String oaid) {
        this.oaid = oaid;
    }
}
