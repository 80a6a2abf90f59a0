/*
 * A Room entity: each field becomes a column of the same name in table DropboxFileInfo, and
 * DropboxFileInfoDao_Impl binds and reads the columns by those names. Renaming a field renames its
 * column, so the table schema changes with it. New objects start with fileCreateTime as "" and
 * appCloudDitry as 1. Every other field starts at Java's default.
 */
package com.huawei.maps.businessbase.database.dropboxinfo.bean;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * One file of the user's Dropbox sync folder as last listed or uploaded (table DropboxFileInfo):
 * its data type, path, id, size, content hash and creation time, with the Hicloud and app cloud
 * sync marks of the other synced tables.
 */
@Entity
public class DropboxFileInfo {
    /**
     * The key is an int without autoGenerate, so callers must set it. If two new records are both
     * left at the default id 0, the REPLACE insert makes the second one overwrite the first.
     */
    @PrimaryKey
    private int id;

    private String uid;

    private int dataType;

    private String fileFullPath;

    private String fileId;

    private long fileSize;

    private String contentHash;

    @NonNull
    private String fileCreateTime = "";

    private int dirty;

    private int deleted;

    private String guid;

    private String localId;

    private long createTime;

    /**
     * Starts at 1, unlike dirty and appCloudDeleted, which start at 0. A record inserted without
     * setting it is stored with 1.
     */
    private int appCloudDitry = 1;

    private int appCloudDeleted;

    private String appCloudId;

    private String appCloudLocalId;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public int getDataType() {
        return dataType;
    }

    public void setDataType(int dataType) {
        this.dataType = dataType;
    }

    public String getFileFullPath() {
        return fileFullPath;
    }

    public void setFileFullPath(String fileFullPath) {
        this.fileFullPath = fileFullPath;
    }

    public String getFileId() {
        return fileId;
    }

    public void setFileId(String fileId) {
        this.fileId = fileId;
    }

    public long getFileSize() {
        return fileSize;
    }

    public void setFileSize(long fileSize) {
        this.fileSize = fileSize;
    }

    public String getContentHash() {
        return contentHash;
    }

    public void setContentHash(String contentHash) {
        this.contentHash = contentHash;
    }

    public String getFileCreateTime() {
        return fileCreateTime;
    }

    public void setFileCreateTime(String fileCreateTime) {
        this.fileCreateTime = fileCreateTime;
    }

    public int getDirty() {
        return dirty;
    }

    public void setDirty(int dirty) {
        this.dirty = dirty;
    }

    public int getDeleted() {
        return deleted;
    }

    public void setDeleted(int deleted) {
        this.deleted = deleted;
    }

    public String getGuid() {
        return guid;
    }

    public void setGuid(String guid) {
        this.guid = guid;
    }

    public String getLocalId() {
        return localId;
    }

    public void setLocalId(String localId) {
        this.localId = localId;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public int getAppCloudDitry() {
        return appCloudDitry;
    }

    public void setAppCloudDitry(int appCloudDitry) {
        this.appCloudDitry = appCloudDitry;
    }

    public int getAppCloudDeleted() {
        return appCloudDeleted;
    }

    public void setAppCloudDeleted(int appCloudDeleted) {
        this.appCloudDeleted = appCloudDeleted;
    }

    public String getAppCloudId() {
        return appCloudId;
    }

    public void setAppCloudId(String appCloudId) {
        this.appCloudId = appCloudId;
    }

    public String getAppCloudLocalId() {
        return appCloudLocalId;
    }

    public void setAppCloudLocalId(String appCloudLocalId) {
        this.appCloudLocalId = appCloudLocalId;
    }
}
