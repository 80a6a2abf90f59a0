/*
 * Ties a map Polyline to the primary and secondary PolylineOptions given at construction and to an
 * id taken as the decimal string of System.nanoTime() at that moment. The id and options are
 * final, while polyline is public and mutable and stays null until setPolyline stores one.
 */
package com.huawei.petal.ride.travel.util;

import com.huawei.map.mapapi.model.Polyline;
import com.huawei.map.mapapi.model.PolylineOptions;

/**
 * Wraps a polyline together with its options.
 */
public class WrapPolyline {

    public final String id;

    public final PolylineOptions options;

    public final PolylineOptions secondaryOptions;

    public Polyline polyline;

    public WrapPolyline(PolylineOptions options, PolylineOptions secondaryOptions) {
        this.id = String.valueOf(System.nanoTime());
        this.options = options;
        this.secondaryOptions = secondaryOptions;
    }

    public PolylineOptions getSecondaryOptions() {
        return secondaryOptions;
    }

    public String getId() {
        return id;
    }

    public PolylineOptions getOptions() {
        return options;
    }

    public Polyline getPolyline() {
        return polyline;
    }

    public void setPolyline(Polyline polyline) {
        this.polyline = polyline;
    }
}
