/*
 * Exposes two public MapMutableLiveData fields, one carrying a String and one carrying
 * LinkBaseOptions, so components sharing this view model can publish and observe them.
 */
package com.huawei.maps.businessbase.viewmodel;

import androidx.lifecycle.ViewModel;

import com.huawei.maps.businessbase.manager.MapMutableLiveData;
import com.huawei.maps.businessbase.model.LinkBaseOptions;

/**
 * App link view model.
 */
public class AppLinkViewModel extends ViewModel {
    public MapMutableLiveData<String> baseFragmentCreate = new MapMutableLiveData<>();

    public MapMutableLiveData<LinkBaseOptions> mLinkActionLiveData = new MapMutableLiveData<>();
}
