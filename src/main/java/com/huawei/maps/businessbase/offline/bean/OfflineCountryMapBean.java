package com.huawei.maps.businessbase.offline.bean;

/**
 * Request body of the offline data queries (regions, voices, world map, file URL): app and data
 * versions, language, political view, device type and the ids of what is asked for.
 */
public class OfflineCountryMapBean {
    private String requestId;

    private String conversationId;

    private String appVersion;

    private String language;

    private String political;

    private String mobileType;

    private String countryId;

    private String fileId;

    private String offlineVoiceVersion;

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    public void setConversationId(String conversationId) {
        this.conversationId = conversationId;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public void setPolitical(String political) {
        this.political = political;
    }

    public void setMobileType(String mobileType) {
        this.mobileType = mobileType;
    }

    public void setCountryId(String countryId) {
        this.countryId = countryId;
    }

    public void setFileId(String fileId) {
        this.fileId = fileId;
    }

    public void setOfflineVoiceVersion(String offlineVoiceVersion) {
        this.offlineVoiceVersion = offlineVoiceVersion;
    }
}
