/*
 * Holds the observable state of a screen that lists sites for picking a point: a title, a dark
 * mode flag, visibility flags for loading and for the error and empty states, button listeners,
 * the site list adapter with its item decorations, and the list data. It also creates a
 * NearBySearchRequester that lives as long as the ViewModel. The constructor creates each holder
 * and then shows the title, marks the list empty and hides all five status views.
 */
package com.huawei.petal.ride.search.viewmodel;

import android.view.View;

import androidx.lifecycle.ViewModel;
import androidx.recyclerview.widget.RecyclerView;

import com.huawei.maps.businessbase.manager.MapMutableLiveData;
import com.huawei.maps.businessbase.model.Site;
import com.huawei.maps.commonui.databind.DataBoundListAdapter;
import com.huawei.maps.commonui.utils.UIModeUtil;
import com.huawei.petal.ride.databinding.SiteItemBinding;
import com.huawei.petal.ride.search.request.NearBySearchRequester;

import java.util.List;

public class SelectPointViewModel extends ViewModel {
    public MapMutableLiveData<Integer> titleShow;
    public MapMutableLiveData<Boolean> isDark;
    /**
     * empty starts true, and nothing here clears it when listData is set; the two are independent
     * holders.
     */
    public MapMutableLiveData<Boolean> empty;
    public MapMutableLiveData<Integer> showLoading;
    public MapMutableLiveData<Integer> showNoNet;
    public MapMutableLiveData<Integer> showPer;
    public MapMutableLiveData<Integer> showUnnormal;
    public MapMutableLiveData<Integer> showNoResult;
    public MapMutableLiveData<View.OnClickListener> noNetworkButtonClick;
    public MapMutableLiveData<View.OnClickListener> netErrorButtonClick;
    public MapMutableLiveData<View.OnClickListener> closeClick;
    public MapMutableLiveData<DataBoundListAdapter<Site, SiteItemBinding>> siteAdapter;
    public MapMutableLiveData<RecyclerView.ItemDecoration> removeItemDecoration;
    public MapMutableLiveData<RecyclerView.ItemDecoration> addItemDecoration;
    public MapMutableLiveData<List<Site>> listData;
    public NearBySearchRequester nearBySearchRequester;

    public SelectPointViewModel() {
        titleShow = new MapMutableLiveData<>();
        isDark = new MapMutableLiveData<>();
        empty = new MapMutableLiveData<>();
        showLoading = new MapMutableLiveData<>();
        showNoNet = new MapMutableLiveData<>();
        showPer = new MapMutableLiveData<>();
        showUnnormal = new MapMutableLiveData<>();
        noNetworkButtonClick = new MapMutableLiveData<>();
        netErrorButtonClick = new MapMutableLiveData<>();
        closeClick = new MapMutableLiveData<>();
        showNoResult = new MapMutableLiveData<>();
        siteAdapter = new MapMutableLiveData<>();
        removeItemDecoration = new MapMutableLiveData<>();
        addItemDecoration = new MapMutableLiveData<>();
        // listData, siteAdapter, the two decorations and the three click listeners get no starting
        // value, so a bound view receives nothing for them until a caller sets one.
        listData = new MapMutableLiveData<>();
        nearBySearchRequester = new NearBySearchRequester();

        // Dark mode is read once at construction and not refreshed by this class.
        isDark.setValue(UIModeUtil.isDarkMode());
        titleShow.setValue(View.VISIBLE);
        empty.setValue(true);
        showLoading.setValue(View.GONE);
        showPer.setValue(View.GONE);
        showNoNet.setValue(View.GONE);
        showUnnormal.setValue(View.GONE);
        showNoResult.setValue(View.GONE);
    }
}
