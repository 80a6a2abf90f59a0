package com.huawei.maps.businessbase.utils.account.bean;

/**
 * Body of refreshAT: the signed login request built from the stored refresh token.
 */
public class RefreshATReq {
    private String loginRequest;

    public void setLoginRequest(String loginRequest) {
        this.loginRequest = loginRequest;
    }
}
