/*
 * Records one agreement signing: which privacy and user agreement versions were signed, whether
 * the user agreed, who signed, when, and a set of status flags such as whether the record has been
 * synced and whether either version changed. Callers fill it through setters and read it back
 * through getters, some of which use names that differ from their fields.
 */
package com.huawei.petal.ride.agreement.bean.model;

/**
 * 协议签署记录
 */
public class AgreementSignRecord {

    private int operateType; // 协议签署处
    private String countryCode;

    private long signPrivacyVersion; // 签署隐私协议版本
    private long signUserVersion; // 签署用户协议版本
    private boolean agree;  // 是否允许同意，同意/不同意

    private long timesTamp; // 最后修改时间

    private String userId; // 用户ID
    private String uid; // 申请唯一标识UID
    private boolean upgrade; // 是否需要重新签署协议
    private int userAgrType; // 用户协议格式
    private int privacyAgrType; // 隐私协议格式
    /**
     * Starts false, so a new record reads as unsynced until setSync(true) is called.
     */
    private boolean sync = false; // 操作是否已经同步到应用后台服务器
    /**
     * This flag and the two below also start false and change only through their setters.
     */
    private boolean privacyVersionChange = false;
    private boolean userVersionChange = false;
    private boolean checkVersionFail = false;

    public int getOperateType() {
        return operateType;
    }

    public String getCountryCode() {
        return countryCode;
    }

    /**
     * Returns signPrivacyVersion; the accessor pair drops the sign prefix, as getUserVersion and
     * setUserVersion do for signUserVersion.
     */
    public long getPrivacyVersion() {
        return signPrivacyVersion;
    }

    public long getUserVersion() {
        return signUserVersion;
    }

    public String getUid() {
        return uid;
    }


    public boolean isUpgrade() {
        return upgrade;
    }


    public boolean hasSync() {
        return this.sync;
    }

    public boolean hasAgree() {
        return this.agree;
    }


    public void setSync(boolean synchronous) {
        this.sync = synchronous;
    }

    public void setOperateType(int operateType) {
        this.operateType = operateType;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public void setPrivacyVersion(long privacyVersion) {
        this.signPrivacyVersion = privacyVersion;
    }

    public void setUserVersion(long userVersion) {
        this.signUserVersion = userVersion;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setUpgrade(boolean upgrade) {
        this.upgrade = upgrade;
    }

    public void setAgree(boolean agree) {
        this.agree = agree;
    }

    public long getTimesTamp() {
        return timesTamp;
    }

    public void setTimesTamp(long timesTamp) {
        this.timesTamp = timesTamp;
    }

    /**
     * Reads userId; the getter ends in ID while the setter is setUserId, and that setter's
     * parameter is called uid though it writes userId, not the uid field.
     */
    public String getUserID() {
        return userId;
    }

    public void setUserId(String uid) {
        this.userId = uid;
    }

    public int getUserAgrType() {
        return userAgrType;
    }

    public void setUserAgrType(int userAgrType) {
        this.userAgrType = userAgrType;
    }

    public int getPrivacyAgrType() {
        return privacyAgrType;
    }

    public void setPrivacyAgrType(int privacyAgrType) {
        this.privacyAgrType = privacyAgrType;
    }

    public boolean isPrivacyVersionChange() {
        return privacyVersionChange;
    }

    public void setPrivacyVersionChange(boolean privacyVersionChange) {
        this.privacyVersionChange = privacyVersionChange;
    }

    public boolean isUserVersionChange() {
        return userVersionChange;
    }

    public void setUserVersionChange(boolean userVersionChange) {
        this.userVersionChange = userVersionChange;
    }

    public boolean isCheckVersionFail() {
        return checkVersionFail;
    }

    /**
     * Writes checkVersionFail without this., which works because the parameter name differs in
     * case.
     */
    public void setCheckVersionFail(boolean checkVersionfail) {
        checkVersionFail = checkVersionfail;
    }
}
