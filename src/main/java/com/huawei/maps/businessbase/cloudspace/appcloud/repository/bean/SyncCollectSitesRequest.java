/*
 * Request bean for uploading favourite-place changes; besides the token and the three lists it
 * carries the last sync time, and the list getters return the stored lists themselves.
 */
package com.huawei.maps.businessbase.cloudspace.appcloud.repository.bean;

import java.util.List;

/**
 * App cloud upload of favourite places: places to add, modify and delete and the last sync time.
 */
public class SyncCollectSitesRequest {
    private String accessToken;

    /**
     * Defaults to 0 when setLastSyncTime is never called.
     */
    private long lastSyncTime;

    private List<CollectSitesBean> addList;

    private List<CollectSitesBean> modifyList;

    /**
     * Stays null until setDeleteList is called; getDeleteList then returns null, not an empty
     * list.
     */
    private List<CollectSitesBean> deleteList;

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public void setLastSyncTime(long lastSyncTime) {
        this.lastSyncTime = lastSyncTime;
    }

    public List<CollectSitesBean> getAddList() {
        return addList;
    }

    public void setAddList(List<CollectSitesBean> addList) {
        this.addList = addList;
    }

    public List<CollectSitesBean> getModifyList() {
        return modifyList;
    }

    public void setModifyList(List<CollectSitesBean> modifyList) {
        this.modifyList = modifyList;
    }

    public List<CollectSitesBean> getDeleteList() {
        return deleteList;
    }

    public void setDeleteList(List<CollectSitesBean> deleteList) {
        this.deleteList = deleteList;
    }
}
