/*
 * Maps a user signature status response onto fields through fastjson, with each @JSONField naming
 * the JSON key its field takes. It pairs agreement identifiers (country, branchId, language,
 * agrType) with several version numbers, the isAgree and needSign flags, and a signTime. The class
 * only stores these values; no method compares versions or derives one flag from another.
 */
package com.huawei.live.core.http.model;

import androidx.annotation.Keep;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * Query user signature status response
 *
 */
@Keep
public class UserSignatureStatus {

    @JSONField(name = "country")
    private String country;

    @JSONField(name = "branchId")
    private int branchId;

    @JSONField(name = "language")
    private String language;

    /**
     * The version fields are primitive longs, so a key missing from the response reads as 0 rather
     * than null, and that 0 cannot be told apart from a real zero.
     */
    @JSONField(name = "newestVersion")
    private long newestVersion;

    /**
     * Accessed through isAgree() and setAgree(boolean), both working on this field; a missing key
     * leaves false.
     */
    @JSONField(name = "isAgree")
    private boolean isAgree;

    @JSONField(name = "latestVersion")
    private long latestVersion;

    @JSONField(name = "matchedVersion")
    private long matchedVersion;

    @JSONField(name = "agrType")
    private int agrType;

    @JSONField(name = "version")
    private long version;

    @JSONField(name = "needSign")
    private boolean needSign;

    /**
     * Kept as a raw long; this class gives it no unit and does no conversion.
     */
    @JSONField(name = "signTime")
    private long signTime;

    public int getAgrType() {
        return agrType;
    }

    public int getBranchId() {
        return branchId;
    }

    public String getCountry() {
        return country;
    }

    public String getLanguage() {
        return language;
    }

    public long getLatestVersion() {
        return latestVersion;
    }

    public long getMatchedVersion() {
        return matchedVersion;
    }

    public long getNewestVersion() {
        return newestVersion;
    }

    public long getSignTime() {
        return signTime;
    }

    public long getVersion() {
        return version;
    }

    public boolean isAgree() {
        return isAgree;
    }

    public boolean isNeedSign() {
        return needSign;
    }

    public void setAgrType(int agrType) {
        this.agrType = agrType;
    }

    public void setAgree(boolean agree) {
        isAgree = agree;
    }

    public void setBranchId(int branchId) {
        this.branchId = branchId;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setLanguage(String language) {
        this.language = language;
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

    public void setSignTime(long signTime) {
        this.signTime = signTime;
    }

    public void setVersion(long version) {
        this.version = version;
    }
}
