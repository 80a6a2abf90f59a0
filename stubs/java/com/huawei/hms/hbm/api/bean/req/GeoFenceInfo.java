/*
 * Stand-in for GeoFenceInfo of the HBM (HMS service-account) kit API, which no registry serves.
 * Replaces com.huawei.hms.hbm.api.bean.req.GeoFenceInfo: a plain data holder with only the members the app calls.
 */
package com.huawei.hms.hbm.api.bean.req;

/**
 * A geo-fence the device entered: its id and position.
 */
public class GeoFenceInfo {
    private String fenceId;

    private String longitude;

    private String latitude;

    public String getFenceId() {
        return fenceId;
    }

    public void setFenceId(String fenceId) {
        this.fenceId = fenceId;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }
}
