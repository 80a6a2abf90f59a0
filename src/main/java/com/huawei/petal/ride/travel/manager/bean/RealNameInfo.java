/*
 * Carries real-name verification data for an account: name, birth, certificate type and code,
 * several per-method verification flags held as strings, and an integer level flag. Each field has
 * a plain getter and setter with no checks or conversion, so unset strings read as null and the
 * level reads as 0.
 */
package com.huawei.petal.ride.travel.manager.bean;

public class RealNameInfo {
    /**
     * Unused inside this class; getRealNameLevelFlag returns the raw value without comparing it to
     * this constant, so any threshold test is left to callers.
     */
    public static final int FLAG_REAL_NAME_LEVEL = 30;

    private String bindCardVerifyFlag;
    private String birth;
    private String ctfCode;
    private String ctfType;
    /**
     * The accessors for this field keep its lowercase leading letter, giving geteIDVerifyFlag and
     * seteIDVerifyFlag. Code that finds properties by accessor name must use that spelling.
     */
    private String eIDVerifyFlag;
    private String faceVerifyFlag;
    private String idVerifyFlag;
    private String inputVerifyFlag;
    private String manualVerifyFlag;
    private String ocrVerifyFlag;
    private String realName;
    /**
     * The only numeric field. Every other verification flag is a string, so this one is compared
     * as an int while the others need string comparison.
     */
    private int realNameLevelFlag;
    private String simpleVerifyFlag;

    public String getBindCardVerifyFlag() {
        return bindCardVerifyFlag;
    }

    public String getBirth() {
        return birth;
    }

    public String getCtfCode() {
        return ctfCode;
    }

    public String getCtfType() {
        return ctfType;
    }

    public String getFaceVerifyFlag() {
        return faceVerifyFlag;
    }

    public String getIdVerifyFlag() {
        return idVerifyFlag;
    }

    public String getInputVerifyFlag() {
        return inputVerifyFlag;
    }

    public String getManualVerifyFlag() {
        return manualVerifyFlag;
    }

    public String getOcrVerifyFlag() {
        return ocrVerifyFlag;
    }

    public String getRealName() {
        return realName;
    }

    public int getRealNameLevelFlag() {
        return realNameLevelFlag;
    }

    public String getSimpleVerifyFlag() {
        return simpleVerifyFlag;
    }

    public String geteIDVerifyFlag() {
        return eIDVerifyFlag;
    }

    public void setBindCardVerifyFlag(String bindCardVerifyFlag) {
        this.bindCardVerifyFlag = bindCardVerifyFlag;
    }

    public void setBirth(String birth) {
        this.birth = birth;
    }

    public void setCtfCode(String ctfCode) {
        this.ctfCode = ctfCode;
    }

    public void setCtfType(String ctfType) {
        this.ctfType = ctfType;
    }

    public void setFaceVerifyFlag(String faceVerifyFlag) {
        this.faceVerifyFlag = faceVerifyFlag;
    }

    public void setIdVerifyFlag(String idVerifyFlag) {
        this.idVerifyFlag = idVerifyFlag;
    }

    public void setInputVerifyFlag(String inputVerifyFlag) {
        this.inputVerifyFlag = inputVerifyFlag;
    }

    public void setManualVerifyFlag(String manualVerifyFlag) {
        this.manualVerifyFlag = manualVerifyFlag;
    }

    public void setOcrVerifyFlag(String ocrVerifyFlag) {
        this.ocrVerifyFlag = ocrVerifyFlag;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public void setRealNameLevelFlag(int realNameLevelFlag) {
        this.realNameLevelFlag = realNameLevelFlag;
    }

    public void setSimpleVerifyFlag(String simpleVerifyFlag) {
        this.simpleVerifyFlag = simpleVerifyFlag;
    }

    public void seteIDVerifyFlag(String eIDVerifyFlag) {
        this.eIDVerifyFlag = eIDVerifyFlag;
    }
}
