/*
 * Handles the response to the request for every downloadable country. On success it gathers the
 * country ids and hands them to OfflineDataManager.fetchOfflineRegionList, which fetches region
 * details in batches and reports through the same callback. On a null response, an empty country
 * list or a failed request it reports an empty list straight away. The public callback and manager
 * fields must be set before the response arrives, since both are used without checks.
 */
package com.huawei.maps.businessbase.offline;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.huawei.maps.app.common.utils.LogM;
import com.huawei.maps.app.common.utils.ValidateUtil;
import com.huawei.maps.businessbase.network.DefaultObserver;
import com.huawei.maps.businessbase.network.ResponseData;
import com.huawei.maps.businessbase.offline.bean.OfflineCountryMapResultBean;
import com.huawei.maps.businessbase.offline.bean.OfflineMapsInfo;
import com.huawei.maps.businessbase.offline.callback.OfflineMapNetworkCallback;
import com.huawei.maps.businessbase.utils.ObjectUtil;

import java.util.ArrayList;
import java.util.List;

class AllMapsObserver extends DefaultObserver<OfflineCountryMapResultBean> {
    private static final String TAG = "OfflineDataManager";

    public OfflineMapNetworkCallback callback;

    public OfflineDataManager manager;

    @Override
    public void onSuccess(OfflineCountryMapResultBean countryMapResultBean) {
        LogM.logWarning(TAG, "getAllOfflineMapsList success ...");
        if (ObjectUtil.isNull(countryMapResultBean)) {
            // callback empty list
            callback.onMapsLoaded(new ArrayList<>());
            LogM.logError(TAG, "response is null");
            return;
        }
        if (ValidateUtil.isEmptyCollection(countryMapResultBean.getOfflineCountryMap())) {
            // callback empty list
            callback.onMapsLoaded(new ArrayList<>());
            LogM.logError(TAG, "allOfflineMaps is null");
            return;
        }
        List<OfflineMapsInfo> allOfflineMaps = countryMapResultBean.getOfflineCountryMap();
        // Entries that are null or have an empty country id are skipped, so this list may be
        // shorter than the response or even empty; in that case fetchOfflineRegionList answers
        // with an empty list itself.
        List<String> countryIdList = new ArrayList<>();
        for (OfflineMapsInfo mapsInfo : allOfflineMaps) {
            if (ObjectUtil.isNull(mapsInfo)) {
                LogM.logError(TAG, "mapsInfo is null");
                continue;
            }
            if (!TextUtils.isEmpty(mapsInfo.getCountryId())) {
                countryIdList.add(mapsInfo.getCountryId());
            } else {
                LogM.logWarning(TAG, " countryIds==null");
            }
        }
        LogM.logWarning(TAG, "all country id list size(): " + countryIdList.size());
        // Passing true lets the region query replace all stored records, but only when every batch
        // comes back with data.
        manager.fetchOfflineRegionList(callback, countryIdList, true);
    }

    @Override
    public void onFail(int responseCode, @NonNull ResponseData responseData, String msg) {
        LogM.logError(TAG, "getAllOfflineMapsList failed . code:" + responseData.getCode()
                + ", subCode:"
                + responseData.getReturnCode() + ", "
                + responseData.getReturnDesc());
        callback.onMapsLoaded(new ArrayList<>());
    }
}
