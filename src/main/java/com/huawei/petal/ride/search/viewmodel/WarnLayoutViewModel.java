/*
 * Holds the visibility, drawable and click listener holders of a warning layout that covers no
 * network, network error, missing permission and several no-result cases. The constructor creates
 * each holder and then sets all eight visibility flags to View.GONE, so the layout starts with no
 * warning shown.
 */
package com.huawei.petal.ride.search.viewmodel;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.lifecycle.ViewModel;

import com.huawei.maps.businessbase.manager.MapMutableLiveData;

public class WarnLayoutViewModel extends ViewModel {

    public MapMutableLiveData<Integer> noNetworkVisible;
    public MapMutableLiveData<Integer> noResultVisible;
    public MapMutableLiveData<Integer> noResultFeedbackVisible;
    /**
     * noResultFeedbackDrawable and the three click listeners receive no starting value, so the
     * feedback image and buttons stay unset until a caller fills them.
     */
    public MapMutableLiveData<Drawable> noResultFeedbackDrawable;
    public MapMutableLiveData<Integer> networkErrorVisible;
    public MapMutableLiveData<Integer> noPermissionVisible;
    public MapMutableLiveData<Integer> noOfflineResultVisible;
    public MapMutableLiveData<Integer> noResultImageVisible;
    public MapMutableLiveData<Integer> searchCreatePoiVisible;
    public MapMutableLiveData<View.OnClickListener> noNetworkButtonClick;
    public MapMutableLiveData<View.OnClickListener> netErrorButtonClick;
    public MapMutableLiveData<View.OnClickListener> noResultFeedbackButtonClick;

    public WarnLayoutViewModel() {
        noNetworkVisible = new MapMutableLiveData<>();
        noResultVisible = new MapMutableLiveData<>();
        noResultFeedbackVisible = new MapMutableLiveData<>();
        noResultFeedbackDrawable = new MapMutableLiveData<>();
        noOfflineResultVisible = new MapMutableLiveData<>();
        noResultImageVisible = new MapMutableLiveData<>();
        searchCreatePoiVisible = new MapMutableLiveData<>();
        networkErrorVisible = new MapMutableLiveData<>();
        noPermissionVisible = new MapMutableLiveData<>();
        noNetworkButtonClick = new MapMutableLiveData<>();
        netErrorButtonClick = new MapMutableLiveData<>();
        noResultFeedbackButtonClick = new MapMutableLiveData<>();

        // These use setValue rather than postValue, so the hidden state is already stored when the
        // constructor returns, before any view observes it.
        noNetworkVisible.setValue(View.GONE);
        noResultFeedbackVisible.setValue(View.GONE);
        searchCreatePoiVisible.setValue(View.GONE);
        noResultVisible.setValue(View.GONE);
        noOfflineResultVisible.setValue(View.GONE);
        noResultImageVisible.setValue(View.GONE);
        networkErrorVisible.setValue(View.GONE);
        noPermissionVisible.setValue(View.GONE);
    }
}
