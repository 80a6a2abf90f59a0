/*
 * Request body with an agreement type and a country, serialized by Gson under the keys agrType and
 * country; an unset agrType is 0 and an unset country stays null.
 */
package com.huawei.petal.ride.agreement.bean.model;

import com.google.gson.annotations.SerializedName;

/**
 * 请求体信息
 */
public class AgreementInformationRequest {

    @SerializedName("agrType")
    private int agrType;

    @SerializedName("country")
    private String country;

    public AgreementInformationRequest() {
        super();
    }


    public int getAgrType() {
        return agrType;
    }

    public String getCountry() {
        return country;
    }

    public void setAgrType(int agrType) {
        this.agrType = agrType;
    }

    public void setCountry(String country) {
        this.country = country;
    }
}
