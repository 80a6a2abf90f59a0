/*
 * Request bean for uploading one data type's changes; the caller sets the token and data type and
 * fills the three lists, which the setters keep by reference rather than copying.
 */
package com.huawei.maps.businessbase.cloudspace.appcloud.repository.bean;

import com.huawei.maps.businessbase.cloudspace.appcloud.bean.AppCloudSyncInfo;

import java.util.List;

/**
 * App cloud upload of one data type: records to add, modify and delete, with the access token.
 */
public class SyncAppCloudDataRequest {
    /**
     * Has a setter but no getter, so nothing in this class reads the token back.
     */
    private String accessToken;

    private String dataType;

    private List<AppCloudSyncInfo> addList;

    private List<AppCloudSyncInfo> modifyList;

    /**
     * Stays null until setDeleteList is called; an empty delete set is then only possible if the
     * caller passes an empty list.
     */
    private List<AppCloudSyncInfo> deleteList;

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public String getDataType() {
        return dataType;
    }

    public void setDataType(String dataType) {
        this.dataType = dataType;
    }

    public List<AppCloudSyncInfo> getAddList() {
        return addList;
    }

    public void setAddList(List<AppCloudSyncInfo> addList) {
        this.addList = addList;
    }

    public List<AppCloudSyncInfo> getModifyList() {
        return modifyList;
    }

    public void setModifyList(List<AppCloudSyncInfo> modifyList) {
        this.modifyList = modifyList;
    }

    /**
     * Returns the stored list itself, so edits made through it change this request.
     */
    public List<AppCloudSyncInfo> getDeleteList() {
        return deleteList;
    }

    public void setDeleteList(List<AppCloudSyncInfo> deleteList) {
        this.deleteList = deleteList;
    }
}
