package com.huawei.armap.mapcore.interfaces;

/**
 * The surface a map view draws on (MapSurfaceView).
 */
public interface IMapSurface extends MapObject {
}
