/*
 * Holds one observable Boolean for data binding, set to false when the view model is created.
 */
package com.huawei.petal.ride.travel.viewmodel;

import androidx.databinding.ObservableField;
import androidx.lifecycle.ViewModel;

/**
 * 去打车中转页viewModel
 *
 */
public class TravelBlankingViewModel extends ViewModel {
    /**
     * 触发去打车事件
     */
    public ObservableField<Boolean> gotoTravel;

    public TravelBlankingViewModel() {
        gotoTravel = new ObservableField<>();
        gotoTravel.set(false);
    }
}
