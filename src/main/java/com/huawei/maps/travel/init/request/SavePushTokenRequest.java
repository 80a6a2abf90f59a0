/*
 * Holds push registration data for an area rather than an order: token, the udid, uid and uuid
 * identifiers, push type, notify flag and device type, each a String that starts null. Compared
 * with SaveOrderStatusPushTokenRequest it swaps orderId for area and pushSwitch for
 * pushNotifyFlag.
 */
package com.huawei.maps.travel.init.request;

public class SavePushTokenRequest extends TravelRequest {
    private String area;
    private String pushToken;
    private String udid;
    private String uid;
    private String pushType;
    /**
     * Stored as text, not a boolean, so the class accepts any value and leaves its meaning to
     * whoever reads it.
     */
    private String pushNotifyFlag;
    private String uuid;
    private String deviceType;

    public String getArea() {
        return area;
    }

    public String getDeviceType() {
        return deviceType;
    }

    public String getPushNotifyFlag() {
        return pushNotifyFlag;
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

    public void setArea(String area) {
        this.area = area;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public void setPushNotifyFlag(String pushNotifyFlag) {
        this.pushNotifyFlag = pushNotifyFlag;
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
