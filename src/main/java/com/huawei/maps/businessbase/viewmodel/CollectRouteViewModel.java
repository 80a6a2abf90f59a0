/*
 * Gives UI code a lifecycle-scoped facade over CollectRouteRepository for saved routes, forwarding
 * each call unchanged. Reads and writes that take a CollectRouteDBCallback deliver their results
 * only through that callback. getAllRoutes and getApCloudAllRoutes instead return LiveData to
 * observe. The repository field is nulled in onCleared, so any call made afterwards dereferences
 * null.
 */
package com.huawei.maps.businessbase.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import com.huawei.maps.app.common.utils.LogM;
import com.huawei.maps.businessbase.database.collectinfo.collectroute.CollectRouteInfo;
import com.huawei.maps.businessbase.repository.CollectRouteRepository;

import java.util.List;

/**
 * View model access database for route
 *
 */
public class CollectRouteViewModel extends AndroidViewModel {
    private static final String TAG = "CollectRouteViewModel";

    public CollectRouteRepository mCollectRouteRepository;

    /**
     * constructor
     *
     * @param application application
     */
    public CollectRouteViewModel(@NonNull Application application) {
        super(application);
        // The repository is fetched once here and shared by every forwarding method below.
        mCollectRouteRepository = CollectRouteRepository.getInstance();

    }

    /**
     * Only drops this view model's field; the repository itself is not told to release anything.
     */
    @Override
    public void onCleared() {
        LogM.logDebug(TAG, "onCleared");
        mCollectRouteRepository = null;
    }

    /**
     * Despite its name it forwards the name keyword to queryRoutesAsync; the count or list reaches
     * the caller only through the callback, since the method returns nothing.
     */
    public void getAllCount(String nameKeyWord, CollectRouteRepository.CollectRouteDBCallback collectRouteDBCallback) {
        mCollectRouteRepository.queryRoutesAsync(nameKeyWord, collectRouteDBCallback);

    }

    /**
     * Loads every route and hands the result to the callback.
     */
    public void getAllRouteList(CollectRouteRepository.CollectRouteDBCallback collectRouteDBCallback) {
        mCollectRouteRepository.loadAllRoutes(collectRouteDBCallback);
    }

    /**
     * The outcome of the insert is reported through the callback.
     */
    public void insertCollect(CollectRouteInfo collectRouteInfo, CollectRouteRepository.CollectRouteDBCallback collectRouteDBCallback) {
        mCollectRouteRepository.insertRoute(collectRouteInfo, collectRouteDBCallback);
    }

    public void update(CollectRouteInfo collectRouteInfo) {
        mCollectRouteRepository.updateRoute(collectRouteInfo);

    }

    /**
     * Unlike update, this goes through saveRouteAsync and reports back via the callback.
     */
    public void updateItem(CollectRouteInfo collectRouteInfo,CollectRouteRepository.CollectRouteDBCallback collectRouteDBCallback) {
        mCollectRouteRepository.saveRouteAsync(collectRouteInfo, collectRouteDBCallback);
    }

    public LiveData<List<CollectRouteInfo>> getAllRoutes() {
        return mCollectRouteRepository.watchRoutes();
    }

    public void removeSavedRoute(CollectRouteInfo collectRouteInfo) {
        mCollectRouteRepository.deleteRoute(collectRouteInfo);
    }

    /**
     * Returns the LiveData from watchRouteList, a different stream from the watchRoutes one behind
     * getAllRoutes.
     */
    public LiveData<List<CollectRouteInfo>> getApCloudAllRoutes() {
        return mCollectRouteRepository.watchRouteList();
    }
}
