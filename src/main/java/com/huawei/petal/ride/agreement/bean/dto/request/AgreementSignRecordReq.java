/*
 * Request body that sends a list of agreement entries, a client version string and an
 * obtainVersion flag. Its getters return exactly what was set, so unset lists and strings come
 * back null and the flag stays false.
 */
package com.huawei.petal.ride.agreement.bean.dto.request;

import com.google.gson.annotations.SerializedName;
import com.huawei.petal.ride.agreement.bean.model.AgreementInfo;

import java.util.List;

/**
 * 协议版本变更监听接口请求参数
 */
public class AgreementSignRecordReq {
    /**
     * 协议类型列表
     */
    @SerializedName("agrInfo")
    private List<AgreementInfo> agrInfo;
    /**
     * 客户端版本
     */
    @SerializedName("clientVersion")
    private String clientVersion;

    /**
     * 是否下载版本
     */
    @SerializedName("obtainVersion")
    private boolean obtainVersion;

    public List<AgreementInfo> getAgrInfo() {
        return agrInfo;
    }

    public String getClientVersion() {
        return clientVersion;
    }

    /**
     * False unless setObtainVersion(true) is called, so by default the request asks only for the
     * plain result.
     */
    public boolean isObtainVersion() {
        return obtainVersion;
    }

    public void setAgrInfo(List<AgreementInfo> agrInfo) {
        this.agrInfo = agrInfo;
    }

    public void setClientVersion(String clientVersion) {
        this.clientVersion = clientVersion;
    }

    public void setObtainVersion(boolean obtainVersion) {
        this.obtainVersion = obtainVersion;
    }
}
