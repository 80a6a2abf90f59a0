/*
 * Response body for the agreement sign-record call, adding to TmsServiceResp the user's signature
 * status list and the version info list. Each getter turns a missing list into a stored empty one,
 * so callers can iterate without null checks and see the same list on repeat calls.
 */
package com.huawei.petal.ride.agreement.bean.dto.response;

import com.google.gson.annotations.SerializedName;
import com.huawei.maps.businessbase.tmsservice.bean.TmsServiceResp;
import com.huawei.petal.ride.agreement.bean.model.UserSignatureStatus;
import com.huawei.petal.ride.agreement.bean.model.VersionInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 协议版本变更监听接口响应体
 */
public class AgreementSignRecordResp extends TmsServiceResp {
    /**
     * 用户协议签署信息
     */
    @SerializedName("signInfo")
    private List<UserSignatureStatus> signInfo;

    /**
     * 协议版本信息
     */
    @SerializedName("versionInfo")
    private List<VersionInfo> versionInfo;

    /**
     * Gson leaves the field null when signInfo is absent; the empty ArrayList created here is
     * kept, so later additions through the returned list persist.
     */
    public List<UserSignatureStatus> getSignInfo() {
        if (signInfo == null) {
            signInfo = new ArrayList<>();
        }
        return signInfo;
    }

    public List<VersionInfo> getVersionInfo() {
        if (versionInfo == null) {
            versionInfo = new ArrayList<>();
        }
        return versionInfo;
    }

    /**
     * Accepts null; the next getSignInfo call replaces it with an empty list.
     */
    public void setSignInfo(List<UserSignatureStatus> signInfo) {
        this.signInfo = signInfo;
    }

    public void setVersionInfo(List<VersionInfo> versionInfo) {
        this.versionInfo = versionInfo;
    }
}
