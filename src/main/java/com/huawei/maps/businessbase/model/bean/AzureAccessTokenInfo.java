package com.huawei.maps.businessbase.model.bean;

/**
 * Access token for the Microsoft (Azure) map tiles: token, client id, expiry as the server
 * gives it and when it was fetched.
 */
public class AzureAccessTokenInfo {
    private String accessToken;

    private String msClientId;

    private String expire;

    private long oldAtTime;

    public String getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public String getMsClientId() {
        return msClientId;
    }

    public void setMsClientId(String msClientId) {
        this.msClientId = msClientId;
    }

    public String getExpire() {
        return expire;
    }

    public void setExpire(String expire) {
        this.expire = expire;
    }

    public long getOldAtTime() {
        return oldAtTime;
    }

    public void setOldAtTime(long oldAtTime) {
        this.oldAtTime = oldAtTime;
    }
}
