// Map kit renderer stand-in (replaces the HMS map kit renderer class of this name): hands picked features to
// the map's click listeners; the stand-in picks none.
package com.huawei.map.utils;

public class FeaturePickResponder {
    private final MapImpl map;

    private final boolean liteMode;

    public FeaturePickResponder(MapImpl map, boolean liteMode) {
        this.map = map;
        this.liteMode = liteMode;
    }
}
