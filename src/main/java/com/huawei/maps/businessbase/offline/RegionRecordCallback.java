/*
 * Answers whether the first home region has a downloaded package. It walks the stored records,
 * asks OfflineDataManager.isRegionDownloaded about each, and returns the first match, converted to
 * an info, through onRegionSelected. With no records or no match it answers null. The callback,
 * homeRegions and manager fields must be set before the query returns.
 */
package com.huawei.maps.businessbase.offline;

import com.huawei.maps.app.common.utils.LogM;
import com.huawei.maps.app.common.utils.ValidateUtil;
import com.huawei.maps.businessbase.database.offline.bean.OfflineMapsRecord;
import com.huawei.maps.businessbase.database.offline.bean.OfflineMapsRecordCallback;
import com.huawei.maps.businessbase.offline.bean.OfflineHomeRegionResultBean;
import com.huawei.maps.businessbase.offline.callback.OfflineRegionCallback;
import com.huawei.maps.businessbase.offline.utils.OfflineDataConvertUtil;

import java.util.List;

class RegionRecordCallback implements OfflineMapsRecordCallback {
    private static final String TAG = "OfflineDataManager";

    public OfflineRegionCallback callback;

    /**
     * Raw list; only element 0 is read, and it is cast to OfflineHomeRegionResultBean.
     */
    public List homeRegions;

    public OfflineDataManager manager;

    @Override
    public void onQueryAllRecords(List<OfflineMapsRecord> records) {
        if (ValidateUtil.isEmptyCollection(records)) {
            LogM.logWarning(TAG, "isRegionDataDownload query failed, no region is download.");
            callback.onRegionSelected(null);
            return;
        }
        OfflineHomeRegionResultBean homeRegionResultBean =
                (OfflineHomeRegionResultBean) homeRegions.get(0);
        // Records are checked in query order, so when several match, the first one wins.
        for (OfflineMapsRecord record : records) {
            // 检查地区离线包是否下载
            if (manager.isRegionDownloaded(homeRegionResultBean, record)) {
                LogM.logWarning(TAG, "isRegionDataDownload query success, info : country: "
                        + record.getCountryId() + " , region: " + record.getRegionId()
                        + " , city: " + record.getCityId());
                callback.onRegionSelected(OfflineDataConvertUtil.toOfflineMapsInfoFromRecord(record));
                return;
            }
        }
        LogM.logWarning(TAG, "isRegionDataDownload query failed, query region is not  download .");
        callback.onRegionSelected(null);
    }
}
