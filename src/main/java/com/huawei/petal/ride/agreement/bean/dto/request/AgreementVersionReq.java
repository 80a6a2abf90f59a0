/*
 * Request body for the batch agreement version query, carrying the agreement entries, history
 * queries, app and client version strings, file type, language and three country codes. Fields are
 * plain values set by the caller; getters hand back what was stored, so unset lists and strings
 * are null and fileType is 0.
 */
package com.huawei.petal.ride.agreement.bean.dto.request;

import com.google.gson.annotations.SerializedName;
import com.huawei.petal.ride.agreement.bean.model.AgreementInfo;
import com.huawei.petal.ride.agreement.bean.model.AgreementInformationRequest;

import java.util.List;

/**
 * 批量查询协议版本接口请求参数
 */
public class AgreementVersionReq {

    /**
     * 协议类型
     */
    @SerializedName("agrInfo")
    private List<AgreementInfo> agrInfo;

    /**
     * 客户端所属app类型
     */
    private String appType;

    /**
     * 客户端版本
     */
    private String appVersion;

    /**
     * 协议版本号
     */
    @SerializedName("clientVersion")
    private String clientVersion;

    /**
     * 设备区域
     */
    private String deviceLocaleCountry;

    /**
     * 文本类型
     */
    private int fileType;

    /**
     * 查询历史协议
     */
    @SerializedName("historyVersionRequest")
    private List<AgreementInformationRequest> historyVersionRequest;

    /**
     * 语言
     */
    private String language;

    /**
     * SIM卡归属国家
     */
    private String simCardCountry;

    /**
     * 厂商归属国家
     */
    private String vendorCountry;

    public List<AgreementInfo> getAgrInfo() {
        return agrInfo;
    }

    public String getAppType() {
        return appType;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public String getClientVersion() {
        return clientVersion;
    }

    public String getDeviceLocaleCountry() {
        return deviceLocaleCountry;
    }

    public int getFileType() {
        return fileType;
    }

    /**
     * Unlike the response classes, this getter does not replace null with an empty list.
     */
    public List<AgreementInformationRequest> getHistoryVersionRequest() {
        return historyVersionRequest;
    }

    public String getLanguage() {
        return language;
    }

    public String getSimCardCountry() {
        return simCardCountry;
    }

    public String getVendorCountry() {
        return vendorCountry;
    }

    public void setAgrInfo(List<AgreementInfo> agrInfo) {
        this.agrInfo = agrInfo;
    }

    public void setAppType(String appType) {
        this.appType = appType;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public void setClientVersion(String clientVersion) {
        this.clientVersion = clientVersion;
    }

    public void setDeviceLocaleCountry(String deviceLocaleCountry) {
        this.deviceLocaleCountry = deviceLocaleCountry;
    }

    public void setFileType(int fileType) {
        this.fileType = fileType;
    }

    public void setHistoryVersionRequest(
        List<AgreementInformationRequest> historyVersionRequest) {
        this.historyVersionRequest = historyVersionRequest;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public void setSimCardCountry(String simCardCountry) {
        this.simCardCountry = simCardCountry;
    }

    public void setVendorCountry(String vendorCountry) {
        this.vendorCountry = vendorCountry;
    }
}
