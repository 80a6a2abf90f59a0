package com.huawei.maps.businessbase.offline.callback;

import androidx.annotation.Nullable;

import com.huawei.maps.businessbase.offline.bean.OfflineMapsInfo;

/**
 * this callback use for sending the selected mapInfo
 */
public interface OfflineRegionCallback {
    /**
     * callback on selection of a region
     *
     * @param mapInfo mapInfo bean having complete info about selected region.
     */
    void onRegionSelected(@Nullable OfflineMapsInfo mapInfo);
}
