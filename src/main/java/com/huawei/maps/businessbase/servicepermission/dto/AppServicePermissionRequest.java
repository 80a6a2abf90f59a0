package com.huawei.maps.businessbase.servicepermission.dto;

/**
 * Body of getVersionPermission: the app version code (decimal text).
 */
public class AppServicePermissionRequest {
    private String appVersion;

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }
}
