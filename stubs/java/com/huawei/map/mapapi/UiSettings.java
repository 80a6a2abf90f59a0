/*
 * Only records the gesture and widget settings: no control appears or changes how gestures behave,
 * and only the two gesture flags can be read back.
 */
package com.huawei.map.mapapi;

/** Map kit renderer stand-in (replaces the HMS map kit renderer class of this name): it draws nothing and keeps the state the app sets so it reads back. */
public class UiSettings {
    private boolean rotateGesturesEnabled = true;
    private boolean tiltGesturesEnabled = true;
    private boolean compassEnabled;
    private boolean myLocationButtonEnabled;
    private boolean zoomControlsEnabled;
    private boolean scaleVisible;
    private int scaleGravity;
    private int scaleX;
    private int scaleY;

    public boolean isRotateGesturesEnabled() {
        return rotateGesturesEnabled;
    }

    public void setRotateGesturesEnabled(boolean enabled) {
        this.rotateGesturesEnabled = enabled;
    }

    public boolean isTiltGesturesEnabled() {
        return tiltGesturesEnabled;
    }

    public void setTiltGesturesEnabled(boolean enabled) {
        this.tiltGesturesEnabled = enabled;
    }

    public void setCompassEnabled(boolean enabled) {
        this.compassEnabled = enabled;
    }

    public void setMyLocationButtonEnabled(boolean enabled) {
        this.myLocationButtonEnabled = enabled;
    }

    public void setZoomControlsEnabled(boolean enabled) {
        this.zoomControlsEnabled = enabled;
    }

    public void setScaleVisible(boolean visible) {
        this.scaleVisible = visible;
    }

    public void setScaleGravity(int gravity) {
        this.scaleGravity = gravity;
    }

    public void setScaleLocation(int x, int y) {
        this.scaleX = x;
        this.scaleY = y;
    }
}
