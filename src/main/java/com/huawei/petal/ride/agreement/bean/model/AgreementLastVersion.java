/*
 * Holds a country's most recent agreement versions, with separate long versions for the privacy
 * and user agreements, a last check time and two int codes; unlike the neighboring model classes
 * it carries no SerializedName annotations.
 */
package com.huawei.petal.ride.agreement.bean.model;

/**
 * 服务器返回最新协议版本信息
 */
public class AgreementLastVersion {

    private int changeType;

    private String countryCode;

    /**
     * A long with no unit fixed by this class; it reads 0 until set.
     */
    private long lastCheckTime;

    private int operateType;

    /**
     * Tracked apart from userLastVersion, so each agreement's version can be compared on its own.
     */
    private long privacyLastVersion;

    private long userLastVersion;

    public int getChangeType() {
        return changeType;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public long getLastCheckTime() {
        return lastCheckTime;
    }

    public int getOperateType() {
        return operateType;
    }

    public long getPrivacyLastVersion() {
        return privacyLastVersion;
    }

    public long getUserLastVersion() {
        return userLastVersion;
    }

    public void setChangeType(int changeType) {
        this.changeType = changeType;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public void setLastCheckTime(long lastCheckTime) {
        this.lastCheckTime = lastCheckTime;
    }

    public void setOperateType(int operateType) {
        this.operateType = operateType;
    }

    public void setPrivacyLastVersion(long privacyLastVersion) {
        this.privacyLastVersion = privacyLastVersion;
    }

    public void setUserLastVersion(long userLastVersion) {
        this.userLastVersion = userLastVersion;
    }
}
