package com.huawei.maps.businessbase.retrievalservice.bean;

/**
 * Request for one kind of operation config (bottom menu, guide texts, POI tickets, third-party
 * entry, ...): the config type, language, app version, the request/conversation ids and the
 * service country.
 */
public class OperateRequest {
    private String type;

    private String language;

    private String appVersionCode;

    private String requestId;

    private String conversationId;

    private String country;

    public void setType(String type) {
        this.type = type;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public void setAppVersionCode(String appVersionCode) {
        this.appVersionCode = appVersionCode;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    public void setConversationId(String conversationId) {
        this.conversationId = conversationId;
    }

    public void setCountry(String country) {
        this.country = country;
    }
}
