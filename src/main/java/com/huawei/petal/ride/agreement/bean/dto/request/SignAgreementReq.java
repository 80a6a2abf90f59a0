/*
 * Request body for signing agreements, carrying a client version string and a list of signature
 * entries.
 */
package com.huawei.petal.ride.agreement.bean.dto.request;

import com.google.gson.annotations.SerializedName;
import com.huawei.petal.ride.agreement.bean.model.SignatureInfo;

import java.util.List;

/**
 * 签署协议更新接口请求参数
 */
public class SignAgreementReq {
    /**
     * No doc comment here; the JSON key matches the field name.
     */
    @SerializedName("clientVersion")
    private String clientVersion;

    /**
     * 签署信息列表
     */
    @SerializedName("signInfo")
    private List<SignatureInfo> signInfo;

    public String getClientVersion() {
        return clientVersion;
    }

    /**
     * Returns null until setSignInfo is called, so callers building the request must set the list
     * first.
     */
    public List<SignatureInfo> getSignInfo() {
        return signInfo;
    }

    public void setClientVersion(String clientVersion) {
        this.clientVersion = clientVersion;
    }

    public void setSignInfo(List<SignatureInfo> signInfo) {
        this.signInfo = signInfo;
    }
}
