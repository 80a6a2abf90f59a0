/*
 * Pairs a map Circle with the primary and secondary CircleOptions given at construction, under an
 * id taken from System.nanoTime() at that moment. The options are fixed, and the circle field
 * stays null until setCircle is called.
 */
package com.huawei.petal.ride.travel.util;

import com.huawei.map.mapapi.model.Circle;
import com.huawei.map.mapapi.model.CircleOptions;

public class WrapCircle {

    public final String id;

    public final CircleOptions options;

    public final CircleOptions secondaryOptions;

    public Circle circle;

    public WrapCircle(CircleOptions options, CircleOptions secondaryOptions) {
        this.id = String.valueOf(System.nanoTime());
        this.options = options;
        this.secondaryOptions = secondaryOptions;
    }

    public Circle getCircle() {
        return circle;
    }

    public String getId() {
        return id;
    }

    public void setCircle(Circle circle) {
        this.circle = circle;
    }
}
