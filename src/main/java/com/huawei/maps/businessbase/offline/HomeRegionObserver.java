/*
 * Handles the home-region response. A non-empty list goes to the callback and is then saved as
 * JSON in shared preferences, under the key that OfflineDataManager.getHomeRegionsFromCache reads.
 * A null response or a failed request falls back to that cached copy instead. An empty list is
 * reported as empty and leaves the cache untouched. The callback and manager fields must be set
 * before a response arrives.
 */
package com.huawei.maps.businessbase.offline;

import androidx.annotation.NonNull;

import com.huawei.maps.app.common.utils.CommonUtil;
import com.huawei.maps.app.common.utils.GsonUtil;
import com.huawei.maps.app.common.utils.LogM;
import com.huawei.maps.app.common.utils.ValidateUtil;
import com.huawei.maps.businessbase.network.DefaultObserver;
import com.huawei.maps.businessbase.network.ResponseData;
import com.huawei.maps.businessbase.offline.bean.OfflineCountryMapResultBean;
import com.huawei.maps.businessbase.offline.bean.OfflineHomeRegionResultBean;
import com.huawei.maps.businessbase.offline.callback.OfflineHomeRegionCallback;
import com.huawei.maps.utils.MapSharedPreUtil;

import java.util.ArrayList;
import java.util.List;

class HomeRegionObserver extends DefaultObserver<OfflineCountryMapResultBean> {
    private static final String TAG = "OfflineDataManager";

    private static final String OFFLINE_HOME_REGION_KEY = "offline_home_region_key";

    public OfflineHomeRegionCallback callback;

    public OfflineDataManager manager;

    @Override
    public void onSuccess(OfflineCountryMapResultBean countryMapResultBean) {
        if (countryMapResultBean == null) {
            LogM.logError(TAG, "countryMapResultBean is null");
            manager.getHomeRegionsFromCache(callback);
            return;
        }
        List<OfflineHomeRegionResultBean> offlineHomeRegionResultList =
                countryMapResultBean.getOfflineHomeRegion();
        // An empty list is handled differently from a null response: it answers empty rather than
        // reading the cache, and the previously cached value stays.
        if (ValidateUtil.isEmptyCollection(offlineHomeRegionResultList)) {
            callback.onHomeRegionsLoaded(new ArrayList<>());
            LogM.logError(TAG, "offlineHomeRegionResultList is null");
            return;
        }
        callback.onHomeRegionsLoaded(offlineHomeRegionResultList);

        // Saved only after the callback has run, so the cache always holds the last non-empty list
        // the server sent.
        MapSharedPreUtil.putString(OFFLINE_HOME_REGION_KEY, GsonUtil.toJson(offlineHomeRegionResultList),
                CommonUtil.getContext());
    }

    @Override
    public void onFail(int responseCode, @NonNull ResponseData responseData, String msg) {
        LogM.logError(TAG, "getOfflineHomeRegion failed , code:" + responseData.getCode()
                + ", subCode:" + responseData.getReturnCode() + ","
                + responseData.getReturnDesc());
        manager.getHomeRegionsFromCache(callback);
    }
}
