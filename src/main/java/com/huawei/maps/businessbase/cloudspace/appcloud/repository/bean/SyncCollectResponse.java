package com.huawei.maps.businessbase.cloudspace.appcloud.repository.bean;

import com.huawei.maps.businessbase.network.ResponseData;

import java.util.List;
import java.util.Map;

/**
 * Answer of an app cloud upload of favourite places or folders: the new sync time, the cloud ids given to the
 * uploaded local ids (local id -> cloud id), and the ids the server refused per add, modify and delete.
 */
public class SyncCollectResponse extends ResponseData {
    private long lastSyncTime;

    private Map<String, String> data;

    private List<String> addErrorList;

    private List<String> modifyErrorList;

    private List<String> deleteErrorList;

    public long getLastSyncTime() {
        return lastSyncTime;
    }

    public Map<String, String> getData() {
        return data;
    }

    public List<String> getAddErrorList() {
        return addErrorList;
    }

    public List<String> getModifyErrorList() {
        return modifyErrorList;
    }

    public List<String> getDeleteErrorList() {
        return deleteErrorList;
    }
}
