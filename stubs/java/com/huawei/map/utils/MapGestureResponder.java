// Map kit renderer stand-in (replaces the HMS map kit renderer class of this name): takes the touch gestures of
// the map view and hands taps to the pick callback, long presses to the long-click listener.
package com.huawei.map.utils;

import android.graphics.Bitmap;

import com.huawei.map.MapController;
import com.huawei.map.mapapi.HWMap;
import com.huawei.map.mapapi.model.LatLng;
import com.huawei.map.mapcore.interfaces.MapListeners;

public class MapGestureResponder {
    private MapController controller;

    private final TouchCallback touchCallback;

    private HWMap.OnMapLongClickListener longClickListener;

    private MapListeners.MapTouchCallback mapTouchCallback;

    public MapGestureResponder(TouchCallback touchCallback) {
        this(null, touchCallback);
    }

    public MapGestureResponder(MapController controller, TouchCallback touchCallback) {
        this.controller = controller;
        this.touchCallback = touchCallback;
    }

    public static void setController(MapGestureResponder responder, MapController controller) {
        if (responder != null) {
            responder.controller = controller;
        }
    }

    public void setOnMapLongClickListener(HWMap.OnMapLongClickListener listener) {
        this.longClickListener = listener;
    }

    public void setMapTouchCallback(MapListeners.MapTouchCallback callback) {
        this.mapTouchCallback = callback;
    }

    /**
     * A tap at a screen point: answers what the pick callback answers.
     */
    public boolean onTap(float screenX, float screenY) {
        return touchCallback != null && touchCallback.onPick(screenX, screenY);
    }

    /**
     * A long press on the map at a position.
     */
    public void onLongPress(LatLng position) {
        if (longClickListener != null) {
            longClickListener.onMapLongClick(position);
        }
    }

    /**
     * The stand-in draws nothing, so there is no picture to hand back.
     */
    public void snapshot(MapListeners.SnapshotReadyCallback callback, Bitmap bitmap) {
        if (callback != null) {
            callback.onSnapshotReady(bitmap);
        }
    }

    public void cancelGesture() {
    }

    public void release() {
        controller = null;
        longClickListener = null;
        mapTouchCallback = null;
    }
}
