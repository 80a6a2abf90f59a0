package com.huawei.maps.businessbase.cloudspace.bean;

import java.util.List;

/**
 * Body of the user-asset service's syncSwitch: the user's access token, the conversation and request
 * ids, and the switches to store (code, description, value such as "on").
 */
public class BaseSyncSwitchRequest {
    private String accessToken;

    private String conversationId;

    private String requestId;

    private List<SwitchStatusDesc> switchList;

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public void setConversationId(String conversationId) {
        this.conversationId = conversationId;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    public void setSwitchList(List<SwitchStatusDesc> switchList) {
        this.switchList = switchList;
    }

    /** One switch to store. */
    public static class SwitchStatusDesc {
        private String switchCode;

        private String switchDesc;

        private String switchValue;

        public void setSwitchCode(String switchCode) {
            this.switchCode = switchCode;
        }

        public void setSwitchDesc(String switchDesc) {
            this.switchDesc = switchDesc;
        }

        public void setSwitchValue(String switchValue) {
            this.switchValue = switchValue;
        }
    }
}
