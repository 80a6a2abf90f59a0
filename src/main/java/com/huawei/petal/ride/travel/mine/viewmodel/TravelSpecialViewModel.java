/*
 * Holds no state or behaviour beyond the Application that its constructor hands to
 * AndroidViewModel.
 */
package com.huawei.petal.ride.travel.mine.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;

/**
 * travel special help
 */
public class TravelSpecialViewModel extends AndroidViewModel {

    public TravelSpecialViewModel(@NonNull Application application) {
        super(application);
    }
}
