/*
 * Holds one path string, null until set and stored without any check of existence or format.
 */
package com.huawei.hms.navi.navibase.model;

/**
 * Where the offline navigation data lies.
 */
public class OfflineDataStateRequest {
    private String offlineDataPath;

    public String getOfflineDataPath() {
        return offlineDataPath;
    }

    public void setOfflineDataPath(String offlineDataPath) {
        this.offlineDataPath = offlineDataPath;
    }
}
