/*
 * Describes a user's signing status for one agreement as Gson reads it from JSON keys: the version
 * signed, the latest version, whether signing is needed, and when it was signed. The one derived
 * value is isSignLastVersion, which compares the two versions.
 */
package com.huawei.petal.ride.agreement.bean.model;

import com.google.gson.annotations.SerializedName;

/**
 * 用户协议签署状态信息
 */
public class UserSignatureStatus {

    @SerializedName("agrType")
    private int agrType;

    @SerializedName("country")
    private String country;

    /**
     * Declared as a String here, while the other classes in this package hold branchId as an int.
     */
    @SerializedName("branchId")
    private String branchId;

    @SerializedName("contentTag")
    private String contentTag;

    @SerializedName("isAgree")
    private boolean isAgree;

    @SerializedName("language")
    private String language;

    @SerializedName("version")
    private long version;

    @SerializedName("latestVersion")
    private long latestVersion;

    @SerializedName("needSign")
    private boolean needSign;

    /**
     * A long with no unit fixed by this class; it stays 0 if the key is absent.
     */
    @SerializedName("signTime")
    private long  signTime;

    public int getAgrType() {
        return agrType;
    }

    public String getBranchId() {
        return branchId;
    }

    public String getContentTag() {
        return contentTag;
    }

    public String getCountry() {
        return country;
    }

    public String getLanguage() {
        return language;
    }

    public boolean isAgree() {
        return isAgree;
    }

    public long getVersion() {
        return version;
    }

    public long getLatestVersion() {
        return latestVersion;
    }

    /**
     * True only when version equals latestVersion exactly; for example version 3 with
     * latestVersion 5 gives false, and two unset values of 0 give true. It does not consult
     * needSign.
     */
    public boolean isSignLastVersion() {
        return this.version == latestVersion;
    }

    public boolean isNeedSign() {
        return needSign;
    }

    public long getSignTime() {
        return signTime;
    }

    public void setAgrType(int agrType) {
        this.agrType = agrType;
    }

    public void setAgree(boolean agree) {
        isAgree = agree;
    }

    public void setBranchId(String branchId) {
        this.branchId = branchId;
    }

    public void setContentTag(String contentTag) {
        this.contentTag = contentTag;
    }

    public void setCountry(String country) {
        this.country = country;
    }


    public void setLanguage(String language) {
        this.language = language;
    }

    public void setVersion(long version) {
        this.version = version;
    }

    public void setLatestVersion(long latestVersion) {
        this.latestVersion = latestVersion;
    }

    public void setNeedSign(boolean needSign) {
        this.needSign = needSign;
    }

    public void setSignTime(long signTime) {
        this.signTime = signTime;
    }
}
