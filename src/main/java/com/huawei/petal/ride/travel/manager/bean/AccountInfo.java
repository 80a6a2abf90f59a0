/*
 * Holds an account's name, type, mobile flag, mobile and security mobile numbers and site ID as a
 * mutable bean with one getter and one setter per field and no validation. String fields stay
 * null, and the mobile flag stays 0, until they are set.
 */
package com.huawei.petal.ride.travel.manager.bean;

public class AccountInfo {
    /**
     * Not read anywhere in this class, and nothing here compares it with mobileFlag, so any such
     * check is up to callers.
     */
    public static final int FLAG_BIND_PHONE = 1;

    private String accountName;
    private String accountType;
    private int mobileFlag;
    private String mobileNumber;
    private String securityMobileNumber;
    private String siteId;

    public String getAccountName() {
        return accountName;
    }

    public String getAccountType() {
        return accountType;
    }

    public int getMobileFlag() {
        return mobileFlag;
    }

    public String getMobileNumber() {
        return mobileNumber;
    }

    public String getSecurityMobileNumber() {
        return securityMobileNumber;
    }

    public String getSiteId() {
        return siteId;
    }

    public void setAccountName(String accountName) {
        this.accountName = accountName;
    }

    public void setAccountType(String accountType) {
        this.accountType = accountType;
    }

    public void setMobileFlag(int mobileFlag) {
        this.mobileFlag = mobileFlag;
    }

    public void setMobileNumber(String mobileNumber) {
        this.mobileNumber = mobileNumber;
    }

    public void setSecurityMobileNumber(String securityMobileNumber) {
        this.securityMobileNumber = securityMobileNumber;
    }

    public void setSiteId(String siteId) {
        this.siteId = siteId;
    }
}
