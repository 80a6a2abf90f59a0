package com.huawei.maps.businessbase.utils.account.bean;

/**
 * The signed-in user as the account helpers read it from the sign-in result: ids, profile name
 * and avatar, home and service country, age range flag and account attribute, and the access
 * token. AccountApi.saveAccount keeps the profile fields (not the token) encrypted as JSON.
 */
public class Account {
    private String uid;

    private String unionId;

    private String displayName;

    private String avatarUriString;

    private String countryCode;

    private String serviceCountryCode;

    private int ageRangeFlag;

    private int accountAttr;

    private String accessToken;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getUnionId() {
        return unionId;
    }

    public void setUnionId(String unionId) {
        this.unionId = unionId;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public String getAvatarUriString() {
        return avatarUriString;
    }

    public void setAvatarUriString(String avatarUriString) {
        this.avatarUriString = avatarUriString;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public String getServiceCountryCode() {
        return serviceCountryCode;
    }

    public void setServiceCountryCode(String serviceCountryCode) {
        this.serviceCountryCode = serviceCountryCode;
    }

    public int getAgeRangeFlag() {
        return ageRangeFlag;
    }

    public void setAgeRangeFlag(int ageRangeFlag) {
        this.ageRangeFlag = ageRangeFlag;
    }

    public int getAccountAttr() {
        return accountAttr;
    }

    public void setAccountAttr(int accountAttr) {
        this.accountAttr = accountAttr;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }
}
