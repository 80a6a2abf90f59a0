package com.huawei.armap.mapcore.interfaces;

import com.huawei.armap.utils.MapViewDelegate;

public interface MapInterface extends MapViewCallbacks {
    /**
     * Listener notified when the map has been loaded
     */
    public interface MapLoadedListener {
        /**
         * Receives the delegate of the view whose map finished loading.
         */
        void onMapLoaded(MapViewDelegate viewDelegate);
    }

    /**
     * getMapCore
     */
    MapHandle getMapCore();
}
