/*
 * Holds one favorites folder record on top of HiCloudBaseRecord, with plain getters and setters
 * for its name, owner, timestamps, counts and custom icon settings. Identity comes from equals and
 * hashCode. When this record's defaultList is 0 or 1 and the other record has the same value, the
 * two match by defaultList alone. Otherwise they match by folderId.
 */
package com.huawei.maps.businessbase.cloudspace.appcloud.bean;

import androidx.annotation.Nullable;

import com.huawei.maps.businessbase.model.hicloud.HiCloudBaseRecord;

import java.util.Objects;

public class AppCloudCollectFolderInfo extends HiCloudBaseRecord {
    private String folderId;

    private String folderName;

    private String userId;

    private String folderTips;

    private String folderType;

    private String date;

    private long showTime;

    private long sortTime;

    /**
     * selection state
     */
    private int choose;

    private int num;


    /**
     * define whether it is a default list
     */
    private int defaultList;

    /**
     * Favorites custom icon and background color
     */
    private int customFolderType = 0;

    private int customFolderColor = 0;

    /**
     * Public, so it can be read and written directly as well as through its getter and setter; it
     * takes no part in equals or hashCode.
     */
    public String folderLocalId;

    /**
     * user need,folder equal judge,if defaultList equal condition is included
     */
    @Override
    public boolean equals(@Nullable Object obj) {
        // The instanceof test also rejects null, so a null argument returns false before any cast.
        if (!(obj instanceof AppCloudCollectFolderInfo)) {
            return false;
        }

        // If this record's defaultList is not 0 or 1, or the two values differ, the result falls
        // to the folderId comparison, where two null folderIds count as equal.
        AppCloudCollectFolderInfo appCloudCollectFolderInfo = (AppCloudCollectFolderInfo) obj;
        // default folder condition, equals defaultList directly
        if (isDefaultList(defaultList) && defaultList == appCloudCollectFolderInfo.defaultList) {
            // Example: two records that both have defaultList 1 return true here even when their
            // folderIds differ; only this object's value is tested against 0 and 1.
            return true;
        }
        // custom folder condition, if folderId equals, it is also equals
        return Objects.equals(folderId, appCloudCollectFolderInfo.getFolderId());
    }

    // default folders use type 0 or 1
    private boolean isDefaultList(int defaultList) {
        // Only 0 and 1 count as default; any other value, including negatives, is handled as a
        // custom folder.
        return defaultList == 0
                || 1 == defaultList;
    }

    @Override
    public int hashCode() {
        // Default records hash on defaultList alone, so two records with value 1 and different
        // folderIds get the same hash, in line with the early true in equals.
        if (isDefaultList(defaultList)) {
            return Objects.hash(getDefaultList());
        }
        // Example: defaultList 2 and folderId "a" give Objects.hash(2, "a").
        return Objects.hash(getDefaultList(), getFolderId());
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
