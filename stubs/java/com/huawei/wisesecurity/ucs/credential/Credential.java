// Stand-in: UCS (wisesecurity) SDK's credential: access key, secret key and expiry time (epoch
// millis). toString() is the JSON form CredentialClient.genCredentialFromString reads back.
package com.huawei.wisesecurity.ucs.credential;

import com.google.gson.Gson;

public class Credential {
    private String accessKey;
    private String secretKey;
    private long expireTime;

    public Credential(String accessKey, String secretKey, long expireTime) {
        this.accessKey = accessKey;
        this.secretKey = secretKey;
        this.expireTime = expireTime;
    }

    public String getAccessKey() {
        return accessKey;
    }

    public String getSecretKey() {
        return secretKey;
    }

    public long getExpireTime() {
        return expireTime;
    }

    @Override
    public String toString() {
        return new Gson().toJson(this);
    }
}
