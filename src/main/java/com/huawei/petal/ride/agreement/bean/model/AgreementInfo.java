/*
 * Plain data holder for one agreement entry, whose four fields Gson maps to and from the JSON keys
 * named in each SerializedName annotation; it has no logic beyond getters and setters.
 */
package com.huawei.petal.ride.agreement.bean.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 协议信息
 */
public class AgreementInfo {

    @SerializedName("agrType")
    private int agrType;

    /**
     * Stays null until it is set or filled from JSON, and the getter hands back the same list
     * object, so changes made through it show up here.
     */
    @SerializedName("greyKeyWordList")
    private List<String> greyKeyWordList;

    @SerializedName("country")
    private String country;

    @SerializedName("branchId")
    private int branchId;

    public AgreementInfo() {
        super();
    }


    public int getAgrType() {
        return agrType;
    }

    public int getBranchId() {
        return branchId;
    }

    public String getCountry() {
        return country;
    }

    public List<String> getGreyKeyWordList() {
        return greyKeyWordList;
    }

    public void setAgrType(int agrType) {
        this.agrType = agrType;
    }

    public void setBranchId(int branchId) {
        this.branchId = branchId;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setGreyKeyWordList(List<String> greyKeyWordList) {
        this.greyKeyWordList = greyKeyWordList;
    }
}
