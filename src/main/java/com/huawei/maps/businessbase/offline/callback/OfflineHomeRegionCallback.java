/*
 * Callback that receives loaded home-region results as a list; it has no failure path.
 */
package com.huawei.maps.businessbase.offline.callback;

import com.huawei.maps.businessbase.offline.bean.OfflineHomeRegionResultBean;

import java.util.List;

public interface OfflineHomeRegionCallback {
    void onHomeRegionsLoaded(List<OfflineHomeRegionResultBean> homeRegions);
}
