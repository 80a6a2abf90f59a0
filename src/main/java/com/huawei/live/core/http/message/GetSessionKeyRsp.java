/*
 * Holds the session key reply that fastjson builds from JSON shaped like the sample in the class
 * comment, exposing the key and its validity period through getters.
 */
package com.huawei.live.core.http.message;

import androidx.annotation.Keep;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * getSessionKey 响应消息类<BR>
 * {"sessionKey":"sessionKey1","sessionKeyValidPeriod":100}
 */
@Keep
public class GetSessionKeyRsp extends ServerResponse {
    /**
     * sessionKey
     */
    @JSONField(name = "sessionKey")
    private String sessionKey;

    /**
     * sessionKeyValidPeriod
     */
    @JSONField(name = "sessionKeyValidPeriod")
    private long sessionKeyValidPeriod;

    public String getSessionKey() {
        return sessionKey;
    }

    /**
     * The period is a primitive long, so a reply without "sessionKeyValidPeriod" returns 0.
     */
    public long getSessionKeyValidPeriod() {
        return sessionKeyValidPeriod;
    }

    public void setSessionKey(String sessionKey) {
        this.sessionKey = sessionKey;
    }

    public void setSessionKeyValidPeriod(long sessionKeyValidPeriod) {
        this.sessionKeyValidPeriod = sessionKeyValidPeriod;
    }
}
