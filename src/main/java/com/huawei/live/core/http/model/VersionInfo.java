/*
 * Maps a user agreement version response through fastjson, with each @JSONField naming the key its
 * field takes. The class only stores country, branchId, agrType and three version numbers, and
 * does not compare them.
 */
package com.huawei.live.core.http.model;

import androidx.annotation.Keep;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * Query user agreement version response
 *
 */
@Keep
public class VersionInfo {

    @JSONField(name = "country")
    private String country;

    /**
     * A missing key leaves branchId and agrType at 0.
     */
    @JSONField(name = "branchId")
    private int branchId;

    @JSONField(name = "agrType")
    private int agrType;

    /**
     * The version fields are primitive longs, so a version missing from the response stays 0;
     * UserSignatureStatus carries the same three version keys together with signing details.
     */
    @JSONField(name = "newestVersion")
    private long newestVersion;

    @JSONField(name = "latestVersion")
    private long latestVersion;

    @JSONField(name = "matchedVersion")
    private long matchedVersion;

    public int getAgrType() {
        return agrType;
    }

    public int getBranchId() {
        return branchId;
    }

    public String getCountry() {
        return country;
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

    public void setAgrType(int agrType) {
        this.agrType = agrType;
    }

    public void setBranchId(int branchId) {
        this.branchId = branchId;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setLatestVersion(long latestVersion) {
        this.latestVersion = latestVersion;
    }

    public void setMatchedVersion(long matchedVersion) {
        this.matchedVersion = matchedVersion;
    }

    public void setNewestVersion(long newestVersion) {
        this.newestVersion = newestVersion;
    }
}
