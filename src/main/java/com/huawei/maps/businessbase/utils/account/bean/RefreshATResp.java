package com.huawei.maps.businessbase.utils.account.bean;

import com.huawei.maps.businessbase.network.ResponseData;

/**
 * Answer of refreshAT: the new access token and its lifetime in seconds.
 */
public class RefreshATResp extends ResponseData {
    private String accessToken;

    private long expire;

    public String getAccessToken() {
        return accessToken;
    }

    public long getExpire() {
        return expire;
    }
}
