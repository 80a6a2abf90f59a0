package com.huawei.armap.mapapi;

/**
 * MapView$1 calls this on the view's handler thread, and only if the view was attached when the
 * map loaded.
 */
public interface OnMapReadyCallback {
    /**
     * Callback triggered when the map is ready for use.
     *
     * @param huaweiMap huaweiMap
     */
    void onMapReady(HWMap huaweiMap);
}
