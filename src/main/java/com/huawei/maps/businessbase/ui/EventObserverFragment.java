/*
 * Connects a page to the shared SearchDataController LiveData. After the base onViewCreated runs
 * initView, it observes the map center, search state, POI, nearby site, map click and custom POI
 * streams with the view lifecycle, and forwards each to an abstract callback. Observers are kept
 * in fields so that onDestroyView can remove them, after resetting the search state to -1.
 */
package com.huawei.maps.businessbase.ui;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.Observer;

import com.huawei.map.mapapi.model.CustomPoi;
import com.huawei.map.mapapi.model.LatLng;
import com.huawei.map.mapapi.model.PointOfInterest;
import com.huawei.maps.businessbase.database.collectinfo.CollectInfo;
import com.huawei.maps.businessbase.database.commonaddress.bean.CommonAddressRecords;
import com.huawei.maps.businessbase.manager.SearchDataController;
import com.huawei.maps.businessbase.model.Site;
import com.huawei.maps.businessbase.report.MapBIDataHelper;

/**
 * event observer fragment
 *
 */
public abstract class EventObserverFragment<T extends ViewDataBinding> extends RecordsFragment<T> {
    public Observer<LatLng> locationObserver;

    public Observer<Integer> stateObserver;

    public Observer<PointOfInterest> poiObserver;

    public Observer<Site> siteObserver;

    public Observer<LatLng> mapClickObserver;

    public Observer<CustomPoi> customPoiObserver;

    @Override
    public void initData() {
        // Pages built on this start in scrollState 11, so a later expand clears the map instead of
        // starting location.
        scrollState = 11;
    }

    /**
     * Static entry point used by the custom POI observer.
     */
    public static void dispatchCustomPoi(EventObserverFragment fragment, CustomPoi customPoi) {
        fragment.handleCustomPoi(customPoi);
    }

    public final void handleCustomPoi(CustomPoi customPoi) {
        // Dispatches by the tag's type: a CollectInfo goes to onCollectInfoSelected, a
        // CommonAddressRecords to onCommonAddressSelected, and any other tag is ignored.
        if (customPoi.getTag() instanceof CollectInfo) {
            CollectInfo collectInfo = (CollectInfo) customPoi.getTag();
            if (collectInfo != null) {
                onCollectInfoSelected(collectInfo);
            }
        } else if (customPoi.getTag() instanceof CommonAddressRecords) {
            CommonAddressRecords records = (CommonAddressRecords) customPoi.getTag();
            if (records != null) {
                onCommonAddressSelected(records);
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        SearchDataController.getCenterData().removeObserver(locationObserver);
        // -1 matches neither state value that the observer handles, so the shared search state is
        // left at a neutral value.
        SearchDataController.getIndexData().setValue(-1);
        SearchDataController.getIndexData().removeObserver(stateObserver);
        SearchDataController.getPoiData().removeObserver(poiObserver);
        SearchDataController.getNearbySiteData().removeObserver(siteObserver);
        SearchDataController.getPositionData().removeObserver(mapClickObserver);
        SearchDataController.getCustomPoiData().removeObserver(customPoiObserver);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Must follow super, so the view lifecycle owner exists and initView has run before any
        // event arrives.
        observeSearchData();
    }

    private void observeSearchData() {
        locationObserver = new Observer<LatLng>() {
            @Override
            public void onChanged(LatLng latLng) {
                onLocationChanged(latLng);
            }
        };
        // LiveData delivers its current value at once if one is set, so these callbacks may fire
        // during onViewCreated.
        SearchDataController.getCenterData().observe(getViewLifecycleOwner(), locationObserver);

        stateObserver = new Observer<Integer>() {
            @Override
            public void onChanged(Integer integer) {
                // 0 means cleared and 1 means started; any other value, including the -1 reset, is
                // ignored.
                if (integer == 0) {
                    onSearchCleared();
                }

                if (integer == 1) {
                    onSearchStarted();
                }
            }
        };
        SearchDataController.getIndexData().observe(getViewLifecycleOwner(), stateObserver);

        poiObserver = new Observer<PointOfInterest>() {
            @Override
            public void onChanged(PointOfInterest pointOfInterest) {
                onPoiSelected(pointOfInterest);
            }
        };
        SearchDataController.getPoiData().observe(getViewLifecycleOwner(), poiObserver);

        siteObserver = new Observer<Site>() {
            @Override
            public void onChanged(Site site) {
                // BI state switches to POI search before the subclass handles the site.
                MapBIDataHelper.getInstance().switchToPoiSearch();
                onSiteSelected(site);
            }
        };
        SearchDataController.getNearbySiteData().observe(getViewLifecycleOwner(), siteObserver);

        mapClickObserver = new Observer<LatLng>() {
            @Override
            public void onChanged(LatLng latLng) {
                onMapClick(latLng);
            }
        };
        SearchDataController.getPositionData().observe(getViewLifecycleOwner(), mapClickObserver);

        customPoiObserver = new Observer<CustomPoi>() {
            @Override
            public void onChanged(CustomPoi customPoi) {
                // Routed through the static helper into the tag-based dispatch.
                dispatchCustomPoi(EventObserverFragment.this, customPoi);
            }
        };
        SearchDataController.getCustomPoiData().observe(getViewLifecycleOwner(), customPoiObserver);
    }

    public abstract void onMapClick(LatLng latLng);

    public abstract void onCommonAddressSelected(CommonAddressRecords records);

    public abstract void onSiteSelected(Site site);

    public abstract void onCollectInfoSelected(CollectInfo collectInfo);

    public abstract void onPoiSelected(PointOfInterest pointOfInterest);

    public abstract void onLocationChanged(LatLng location);

    public abstract void onSearchStarted();

    public abstract void onSearchCleared();
}
