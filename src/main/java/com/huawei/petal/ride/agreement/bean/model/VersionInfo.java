/*
 * Version details for one agreement as mapped by Gson from JSON: the matched, newest, latest and
 * file versions, plus file type, country, branch and a needSign flag. Only getLatestVersion
 * derives a value; every other getter returns its field as stored.
 */
package com.huawei.petal.ride.agreement.bean.model;

import com.google.gson.annotations.SerializedName;

/**
 * 协议版本信息
 */
public class VersionInfo {

    @SerializedName("agrType")
    private int agrType;

    @SerializedName("matchedVersion")
    private long matchedVersion;

    @SerializedName("newestVersion")
    private long newestVersion;

    @SerializedName("fileType")
    private short fileType;

    @SerializedName("fileVersion")
    private long fileVersion;

    @SerializedName("country")
    private String country;

    @SerializedName("branchId")
    private int branchId;

    @SerializedName("needSign")
    private boolean needSign;

    /**
     * setLatestVersion stores the raw value, and only the getter applies the fileVersion fallback.
     */
    @SerializedName("latestVersion")
    private long latestVersion;

    public int getAgrType() {
        return agrType;
    }

    public int getBranchId() {
        return branchId;
    }

    public String getCountry() {
        return country;
    }

    public short getFileType() {
        return fileType;
    }

    public long getFileVersion() {
        return fileVersion;
    }

    /**
     * Falls back to fileVersion when latestVersion is zero or negative, which covers a missing
     * JSON key since the field then stays 0. For example latestVersion 0 with fileVersion 7
     * returns 7, latestVersion 9 returns 9, and latestVersion -1 with fileVersion 7 returns 7.
     */
    public long getLatestVersion() {
        return latestVersion <= 0 ? fileVersion :  latestVersion;
    }

    public long getMatchedVersion() {
        return matchedVersion;
    }

    public long getNewestVersion() {
        return newestVersion;
    }

    public boolean isNeedSign() {
        return needSign;
    }

    public void setAgrType(int agrType) {
        this.agrType = agrType;
    }

    public void setBranchId(int branchId) {
        this.branchId = branchId;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setFileType(short fileType) {
        this.fileType = fileType;
    }

    public void setFileVersion(long fileVersion) {
        this.fileVersion = fileVersion;
    }

    public void setLatestVersion(long latestVersion) {
        this.latestVersion = latestVersion;
    }

    public void setMatchedVersion(long matchedVersion) {
        this.matchedVersion = matchedVersion;
    }

    public void setNeedSign(boolean needSign) {
        this.needSign = needSign;
    }

    public void setNewestVersion(long newestVersion) {
        this.newestVersion = newestVersion;
    }
}
