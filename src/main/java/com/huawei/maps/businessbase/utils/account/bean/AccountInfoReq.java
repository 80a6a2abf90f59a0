package com.huawei.maps.businessbase.utils.account.bean;

/**
 * Body of the phone-account login: the authorization code from sign-in and the public key the
 * server seals the refresh token for.
 */
public class AccountInfoReq {
    private String authCode;

    private String publicKey;

    public void setAuthCode(String authCode) {
        this.authCode = authCode;
    }

    public void setPublicKey(String publicKey) {
        this.publicKey = publicKey;
    }
}
