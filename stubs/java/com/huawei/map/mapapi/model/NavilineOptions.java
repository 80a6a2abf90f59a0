package com.huawei.map.mapapi.model;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Map kit renderer stand-in (replaces the HMS map kit renderer class of this name): it draws nothing and keeps the state the app sets so it reads back. */
public class NavilineOptions {
    final List<LatLng> points = new ArrayList<>();
    boolean arrowRendered;
    boolean visible = true;
    float width;
    float strokeWidth;
    int strokeColor;
    float zIndex;

    public NavilineOptions add(LatLng... points) {
        this.points.addAll(Arrays.asList(points));
        return this;
    }

    public NavilineOptions arrowRendered(boolean arrowRendered) {
        this.arrowRendered = arrowRendered;
        return this;
    }

    public NavilineOptions visible(boolean visible) {
        this.visible = visible;
        return this;
    }

    public NavilineOptions width(float width) {
        this.width = width;
        return this;
    }

    public NavilineOptions strokeWidth(float strokeWidth) {
        this.strokeWidth = strokeWidth;
        return this;
    }

    public NavilineOptions strokeColor(int strokeColor) {
        this.strokeColor = strokeColor;
        return this;
    }

    public NavilineOptions zIndex(float zIndex) {
        this.zIndex = zIndex;
        return this;
    }
}
