/*
 * Carries one cloud sync record that is told apart by dataType, with the encrypted payload in data
 * and its key in secret. The record is identified by both the cloud-side cloudId and the
 * device-side localId. As in the other beans, the key is cloned in setSecret and getSecret, and a
 * null key reads back as an empty array that is then kept.
 */
package com.huawei.maps.businessbase.cloudspace.appcloud.repository.bean;

import com.google.gson.annotations.SerializedName;

/**
 * CommonAndRouteBean
 *
 **/
public class CommonAndRouteBean {
    @SerializedName("cloudId")
    public String cloudId;
    @SerializedName("localId")
    public String localId;
    @SerializedName("dataType")
    public String dataType;
    @SerializedName("dataSecret")
    public byte[] secret;
    /**
     * This field has no annotation, so Gson uses the field name data as the JSON key.
     */
    public String data;

    /**
     * 返回私钥
     *
     * @return 私钥
     */
    public byte[] getSecret() {
        if (secret != null) {
            return secret.clone();
        }

        secret = new byte[0];
        return secret.clone();
    }

    /**
     * 设置私钥
     *
     * @param secret 私钥
     */
    public void setSecret(byte[] secret) {
        if (secret == null) {
            this.secret = null;
        } else {
            this.secret = secret.clone();
        }
    }

    public String getCloudId() {
        return cloudId;
    }

    public String getData() {
        return data;
    }

    public String getDataType() {
        return dataType;
    }

    public String getLocalId() {
        return localId;
    }

    public void setCloudId(String cloudId) {
        this.cloudId = cloudId;
    }

    public void setData(String data) {
        this.data = data;
    }

    public void setDataType(String dataType) {
        this.dataType = dataType;
    }

    public void setLocalId(String localId) {
        this.localId = localId;
    }
}
