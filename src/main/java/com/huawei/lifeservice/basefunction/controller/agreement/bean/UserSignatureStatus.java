/*
 * Holds a user's agreement state for one type, country, branch and language. It covers the signed
 * version and time, whether they agreed, the latest version, and whether signing is needed. Every
 * field starts at zero, null or false until set.
 */
package com.huawei.lifeservice.basefunction.controller.agreement.bean;

public class UserSignatureStatus {
    // 协议类型
    private int agrType;

    // country
    private String country;

    // 产品分支
    private int branchId;

    // 发行语言
    private String language;

    // 版本号
    private long version;

    // 签署时间
    private long signTime;

    // 是否签署
    private boolean isAgree;

    // 最新版本号
    private long latestVersion;

    // 是否需要签署
    private boolean needSign;

    public int getAgrType() {
        return agrType;
    }

    public void setAgrType(final int agrType) {
        this.agrType = agrType;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(final String country) {
        this.country = country;
    }

    public int getBranchId() {
        return branchId;
    }

    public void setBranchId(final int branchId) {
        this.branchId = branchId;
    }

    public String getLanguage() {
        return language;
    }

    public void setLanguage(final String language) {
        this.language = language;
    }

    /**
     * version is the signed version, kept apart from latestVersion. This class never compares the
     * two.
     */
    public long getVersion() {
        return version;
    }

    public void setVersion(final long version) {
        this.version = version;
    }

    /**
     * signTime is stored as given. This class fixes no unit for it.
     */
    public long getSignTime() {
        return signTime;
    }

    public void setSignTime(final long signTime) {
        this.signTime = signTime;
    }

    /**
     * The accessors for isAgree are named isIsAgree and setIsAgree.
     */
    public boolean isIsAgree() {
        return isAgree;
    }

    public void setIsAgree(final boolean isAgree) {
        this.isAgree = isAgree;
    }

    public long getLatestVersion() {
        return latestVersion;
    }

    public void setLatestVersion(final long latestVersion) {
        this.latestVersion = latestVersion;
    }

    /**
     * needSign is stored as given, not derived from version and latestVersion.
     */
    public boolean isNeedSign() {
        return needSign;
    }

    public void setNeedSign(final boolean needSign) {
        this.needSign = needSign;
    }
}
