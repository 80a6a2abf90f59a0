/*
 * Holds the raw details of an agreement signature that fastjson maps from JSON: agreement type,
 * channel number, country, language and the isAgree flag, each read and written through a plain
 * getter and setter. The int and boolean fields are primitives, so a missing key leaves 0 or false
 * rather than null.
 */
package com.huawei.live.core.http.model;

import androidx.annotation.Keep;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * 签名原始信息
 */
@Keep
public class SignatureInfo {
    /**
     * 协议类型
     */
    @JSONField(name = "agrType")
    private int agrType;

    /**
     * 渠道号
     */
    @JSONField(name = "branchId")
    private int branchId;

    /**
     * 协议所属国家
     */
    @JSONField(name = "country")
    private String country;

    /**
     * Its getter is isAgree() and its setter is setAgree, rather than names built from the whole
     * field name.
     */
    @JSONField(name = "isAgree")
    private boolean isAgree;

    /**
     * 协议语言
     */
    @JSONField(name = "language")
    private String language;

    public int getAgrType() {
        return this.agrType;
    }

    public int getBranchId() {
        return this.branchId;
    }

    public String getCountry() {
        return this.country;
    }

    public String getLanguage() {
        return this.language;
    }

    public boolean isAgree() {
        return this.isAgree;
    }

    public void setAgrType(int agrType) {
        this.agrType = agrType;
    }

    public void setAgree(boolean isAgree) {
        this.isAgree = isAgree;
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
}
