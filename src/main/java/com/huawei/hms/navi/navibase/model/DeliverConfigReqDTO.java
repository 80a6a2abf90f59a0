package com.huawei.hms.navi.navibase.model;

/**
 * Client configuration from which the TTS access type is calculated.
 */
public class DeliverConfigReqDTO {
    private String appId;
    private String ttsConfig;

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getTtsConfig() {
        return ttsConfig;
    }

    public void setTtsConfig(String ttsConfig) {
        this.ttsConfig = ttsConfig;
    }
}
