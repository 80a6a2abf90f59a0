/*
 * Bundles one agreement's version details, its type, branch, version, matched version, a date
 * string and an HTML detail value, all set at construction and changeable afterwards through
 * setters.
 */
package com.huawei.petal.ride.agreement.bean.model;

public class PrivacyVersionDate {
    private int branchId;

    private int agrType;

    private long version;

    /**
     * Stored as a String with no format checked here.
     */
    private String date;

    private long matchedVersion;

    private String jumpDetailHtml;

    /**
     * Takes agrType before branchId, the reverse of the field order; both are int, so swapping the
     * two arguments compiles and silently stores them in the wrong fields.
     */
    public PrivacyVersionDate(int agrType, int branchId, long version, String date, long matchedVersion, String jumpDetailHtml) {
        this.branchId = branchId;
        this.agrType = agrType;
        this.version = version;
        this.date = date;
        this.matchedVersion = matchedVersion;
        this.jumpDetailHtml = jumpDetailHtml;
    }

    public int getAgrType() {
        return agrType;
    }

    public int getBranchId() {
        return branchId;
    }

    public String getDate() {
        return date;
    }

    public String getJumpDetailHtml() {
        return jumpDetailHtml;
    }

    public long getMatchedVersion() {
        return matchedVersion;
    }

    public long getVersion() {
        return version;
    }

    public void setAgrType(int agrType) {
        this.agrType = agrType;
    }

    public void setBranchId(int branchId) {
        this.branchId = branchId;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setJumpDetailHtml(String jumpDetailHtml) {
        this.jumpDetailHtml = jumpDetailHtml;
    }

    public void setMatchedVersion(long matchedVersion) {
        this.matchedVersion = matchedVersion;
    }

    public void setVersion(long version) {
        this.version = version;
    }

}
