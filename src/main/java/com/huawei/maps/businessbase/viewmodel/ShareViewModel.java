/*
 * Holds three LiveData channels, one carrying a string and two carrying booleans, through which
 * screens sharing this view model signal scene, favorite-scene and favorite stop-point updates.
 * All three start empty and are created once in the constructor, so each getter always returns the
 * same object.
 */
package com.huawei.maps.businessbase.viewmodel;

import androidx.lifecycle.ViewModel;

import com.huawei.maps.businessbase.manager.MapMutableLiveData;

public class ShareViewModel extends ViewModel {
    private MapMutableLiveData<String> updateHicloudScene;
    private MapMutableLiveData<Boolean> updateHicloudFavoriteScene;
    private MapMutableLiveData<Boolean> updateHicloudFavoriteSceneStopPoint;

    public ShareViewModel() {
        updateHicloudScene = new MapMutableLiveData<>();
        updateHicloudFavoriteScene = new MapMutableLiveData<>();
        updateHicloudFavoriteSceneStopPoint = new MapMutableLiveData<>();
    }

    public MapMutableLiveData<Boolean> getUpdateHicloudFavoriteScene() {
        return updateHicloudFavoriteScene;
    }

    public MapMutableLiveData<Boolean> getUpdateHicloudFavoriteSceneStopPoint() {
        return updateHicloudFavoriteSceneStopPoint;
    }

    public MapMutableLiveData<String> getUpdateHicloudScene() {
        return updateHicloudScene;
    }

}
