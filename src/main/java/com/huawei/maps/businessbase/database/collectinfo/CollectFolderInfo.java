/*
 * Room entity for one folder of saved places: its name, type, tips, counts, timestamps and sync
 * flags. Room reads and writes the private fields through the getters and setters, and the public
 * ones directly. Two pairs of flags track state: folderDirty and folderDeleted for the folder, and
 * appCloudDitry and appCloudDeleted for the cloud copy. setFolderDirty and setFolderDeleted copy
 * only a value of 1 into the matching cloud flag. Lowering a cloud flag back to 0 takes its own
 * setter.
 */
package com.huawei.maps.businessbase.database.collectinfo;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

/**
 * With no tableName given, Room names the table after the class, and CollectInfo's foreign key
 * points at this table's folderId.
 */
@Entity
public class CollectFolderInfo {

    private static final String DEFAULT_VALUE = "";

    /**
     * folder Entity primary key
     */
    @PrimaryKey
    @NonNull
    private String folderId = DEFAULT_VALUE;

    private String userId;

    /**
     * folder create time
     */
    private long folderCreateTime;

    /**
     * folder name
     */
    private String folderName;

    private String folderType;

    /**
     * folder tips
     */
    private String folderTips;

    private int num;

    private int choose;

    private long sortTime;

    private int defaultList;

    /**
     * Stored in the column folder_date instead of a column named after the field.
     */
    @ColumnInfo(name = "folder_date")
    private String date;

    private long showTime;

    /**
     * folder guid
     */
    private String folderGuid;

    /**
     * folder cloud id
     */
    public String appCloudId;

    /**
     * folder cloud local id
     */
    public String appCloudLocalId;

    private String folderLocalId;

    /**
     * A new folder starts with this flag at 1 until setFolderDirty(0) is called.
     */
    private int folderDirty = 1;

    private int folderDeleted = 0;

    /**
     * Starts at 1. Only setFolderDirty(1) or setAppCloudDitry changes it, so setFolderDirty(0)
     * leaves it at 1.
     */
    public int appCloudDitry = 1;

    public int appCloudDeleted = 0;

    private int customFolderType = 0;

    private int customFolderColor = 0;

    /**
     * Not a column, so a folder loaded back from the database always has this false.
     */
    @Ignore
    public boolean tmpSelect;

    public CollectFolderInfo() {
    }

    /**
     * One-way mirror: setFolderDeleted(1) also sets appCloudDeleted to 1, but a later
     * setFolderDeleted(0) leaves appCloudDeleted at 1. Call setAppCloudDeleted to clear it.
     */
    public void setFolderDeleted(int folderDeleted) {
        this.folderDeleted = folderDeleted;
        // a deleted folder is also marked deleted for the cloud copy
        if (1 == folderDeleted) {
            appCloudDeleted = folderDeleted;
        }
    }

    /**
     * Same one-way mirror as setFolderDeleted: only a value of 1 reaches appCloudDitry, so
     * setFolderDirty(0) leaves it unchanged.
     */
    public void setFolderDirty(int folderDirty) {
        this.folderDirty = folderDirty;
        // a dirty folder is also marked dirty for the cloud copy
        if (1 == folderDirty) {
            appCloudDitry = folderDirty;
        }
    }

    public int getAppCloudDeleted() {
        return appCloudDeleted;
    }

    public int getAppCloudDitry() {
        return appCloudDitry;
    }

    public String getAppCloudId() {
        return appCloudId;
    }

    public String getAppCloudLocalId() {
        return appCloudLocalId;
    }

    public int getChoose() {
        return choose;
    }

    public int getCustomFolderColor() {
        return customFolderColor;
    }

    public int getCustomFolderType() {
        return customFolderType;
    }

    public String getDate() {
        return date;
    }

    public int getDefaultList() {
        return defaultList;
    }

    public long getFolderCreateTime() {
        return folderCreateTime;
    }

    public int getFolderDeleted() {
        return folderDeleted;
    }

    public int getFolderDirty() {
        return folderDirty;
    }

    public String getFolderGuid() {
        return folderGuid;
    }

    public String getFolderId() {
        return folderId;
    }

    public String getFolderLocalId() {
        return folderLocalId;
    }

    public String getFolderName() {
        return folderName;
    }

    public String getFolderTips() {
        return folderTips;
    }

    public String getFolderType() {
        return folderType;
    }

    public int getNum() {
        return num;
    }

    public long getShowTime() {
        return showTime;
    }

    public long getSortTime() {
        return sortTime;
    }

    public String getUserId() {
        return userId;
    }

    /**
     * Writes the cloud flag alone and leaves folderDeleted untouched.
     */
    public void setAppCloudDeleted(int appCloudDeleted) {
        this.appCloudDeleted = appCloudDeleted;
    }

    /**
     * Writes the cloud flag alone and leaves folderDirty untouched.
     */
    public void setAppCloudDitry(int appCloudDitry) {
        this.appCloudDitry = appCloudDitry;
    }

    public void setAppCloudId(String appCloudId) {
        this.appCloudId = appCloudId;
    }

    public void setAppCloudLocalId(String appCloudLocalId) {
        this.appCloudLocalId = appCloudLocalId;
    }

    public void setChoose(int choose) {
        this.choose = choose;
    }

    public void setCustomFolderColor(int customFolderColor) {
        this.customFolderColor = customFolderColor;
    }

    public void setCustomFolderType(int customFolderType) {
        this.customFolderType = customFolderType;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setDefaultList(int defaultList) {
        this.defaultList = defaultList;
    }

    public void setFolderCreateTime(long folderCreateTime) {
        this.folderCreateTime = folderCreateTime;
    }

    public void setFolderGuid(String folderGuid) {
        this.folderGuid = folderGuid;
    }

    /**
     * CollectInfo rows point at this value through parent_name with cascade delete, so deleting
     * this folder's row deletes its saved places.
     */
    public void setFolderId(String folderId) {
        this.folderId = folderId;
    }

    public void setFolderLocalId(String folderLocalId) {
        this.folderLocalId = folderLocalId;
    }

    public void setFolderName(String folderName) {
        this.folderName = folderName;
    }

    public void setFolderTips(String folderTips) {
        this.folderTips = folderTips;
    }

    public void setFolderType(String folderType) {
        this.folderType = folderType;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public void setShowTime(long showTime) {
        this.showTime = showTime;
    }

    public void setSortTime(long sortTime) {
        this.sortTime = sortTime;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
