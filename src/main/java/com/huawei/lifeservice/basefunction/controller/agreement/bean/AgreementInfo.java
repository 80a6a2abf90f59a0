/*
 * Identifies one agreement by type, country and product branch. The record and version request
 * beans carry these as list items.
 */
package com.huawei.lifeservice.basefunction.controller.agreement.bean;

/**
 * All fields default to 0 or null until set. Nothing here checks their values.
 */
public class AgreementInfo {
    // 协议类型
    private int agrType;

    // country
    private String country;

    // 产品分支
    private int branchId;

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
}
