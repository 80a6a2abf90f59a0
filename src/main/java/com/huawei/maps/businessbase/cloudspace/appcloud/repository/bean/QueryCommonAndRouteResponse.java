package com.huawei.maps.businessbase.cloudspace.appcloud.repository.bean;

import com.huawei.maps.businessbase.cloudspace.appcloud.bean.AppCloudSyncInfo;
import com.huawei.maps.businessbase.network.ResponseData;

import java.util.List;

/**
 * Answer of an app cloud query of common addresses or routes: how many records the cloud holds, the changed records
 * and the cloud ids deleted since the last sync.
 */
public class QueryCommonAndRouteResponse extends ResponseData {
    private int sum;

    private List<AppCloudSyncInfo> data;

    private List<String> deleteData;

    public int getSum() {
        return sum;
    }

    public List<AppCloudSyncInfo> getData() {
        return data;
    }

    public List<String> getDeleteData() {
        return deleteData;
    }
}
