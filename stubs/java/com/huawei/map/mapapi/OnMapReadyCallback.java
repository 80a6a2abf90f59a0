package com.huawei.map.mapapi;

/** Map kit renderer stand-in (replaces the HMS map kit renderer interface of this name): told when the map of a MapView can be used. */
public interface OnMapReadyCallback {
    void onMapReady(HWMap map);
}
