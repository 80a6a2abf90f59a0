/*
 * Bundles an order id with push registration data: a token, the udid, uid and uuid identifiers,
 * plus push type, switch and device type, all stored as strings. There is no constructor, so every
 * field starts null, and each accessor only reads or replaces its one stored value.
 */
package com.huawei.maps.travel.init.request;

public class SaveOrderStatusPushTokenRequest extends TravelRequest {
    private String orderId;
    private String pushToken;
    private String udid;
    private String uid;
    private String uuid;
    private String pushType;
    /**
     * pushSwitch is a String rather than a boolean, so any text may be stored; nothing here
     * restricts it to two states.
     */
    private String pushSwitch;
    private String deviceType;

    public String getDeviceType() {
        return deviceType;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getPushSwitch() {
        return pushSwitch;
    }

    public String getPushToken() {
        return pushToken;
    }

    public String getPushType() {
        return pushType;
    }

    public String getUdid() {
        return udid;
    }

    public String getUid() {
        return uid;
    }

    public String getUuid() {
        return uuid;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setPushSwitch(String pushSwitch) {
        this.pushSwitch = pushSwitch;
    }

    public void setPushToken(String pushToken) {
        this.pushToken = pushToken;
    }

    public void setPushType(String pushType) {
        this.pushType = pushType;
    }

    public void setUdid(String udid) {
        this.udid = udid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }
}
