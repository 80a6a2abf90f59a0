/*
 * Holds a single LiveData flag that AppCloudSwitchHelper posts true to once a switch query
 * response has been handled.
 */
package com.huawei.maps.businessbase.cloudspace.appcloud.util;

import androidx.lifecycle.ViewModel;

import com.huawei.maps.businessbase.manager.MapMutableLiveData;

/**
 * 云开关查询状态
 */
public class AppCloudSwitchHelperViewModel extends ViewModel {
    public MapMutableLiveData<Boolean> isQueryCloudSwitchEnd = new MapMutableLiveData<>();

    public MapMutableLiveData<Boolean> getIsQueryCloudSwitchEnd() {
        return isQueryCloudSwitchEnd;
    }
}
