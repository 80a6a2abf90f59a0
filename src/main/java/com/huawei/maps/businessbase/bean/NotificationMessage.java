/*
 * A Room entity storing one push notification record per geofence id, which serves as the primary
 * key. Most fields are plain strings, including times and yes/no flags, so parsing and comparison
 * fall to callers. The one exception is lastGeneralGeofenceRecordTime, which is a long. Two push
 * type names are defined as constants, but the pushType setter accepts any string.
 */
package com.huawei.maps.businessbase.bean;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

@Keep
@Entity
public class NotificationMessage {
    /**
     * These are the known pushType values. Comparisons against pushType must match exactly,
     * including case.
     */
    public static final String PUSH_TYPE_COMMUTE = "commute";

    public static final String PUSH_TYPE_SHARE_REAL_TIME_LOCATION = "shareRealTimeLocation";

    /**
     * fenceId is the row key and must be non-null. Starting it as "" means a freshly constructed
     * message already has a non-null key before setFenceId is called. Two messages with the same
     * fenceId share one key.
     */
    @NonNull
    @PrimaryKey
    private String fenceId = "";

    /**
     * This flag is stored as text rather than a boolean, so callers must agree on the string
     * values they write and test.
     */
    private String isNavigationSendNotify;

    /**
     * This is the only time kept as a long. It is 0 until it is set, so 0 means no record time has
     * been stored yet.
     */
    private long lastGeneralGeofenceRecordTime;

    private String lastPushDataTime;

    private String messageExpirationTime;

    private String needAgreeConsent;

    private String pushData;

    private String pushDataTime;

    private String pushPeriod;

    private String pushType;

    @NonNull
    public String getFenceId() {
        return fenceId;
    }

    public String getIsNavigationSendNotify() {
        return isNavigationSendNotify;
    }

    public long getLastGeneralGeofenceRecordTime() {
        return lastGeneralGeofenceRecordTime;
    }

    public String getLastPushDataTime() {
        return lastPushDataTime;
    }

    public String getMessageExpirationTime() {
        return messageExpirationTime;
    }

    public String getNeedAgreeConsent() {
        return needAgreeConsent;
    }

    public String getPushData() {
        return pushData;
    }

    public String getPushDataTime() {
        return pushDataTime;
    }

    public String getPushPeriod() {
        return pushPeriod;
    }

    public String getPushType() {
        return pushType;
    }

    public void setFenceId(String fenceId) {
        this.fenceId = fenceId;
    }

    public void setIsNavigationSendNotify(String isNavigationSendNotify) {
        this.isNavigationSendNotify = isNavigationSendNotify;
    }

    public void setLastGeneralGeofenceRecordTime(long lastGeneralGeofenceRecordTime) {
        this.lastGeneralGeofenceRecordTime = lastGeneralGeofenceRecordTime;
    }

    public void setLastPushDataTime(String lastPushDataTime) {
        this.lastPushDataTime = lastPushDataTime;
    }

    public void setMessageExpirationTime(String messageExpirationTime) {
        this.messageExpirationTime = messageExpirationTime;
    }

    public void setNeedAgreeConsent(String needAgreeConsent) {
        this.needAgreeConsent = needAgreeConsent;
    }

    public void setPushData(String pushData) {
        this.pushData = pushData;
    }

    public void setPushDataTime(String pushDataTime) {
        this.pushDataTime = pushDataTime;
    }

    public void setPushPeriod(String pushPeriod) {
        this.pushPeriod = pushPeriod;
    }

    public void setPushType(String pushType) {
        this.pushType = pushType;
    }
}
