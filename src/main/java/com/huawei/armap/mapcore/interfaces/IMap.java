package com.huawei.armap.mapcore.interfaces;

/**
 * The map core that a map view hands to its load listeners (MapViewDelegate).
 */
public interface IMap extends MapHandle {
}
