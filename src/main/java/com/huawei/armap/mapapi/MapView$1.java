package com.huawei.armap.mapapi;

import android.os.Handler;

import com.huawei.armap.mapcore.interfaces.MapInterface;
import com.huawei.armap.utils.MapViewDelegate;

/**
 * Forwards the map-loaded event to an {@link OnMapReadyCallback} on the view's handler.
 */
class MapView$1 implements MapInterface.MapLoadedListener {
    public OnMapReadyCallback callback;
    public MapView mapView;

    /**
     * Runs the ready callback on the view's handler thread rather than on the thread that reports
     * the load.
     */
    @Override
    public void onMapLoaded(MapViewDelegate mapViewDelegate) {
        Handler handler = mapView.getHandler();
        // getHandler is null while the view is not attached to a window. In that case the event is
        // dropped and onMapReady is never called.
        if (handler != null) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    callback.onMapReady(new HWMap(mapView.mapCore.getMapCore()));
                }
            });
        }
    }
}
