package com.huawei.maps.businessbase.cloudspace.dropbox.bean;

import com.huawei.maps.businessbase.database.dropboxinfo.bean.DropboxFileInfo;

import java.util.List;

/**
 * Result of listing a Dropbox folder: whether it succeeded and the files found.
 */
public class ListFolderFileInfo {
    private boolean success;

    private List<DropboxFileInfo> fileInfos;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public List<DropboxFileInfo> getFileInfos() {
        return fileInfos;
    }

    public void setFileInfos(List<DropboxFileInfo> fileInfos) {
        this.fileInfos = fileInfos;
    }
}
