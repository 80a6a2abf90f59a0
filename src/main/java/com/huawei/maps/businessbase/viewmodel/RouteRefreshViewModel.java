package com.huawei.maps.businessbase.viewmodel;

import androidx.annotation.MainThread;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.huawei.maps.commonui.view.MapScrollLayout;

/**
 * isRouteSuccess and needRefresh start as false; the other LiveData fields start with no value.
 */
public class RouteRefreshViewModel extends ViewModel {
    /**
     * whether route planning succeeded
     */
    public MutableLiveData<Boolean> isRouteSuccess = new MutableLiveData<>(false);

    private MutableLiveData<Boolean> needRefresh = new MutableLiveData<>(false);

    private MutableLiveData<MapScrollLayout.Status> status = new MutableLiveData<>();

    private MutableLiveData<Long> endTime = new MutableLiveData<>();

    /**
     * need move map to center
     */
    public MutableLiveData<Boolean> needMoveMapToCenter = new MutableLiveData<>();

    /**
     * need refresh last clicked custom poi
     */
    public MutableLiveData<Boolean> needRefreshLastClickedCustomPoi = new MutableLiveData<>();

    /**
     * need refresh sdk
     */
    public MutableLiveData<Boolean> needRefreshSdk = new MutableLiveData<>();

    /**
     * refresh road lines top margin
     */
    public MutableLiveData<RoadBookStatus> refreshRoadLinesTopMargin = new MutableLiveData<>();

    /**
     * get end time
     *
     * @return end time
     */
    public MutableLiveData<Long> getEndTime() {
        return endTime;
    }

    /**
     * need refresh
     * @return need refresh
     */
    public LiveData<Boolean> getNeedRefresh() {
        // Exposed read-only, so observers cannot change it; only setNeedRefresh does, on the main
        // thread, because it uses setValue.
        return needRefresh;
    }

    /**
     * get status
     * @return status
     */
    public MutableLiveData<MapScrollLayout.Status> getStatus() {
        return status;
    }

    /**
     * set end time
     * @param endTime time
     */
    public void setEndTime(MutableLiveData<Long> endTime) {
        // Replaces the LiveData object itself, so observers on the previous object get no later
        // values.
        this.endTime = endTime;
    }

    /**
     * set need refresh
     * @param needRefresh need refresh
     */
    @MainThread
    public void setNeedRefresh(boolean needRefresh) {
        this.needRefresh.setValue(needRefresh);
    }

    /**
     * set status
     * @param status status
     */
    public void setStatus(MutableLiveData<MapScrollLayout.Status> status) {
        // Replaces the LiveData object itself, so observers on the previous object get no later
        // values.
        this.status = status;
    }

    /**
     * Has no fields, so posting an instance is only a signal.
     */
    public static class RoadBookStatus {

    }
}
