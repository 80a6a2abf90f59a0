package com.huawei.maps.businessbase.cloudspace.dropbox.repository.bean;

import com.google.gson.annotations.SerializedName;

/**
 * Answer of the Dropbox OAuth token refresh: the new access token.
 */
public class RefreshTokenResponse {
    @SerializedName("access_token")
    private String accessTokenStr;

    public String getAccessTokenStr() {
        return accessTokenStr;
    }
}
