// Map kit renderer stand-in (replaces the HMS map kit renderer class of this name): a camera given by its
// eye (location and altitude), the point it looks at and its up vector.
package com.huawei.map.mapapi.model;

public class FreeCameraPosition {
    public final LatLng location;

    public final float altitude;

    public final LatLng target;

    public final DPoint3D up;

    public FreeCameraPosition(LatLng location, float altitude, LatLng target, DPoint3D up) {
        this.location = location;
        this.altitude = altitude;
        this.target = target;
        this.up = up;
    }
}
