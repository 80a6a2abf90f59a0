package com.huawei.maps.businessbase.model.dto;

/**
 * Fields every site service request carries (RequestAssembleUtil.fillSiteRequest fills them): the
 * calling app (id, package, version), whether the user joined the experience plan (needLog), the
 * device model and the countries of network, SIM card, vendor and device locale.
 */
public class SiteBaseRequest {
    private String appId;

    private String packageName;

    private String apkVersion;

    private boolean needLog;

    private String deviceModel;

    private String networkCountry;

    private String simCardCountry;

    private String vendorCountry;

    private String deviceLocaleCountry;

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setApkVersion(String apkVersion) {
        this.apkVersion = apkVersion;
    }

    public void setNeedLog(boolean needLog) {
        this.needLog = needLog;
    }

    public void setDeviceModel(String deviceModel) {
        this.deviceModel = deviceModel;
    }

    public void setNetworkCountry(String networkCountry) {
        this.networkCountry = networkCountry;
    }

    public void setSimCardCountry(String simCardCountry) {
        this.simCardCountry = simCardCountry;
    }

    public void setVendorCountry(String vendorCountry) {
        this.vendorCountry = vendorCountry;
    }

    public void setDeviceLocaleCountry(String deviceLocaleCountry) {
        this.deviceLocaleCountry = deviceLocaleCountry;
    }
}
