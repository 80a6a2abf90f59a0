/*
 * Carries one favorite place for cloud sync. folderId names the local parent folder,
 * cloudIdOfFolder holds that folder's cloud id, and data with its key secret holds the encrypted
 * record. Gson maps the annotated fields by their JSON names. The key array is cloned on the way
 * in and on the way out, as in the folder bean.
 */
package com.huawei.maps.businessbase.cloudspace.appcloud.repository.bean;

import com.google.gson.annotations.SerializedName;

/**
 * CollectSitesBean
 *
 **/
public class CollectSitesBean {
    @SerializedName("folderId")
    public String folderId;
    @SerializedName("localId")
    public String localId;
    @SerializedName("cloudId")
    public String cloudId;
    @SerializedName("cloudIdOfFolder")
    public String cloudIdOfFolder;
    @SerializedName("dataSecret")
    public byte[] secret;
    /**
     * This field has no annotation, so Gson reads and writes it under its own field name, data.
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

        // Reading a null key stores an empty array, so the getter never returns null;
        // setSecret(null) puts null back until the next read.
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

    public String getCloudIdOfFolder() {
        return cloudIdOfFolder;
    }

    public String getData() {
        return data;
    }

    public String getFolderId() {
        return folderId;
    }

    public String getLocalId() {
        return localId;
    }

    public void setCloudId(String cloudId) {
        this.cloudId = cloudId;
    }

    public void setCloudIdOfFolder(String cloudIdOfFolder) {
        this.cloudIdOfFolder = cloudIdOfFolder;
    }

    public void setData(String data) {
        this.data = data;
    }

    public void setFolderId(String folderId) {
        this.folderId = folderId;
    }

    public void setLocalId(String localId) {
        this.localId = localId;
    }
}
