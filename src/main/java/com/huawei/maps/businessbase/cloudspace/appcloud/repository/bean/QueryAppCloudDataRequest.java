package com.huawei.maps.businessbase.cloudspace.appcloud.repository.bean;

import java.util.List;

/**
 * App cloud query: the data type, the access token, the last sync time (changes after it), the
 * paging cursor and, when given, the cloud ids to fetch.
 */
public class QueryAppCloudDataRequest {
    private String accessToken;

    private String dataType;

    private long lastSyncTime;

    private String cursor;

    private List<String> cloudIdList;

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public String getDataType() {
        return dataType;
    }

    public void setDataType(String dataType) {
        this.dataType = dataType;
    }

    public long getLastSyncTime() {
        return lastSyncTime;
    }

    public void setLastSyncTime(long lastSyncTime) {
        this.lastSyncTime = lastSyncTime;
    }

    public void setCursor(String cursor) {
        this.cursor = cursor;
    }

    public List<String> getCloudIdList() {
        return cloudIdList;
    }

    public void setCloudIdList(List<String> cloudIdList) {
        this.cloudIdList = cloudIdList;
    }
}
