/*
 * Callback handed the list of OfflineMapsInfo entries once map data is loaded.
 */
package com.huawei.maps.businessbase.offline.callback;

import com.huawei.maps.businessbase.offline.bean.OfflineMapsInfo;

import java.util.List;

public interface OfflineMapNetworkCallback {
    void onMapsLoaded(List<OfflineMapsInfo> mapsInfo);
}
