/*
 * Carries one favorites folder record for cloud sync. Gson maps each annotated field to its JSON
 * key, and the key bytes are stored under dataSecret next to the data payload. Both setSecret and
 * getSecret copy the array, so the caller and the bean never share the same bytes after either
 * call.
 */
package com.huawei.maps.businessbase.cloudspace.appcloud.repository.bean;

import com.google.gson.annotations.SerializedName;

/**
 * CollectFolderBean
 *
 **/
public class CollectFolderBean {
    @SerializedName("folderId")
    public String folderId;
    @SerializedName("localId")
    public String localId;
    @SerializedName("folderType")
    public String folderType;
    @SerializedName("cloudId")
    public String cloudId;
    @SerializedName("dataSecret")
    public byte[] secret;
    @SerializedName("data")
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

        // A null key is replaced by an empty array that stays stored, so getSecret never returns
        // null; a later setSecret(null) puts null back until the next read.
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

    public String getFolderId() {
        return folderId;
    }

    public String getFolderType() {
        return folderType;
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

    public void setFolderId(String folderId) {
        this.folderId = folderId;
    }

    public void setFolderType(String folderType) {
        this.folderType = folderType;
    }

    public void setLocalId(String localId) {
        this.localId = localId;
    }
}
