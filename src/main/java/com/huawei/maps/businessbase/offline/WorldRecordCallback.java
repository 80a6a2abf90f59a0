/*
 * Turns stored world map records into map infos and hands them to onMapsLoaded. Empty records, or
 * a conversion that yields nothing, are answered with an empty list. The callback field must be
 * set before the query returns, since it is used without a check.
 */
package com.huawei.maps.businessbase.offline;

import com.huawei.maps.app.common.utils.LogM;
import com.huawei.maps.app.common.utils.ValidateUtil;
import com.huawei.maps.businessbase.database.offline.bean.OfflineMapsRecordCallback;
import com.huawei.maps.businessbase.database.offline.bean.OfflineWorldMapRecord;
import com.huawei.maps.businessbase.offline.bean.OfflineMapsInfo;
import com.huawei.maps.businessbase.offline.callback.OfflineMapNetworkCallback;
import com.huawei.maps.businessbase.offline.utils.OfflineDataConvertUtil;

import java.util.ArrayList;
import java.util.List;

class WorldRecordCallback implements OfflineMapsRecordCallback {
    private static final String TAG = "OfflineDataManager";

    public OfflineMapNetworkCallback callback;

    @Override
    public void onQueryOfflineWorldRecords(List<OfflineWorldMapRecord> records) {
        if (ValidateUtil.isEmptyCollection(records)) {
            callback.onMapsLoaded(new ArrayList<>());
            LogM.logError(TAG, "records is null");
            return;
        }
        // The conversion may yield fewer entries or none, so its result is checked again before it
        // is passed on.
        List<OfflineMapsInfo> offlineWorldMapList = OfflineDataConvertUtil.toOfflineMapsInfoListFromWorldRecords(records);
        if (ValidateUtil.isEmptyCollection(offlineWorldMapList)) {
            LogM.logError(TAG, "offlineWorldMapList is null");
            // callback empty list
            callback.onMapsLoaded(new ArrayList<>());
            return;
        }
        callback.onMapsLoaded(offlineWorldMapList);
    }
}
