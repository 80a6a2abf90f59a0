/*
 * Stand-in for the legacy HMS HwID API's signed-in account (com.huawei.hms.support.api.hwid),
 * which no registry serves. Only the members the app calls.
 */
package com.huawei.hms.support.api.hwid;

public class SignInHuaweiId {
    private final String openId;

    private final String accessToken;

    private final String displayName;

    public SignInHuaweiId(String openId, String accessToken, String displayName) {
        this.openId = openId;
        this.accessToken = accessToken;
        this.displayName = displayName;
    }

    public String getOpenId() {
        return openId;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public String getDisplayName() {
        return displayName;
    }
}
