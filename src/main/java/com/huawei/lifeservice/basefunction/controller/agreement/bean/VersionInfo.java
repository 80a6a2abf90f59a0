/*
 * Pairs an agreement key (type, country and branch) with its latest version number.
 */
package com.huawei.lifeservice.basefunction.controller.agreement.bean;

public class VersionInfo {
    // 协议类型
    private int agrType;

    // country
    private String country;

    // 产品分支
    private int branchId;

    // 版本
    private long latestVersion;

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

    /**
     * latestVersion stays 0 until set, so a 0 here looks the same as a version never filled in.
     */
    public long getLatestVersion() {
        return latestVersion;
    }

    public void setLatestVersion(final long latestVersion) {
        this.latestVersion = latestVersion;
    }
}
