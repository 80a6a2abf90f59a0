package com.huawei.maps.businessbase.push;

/**
 * The last push token upload, kept as JSON in the map config record: the token and the uid and
 * uuid sent with it (empty when the operation type is not whitelisted).
 */
public class PushUploadEntity {
    private String token;

    private String uid;

    private String uuid;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }
}
