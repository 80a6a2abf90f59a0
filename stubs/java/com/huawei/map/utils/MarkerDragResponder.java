// Map kit renderer stand-in (replaces the HMS map kit renderer class of this name): hands marker drags to the
// map; the stand-in gets no gestures.
package com.huawei.map.utils;

public class MarkerDragResponder {
    private final MapImpl map;

    public MarkerDragResponder(MapImpl map) {
        this.map = map;
    }
}
