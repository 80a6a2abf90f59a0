package com.huawei.maps.commonui.model;

/**
 * One segment of the navigation rainbow bar (MapRainbowProgress): its colour and its weight, the
 * share of the bar it takes among all segments.
 */
public class MapRainbowInfo {
    private int color;

    private float weight;

    public MapRainbowInfo(int color, float weight) {
        this.color = color;
        this.weight = weight;
    }

    public int getColor() {
        return color;
    }

    public float getWeight() {
        return weight;
    }
}
