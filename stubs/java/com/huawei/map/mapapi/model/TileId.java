// Map kit renderer stand-in (replaces the HMS map kit renderer class of this name): the id of a map tile.
package com.huawei.map.mapapi.model;

public class TileId {
    public final int x;

    public final int y;

    public final int zoom;

    public TileId(int x, int y, int zoom) {
        this.x = x;
        this.y = y;
        this.zoom = zoom;
    }
}
