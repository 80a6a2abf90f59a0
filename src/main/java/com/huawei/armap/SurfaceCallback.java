/*
 * Handles SurfaceHolder events for one MapController. When the surface is created, it casts the
 * controller's mapCore to MapSurfaceView and gives it the controller's initial width and height;
 * if mapCore is null it logs instead. Change and destroy events are only logged, and all logging
 * goes through the controller's logMessage.
 */
package com.huawei.armap;

import android.view.SurfaceHolder;

import com.huawei.armap.utils.MapSurfaceView;

import java.util.Locale;

// Logs surface holder events and passes the initial size to the map view
class SurfaceCallback implements SurfaceHolder.Callback {

    /**
     * Must be assigned before the holder reports events, since every callback dereferences it.
     */
    public MapController controller;

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        MapController.log(controller, "holder surfaceCreated");
        if (MapController.getMapCore(controller) != null) {
            ((MapSurfaceView) MapController.getMapCore(controller)).setPreSize(MapController.getInitWidth(controller), MapController.getInitHeight(controller)); // 设置初始尺寸
        } else {
            MapController.log(controller, "holder surfaceCreated view null");
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        // Locale.ROOT keeps the numbers in ASCII digits whatever the device locale.
        MapController.log(controller, String.format(Locale.ROOT, "holder surfaceChanged fmt=%d w=%d h=%d", format, width, height));
    }
    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        MapController.log(controller, "holder surfaceDestroyed");
    }
}
