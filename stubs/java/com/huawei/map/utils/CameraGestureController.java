// Map kit renderer stand-in (replaces the HMS map kit renderer class of this name): turns gestures into camera
// moves; the stand-in gets no gestures, it keeps the switches the map sets.
package com.huawei.map.utils;

import com.huawei.map.mapcore.interfaces.ICameraGestureController;

public class CameraGestureController implements ICameraGestureController {
    private final MapGestureResponder responder;

    private final MapViewHost viewHost;

    private boolean liteMode;

    private boolean myLocationEnabled;

    public CameraGestureController(MapGestureResponder responder, MapViewHost viewHost) {
        this.responder = responder;
        this.viewHost = viewHost;
    }

    public void setLiteMode(boolean liteMode) {
        this.liteMode = liteMode;
    }

    public boolean isLiteMode() {
        return liteMode;
    }

    public void setMyLocationEnabled(boolean enabled) {
        this.myLocationEnabled = enabled;
    }

    public boolean isMyLocationEnabled() {
        return myLocationEnabled;
    }

    public void onPaddingChanged() {
    }
}
