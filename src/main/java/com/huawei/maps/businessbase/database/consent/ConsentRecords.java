/*
 * A plain mutable holder with no checks or logic. Each field starts at Java's default (null, false
 * or 0) and changes only through its own setter, so a record built without a call to setAgree
 * reads as not agreed. Nothing here is tied to a table or serializer, so renaming a field affects
 * only callers of its getter and setter.
 */
package com.huawei.maps.businessbase.database.consent;

/**
 * One consent record of the user (what was agreed, when, and its sync state).
 */
public class ConsentRecords {

    private String uid;

    private boolean agree;

    /**
     * A primitive int, so there is no null id: a record whose id was never set reports 0.
     */
    private int id;

    private int consentType;

    private String region;

    private String language;

    /**
     * Stored as a long; the unit and time base are whatever the caller passes to
     * setClientSignTime, since nothing here converts it.
     */
    private long clientSignTime;

    private int uploadType;

    private String clientVersion;

    private int deviceType;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public boolean isAgree() {
        return agree;
    }

    public void setAgree(boolean agree) {
        this.agree = agree;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getConsentType() {
        return consentType;
    }

    public void setConsentType(int consentType) {
        this.consentType = consentType;
    }

    public String getRegion() {
        return region;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public long getClientSignTime() {
        return clientSignTime;
    }

    public void setClientSignTime(long clientSignTime) {
        this.clientSignTime = clientSignTime;
    }

    public int getUploadType() {
        return uploadType;
    }

    public void setUploadType(int uploadType) {
        this.uploadType = uploadType;
    }

    public String getClientVersion() {
        return clientVersion;
    }

    public void setClientVersion(String clientVersion) {
        this.clientVersion = clientVersion;
    }

    public int getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(int deviceType) {
        this.deviceType = deviceType;
    }
}
