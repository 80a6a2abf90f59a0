package com.huawei.armap.mapcore.interfaces;

/**
 * The map core behind a MapView (MapViewWrapper): the view's lifecycle, clickability and visibility
 * go to it, and its load listeners hear when the map is ready.
 */
public interface IMapViewWrapper extends MapInterface {
    /**
     * Listener notified when the map has been loaded.
     */
    interface OnMapLoadedListener extends MapInterface.MapLoadedListener {
    }
}
