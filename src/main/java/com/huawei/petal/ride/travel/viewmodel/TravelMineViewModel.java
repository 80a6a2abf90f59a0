/*
 * Keeps one observable list of strings that callers get through getChannelList to observe or post
 * to; the view model itself never sets a value on it.
 */
package com.huawei.petal.ride.travel.viewmodel;

import androidx.lifecycle.ViewModel;

import com.huawei.maps.businessbase.manager.MapMutableLiveData;

import java.util.List;

/**
 * 我的viewModel
 *
 */
public class TravelMineViewModel extends ViewModel {

    /**
     * 我的活动placement
     */
    private MapMutableLiveData<List<String>> channelList = new MapMutableLiveData<List<String>>();

    /**
     * Get my activity Placement
     *
     * @return channel List
     */
    public MapMutableLiveData<List<String>> getChannelList() {
        return channelList;
    }
}
