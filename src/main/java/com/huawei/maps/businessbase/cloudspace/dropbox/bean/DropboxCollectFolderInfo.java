/*
 * Holds one collected-folder record for Dropbox sync as plain fields with getters and setters, on
 * top of HiCloudBaseRecord. No method here checks or derives values: each setter stores its
 * argument as given and each getter returns it unchanged. equals and hashCode both defer to the
 * base class, so the folder fields declared here take no part in any comparison written in this
 * class.
 */
package com.huawei.maps.businessbase.cloudspace.dropbox.bean;

import androidx.annotation.Nullable;

import com.huawei.maps.businessbase.model.hicloud.HiCloudBaseRecord;

public class DropboxCollectFolderInfo extends HiCloudBaseRecord {
    private String folderId;

    /**
     * Public as well as reachable through getFolderLocalId and setFolderLocalId, so callers can
     * change it directly without the setter.
     */
    public String folderLocalId;

    private String folderName;

    private String folderType;

    private String folderTips;

    private int defaultList;

    private int choose;

    private String date;

    private String userId;

    /**
     * Both custom folder values start at 0 until set, the same value the int fields declared
     * without an initializer default to.
     */
    private int customFolderType = 0;

    private int customFolderColor = 0;

    private int num;

    private long showTime;

    private long sortTime;

    /**
     * Delegates to HiCloudBaseRecord, so no comparison of folder id, name or other fields declared
     * here is written in this class.
     */
    @Override
    public boolean equals(@Nullable Object obj) {
        return super.equals(obj);
    }

    public String getFolderId() {
        return folderId;
    }

    public void setFolderId(String folderId) {
        this.folderId = folderId;
    }

    public String getFolderLocalId() {
        return folderLocalId;
    }

    public void setFolderLocalId(String folderLocalId) {
        this.folderLocalId = folderLocalId;
    }

    public String getFolderName() {
        return folderName;
    }

    public void setFolderName(String folderName) {
        this.folderName = folderName;
    }

    public String getFolderType() {
        return folderType;
    }

    public void setFolderType(String folderType) {
        this.folderType = folderType;
    }

    public String getFolderTips() {
        return folderTips;
    }

    public void setFolderTips(String folderTips) {
        this.folderTips = folderTips;
    }

    public int getDefaultList() {
        return defaultList;
    }

    public void setDefaultList(int defaultList) {
        this.defaultList = defaultList;
    }

    public int getChoose() {
        return choose;
    }

    public void setChoose(int choose) {
        this.choose = choose;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public int getCustomFolderType() {
        return customFolderType;
    }

    public void setCustomFolderType(int customFolderType) {
        this.customFolderType = customFolderType;
    }

    public int getCustomFolderColor() {
        return customFolderColor;
    }

    public void setCustomFolderColor(int customFolderColor) {
        this.customFolderColor = customFolderColor;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    /**
     * Delegates to the same base class as equals, keeping the two consistent with each other.
     */
    @Override
    public int hashCode() {
        return super.hashCode();
    }

    /**
     * sortTime and showTime are stored separately; setting one leaves the other unchanged.
     */
    public long getSortTime() {
        return sortTime;
    }

    public void setSortTime(long sortTime) {
        this.sortTime = sortTime;
    }

    public long getShowTime() {
        return showTime;
    }

    public void setShowTime(long showTime) {
        this.showTime = showTime;
    }
}
