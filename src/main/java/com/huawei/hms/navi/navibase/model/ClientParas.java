/*
 * A plain holder of three client parameters marked for offline use: a conversation id and two
 * flags. Each one is set and read through its own accessor, with no checks.
 */
package com.huawei.hms.navi.navibase.model;

/**
 * class clientParas for offline
 */
public class ClientParas {
    /**
     * conversation id
     */
    private String conversationId;

    /**
     * env info
     */
    private boolean env;

    /**
     * whether isHWPhone
     */
    private boolean isHWPhone;

    public String getConversationId() {
        return conversationId;
    }

    public boolean isEnv() {
        return env;
    }

    public boolean isHWPhone() {
        return isHWPhone;
    }

    public void setConversationId(String conversationId) {
        this.conversationId = conversationId;
    }

    public void setEnv(boolean env) {
        this.env = env;
    }

    /**
     * The parameter name is capitalized, so the assignment goes straight to the field isHWPhone.
     */
    public void setHWPhone(boolean HWPhone) {
        isHWPhone = HWPhone;
    }
}
