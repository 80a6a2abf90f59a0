package com.huawei.armap.mapcore.interfaces;

/**
 * Told when the map's surface leaves its window.
 */
public interface IMapViewLife {
    void onViewDetached();
}
