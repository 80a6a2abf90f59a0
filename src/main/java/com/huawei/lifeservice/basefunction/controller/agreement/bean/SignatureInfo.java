/*
 * Describes one signing decision: agreement type, country, product branch, language, and whether
 * the user agreed.
 */
package com.huawei.lifeservice.basefunction.controller.agreement.bean;

public class SignatureInfo {
    // 协议
    private int agrType;

    // countryId
    private String country;

    // 产品分支
    private int branchId;

    // 发行语言
    private String language;

    // 是否签署
    private boolean isAgree;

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

    public String getLanguage() {
        return language;
    }

    public void setLanguage(final String language) {
        this.language = language;
    }

    /**
     * The accessors for the isAgree field are named isIsAgree and setIsAgree, so callers must use
     * those names.
     */
    public boolean isIsAgree() {
        return isAgree;
    }

    public void setIsAgree(final boolean isAgree) {
        this.isAgree = isAgree;
    }
}
