/*
 * Carries a signing decision for one agreement: the four keys AgreementInfo has plus contentTag,
 * isAgree and language, each mapped by Gson through its SerializedName annotation; it holds no
 * logic.
 */
package com.huawei.petal.ride.agreement.bean.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 协议签署信息
 */
public class SignatureInfo {

    @SerializedName("agrType")
    private int agrType;

    /**
     * Null until set or filled from JSON; the getter returns the stored list itself, not a copy.
     */
    @SerializedName("greyKeyWordList")
    private List<String> greyKeyWordList;

    @SerializedName("country")
    private String country;

    @SerializedName("branchId")
    private int branchId;

    @SerializedName("contentTag")
    private String contentTag;

    /**
     * Gson reads and writes this field under the key isAgree directly, so the accessor names
     * isAgree and setAgree do not affect the JSON key.
     */
    @SerializedName("isAgree")
    private boolean isAgree;

    /**
     * Free-form String; no language code format is checked here.
     */
    @SerializedName("language")
    private String language;

    public int getAgrType() {
        return agrType;
    }

    public int getBranchId() {
        return branchId;
    }

    public String getContentTag() {
        return contentTag;
    }

    public String getCountry() {
        return country;
    }

    public List<String> getGreyKeyWordList() {
        return greyKeyWordList;
    }


    public String getLanguage() {
        return language;
    }

    public boolean isAgree() {
        return isAgree;
    }

    public void setAgrType(int agrType) {
        this.agrType = agrType;
    }

    public void setAgree(boolean agree) {
        isAgree = agree;
    }

    public void setBranchId(int branchId) {
        this.branchId = branchId;
    }

    public void setContentTag(String contentTag) {
        this.contentTag = contentTag;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setGreyKeyWordList(List<String> greyKeyWordList) {
        this.greyKeyWordList = greyKeyWordList;
    }

    public void setLanguage(String language) {
        this.language = language;
    }
}
