/*
 * Request bean for uploading favourite-folder changes: setters only, each list stored by
 * reference, and unlike the other upload requests it carries no data type field.
 */
package com.huawei.maps.businessbase.cloudspace.appcloud.repository.bean;

import java.util.List;

/**
 * App cloud upload of favourite folders: folders to add, modify and delete.
 */
public class SyncCollectFolderRequest {
    private String accessToken;

    /**
     * Any list left unset stays null.
     */
    private List<CollectFolderBean> addList;

    private List<CollectFolderBean> modifyList;

    private List<CollectFolderBean> deleteList;

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public void setAddList(List<CollectFolderBean> addList) {
        this.addList = addList;
    }

    public void setModifyList(List<CollectFolderBean> modifyList) {
        this.modifyList = modifyList;
    }

    public void setDeleteList(List<CollectFolderBean> deleteList) {
        this.deleteList = deleteList;
    }
}
