package com.huawei.map.mapapi;

import android.graphics.Point;

import com.huawei.map.mapapi.model.LatLng;
import com.huawei.map.mapapi.model.LatLngBounds;
import com.huawei.map.mapapi.model.VisibleRegion;

/** Map kit renderer stand-in (replaces the HMS map kit renderer class of this name): it draws nothing and keeps the state the app sets so it reads back. */
public class Projection {
    private final HWMap map;

    Projection(HWMap map) {
        this.map = map;
    }

    /** Nothing is drawn, so every position maps to the view origin. */
    public Point toScreenLocation(LatLng latLng) {
        return new Point(0, 0);
    }

    /** The visible region collapses to the camera target. */
    public VisibleRegion getVisibleRegion() {
        LatLng target = map.getCameraPosition().target;
        return new VisibleRegion(new LatLngBounds(target, target));
    }
}
