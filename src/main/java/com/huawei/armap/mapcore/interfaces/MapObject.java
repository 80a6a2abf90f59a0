package com.huawei.armap.mapcore.interfaces;

/**
 * Object drawn on the map.
 */
public interface MapObject {

}
