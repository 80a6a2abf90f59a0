package com.huawei.armap.utils;

/**
 * The map view side that a MapViewDelegate is made for (MapViewWrapper).
 */
public interface MapViewControl {
}
