/*
 * Keeps a map Marker next to its primary and secondary MarkerOptions and an id set from
 * System.nanoTime() when the wrapper is built. Only the marker can change: it is null until
 * setMarker is called, while the id and both options are final.
 */
package com.huawei.petal.ride.travel.util;

import com.huawei.map.mapapi.model.Marker;
import com.huawei.map.mapapi.model.MarkerOptions;

public class WrapMarker {
    public final String id;

    public final MarkerOptions options;

    public final MarkerOptions secondaryOptions;

    public Marker marker;

    public WrapMarker(MarkerOptions options, MarkerOptions secondaryOptions) {
        this.id = String.valueOf(System.nanoTime());
        this.options = options;
        this.secondaryOptions = secondaryOptions;
    }

    public MarkerOptions getSecondaryOptions() {
        return secondaryOptions;
    }

    public String getId() {
        return id;
    }

    public MarkerOptions getOptions() {
        return options;
    }

    public Marker getMarker() {
        return marker;
    }

    public void setMarker(Marker marker) {
        this.marker = marker;
    }
}
