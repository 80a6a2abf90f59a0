package com.huawei.maps.travel.init.request;

/**
 * Common head the travel interceptor adds to every travel request: device type, id and app
 * version, and the request id.
 */
public class CommonHeadEntity {
    private String deviceType;

    private String deviceId;

    private String deviceVersion;

    private String requestId;

    public String getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getDeviceVersion() {
        return deviceVersion;
    }

    public void setDeviceVersion(String deviceVersion) {
        this.deviceVersion = deviceVersion;
    }

    public String getRequestId() {
        return requestId;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }
}
