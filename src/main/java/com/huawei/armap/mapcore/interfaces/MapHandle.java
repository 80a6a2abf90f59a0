package com.huawei.armap.mapcore.interfaces;

/**
 * Handle to the map core held by the HWMap object.
 */
public interface MapHandle {

}
