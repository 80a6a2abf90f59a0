/*
 * Holds polyline points and style; color and width start at 0, not at the map kit's black and
 * width 10.
 */
package com.huawei.map.mapapi.model;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Map kit renderer stand-in: PolylineOptions. The renderer draws nothing; it keeps the state the app sets. */
public class PolylineOptions {
    final List<LatLng> points = new ArrayList<>();
    int color;
    float width;
    boolean clickable;
    boolean geodesic;
    List<PatternItem> pattern;

    public List<LatLng> getPoints() {
        return points;
    }

    public PolylineOptions add(LatLng... points) {
        this.points.addAll(Arrays.asList(points));
        return this;
    }

    public PolylineOptions color(int color) {
        this.color = color;
        return this;
    }

    public PolylineOptions width(float width) {
        this.width = width;
        return this;
    }

    public PolylineOptions clickable(boolean clickable) {
        this.clickable = clickable;
        return this;
    }

    public PolylineOptions geodesic(boolean geodesic) {
        this.geodesic = geodesic;
        return this;
    }

    public PolylineOptions pattern(List<PatternItem> pattern) {
        this.pattern = pattern;
        return this;
    }
}
