package com.huawei.maps.businessbase.cloudspace.bean;

/**
 * Body of the user-asset service's querySwitch: the user's access token, the conversation and
 * request ids, and the code of the switch asked for (e.g. "000002", the app cloud sync switch).
 */
public class BaseQuerySwitchRequest {
    private String accessToken;

    private String conversationId;

    private String requestId;

    private String switchCode;

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public void setConversationId(String conversationId) {
        this.conversationId = conversationId;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    public void setSwitchCode(String switchCode) {
        this.switchCode = switchCode;
    }
}
