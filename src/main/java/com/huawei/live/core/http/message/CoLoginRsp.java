/*
 * Holds the login reply: account, session token, web token and session key, the last three each
 * with a validity period. All are bound by name to the reply's fields and exposed through plain
 * getters and setters. The three periods are long values, so any that the reply omits stay at
 * zero.
 */
package com.huawei.live.core.http.message;

import androidx.annotation.Keep;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * 用户信息服务-免密登录请求响应
 *
 */
@Keep
public class CoLoginRsp extends ServerResponse {
    @JSONField(name = "account")
    private String account;
    @JSONField(name = "sessionToken")
    private String sessionToken;
    @JSONField(name = "webToken")
    private String webToken;
    /**
     * Arrives as a plain string; this class does no checking or decoding of it.
     */
    @JSONField(name = "sessionKey")
    private String sessionKey;
    /**
     * Stored exactly as the reply gives it. Nothing in this class turns these periods into an
     * expiry time, so any expiry arithmetic rests on the units the server sends.
     */
    @JSONField(name = "webTokenValidPeriod")
    private long webTokenValidPeriod;
    @JSONField(name = "sessionTokenValidPeriod")
    private long sessionTokenValidPeriod;
    @JSONField(name = "sessionKeyValidPeriod")
    private long sessionKeyValidPeriod;

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getSessionToken() {
        return sessionToken;
    }

    public void setSessionToken(String sessionToken) {
        this.sessionToken = sessionToken;
    }

    public String getWebToken() {
        return webToken;
    }

    public void setWebToken(String webToken) {
        this.webToken = webToken;
    }

    public String getSessionKey() {
        return sessionKey;
    }

    public void setSessionKey(String sessionKey) {
        this.sessionKey = sessionKey;
    }

    public long getWebTokenValidPeriod() {
        return webTokenValidPeriod;
    }

    public void setWebTokenValidPeriod(long webTokenValidPeriod) {
        this.webTokenValidPeriod = webTokenValidPeriod;
    }

    public long getSessionTokenValidPeriod() {
        return sessionTokenValidPeriod;
    }

    public void setSessionTokenValidPeriod(long sessionTokenValidPeriod) {
        this.sessionTokenValidPeriod = sessionTokenValidPeriod;
    }

    public long getSessionKeyValidPeriod() {
        return sessionKeyValidPeriod;
    }

    public void setSessionKeyValidPeriod(long sessionKeyValidPeriod) {
        this.sessionKeyValidPeriod = sessionKeyValidPeriod;
    }
}
