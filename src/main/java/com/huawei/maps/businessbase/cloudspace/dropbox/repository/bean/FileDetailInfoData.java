package com.huawei.maps.businessbase.cloudspace.dropbox.repository.bean;

import com.google.gson.annotations.SerializedName;

/**
 * One entry of a Dropbox folder listing (files/list_folder): its kind (".tag": "file", "folder" or
 * "deleted") and, for files, id, path, size, modification time and content hash.
 */
public class FileDetailInfoData {
    @SerializedName(".tag")
    private String fileType;

    @SerializedName("id")
    private String idStr;

    @SerializedName("path_display")
    private String pathDisplayStr;

    @SerializedName("size")
    private long fileSize;

    @SerializedName("client_modified")
    private String clientModifiedTimeStr;

    @SerializedName("content_hash")
    private String contentHashStr;

    public String getFileType() {
        return fileType;
    }

    public String getIdStr() {
        return idStr;
    }

    public String getPathDisplayStr() {
        return pathDisplayStr;
    }

    public long getFileSize() {
        return fileSize;
    }

    public String getClientModifiedTimeStr() {
        return clientModifiedTimeStr;
    }

    public String getContentHashStr() {
        return contentHashStr;
    }
}
