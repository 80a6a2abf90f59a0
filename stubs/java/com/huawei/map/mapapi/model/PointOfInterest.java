package com.huawei.map.mapapi.model;

/** Map kit renderer stand-in: PointOfInterest. The renderer draws nothing; it keeps the state the app sets. */
public class PointOfInterest {
    public final LatLng latLng;
    public final String placeId;
    public final String name;

    public PointOfInterest(LatLng latLng, String placeId, String name) {
        this.latLng = latLng;
        this.placeId = placeId;
        this.name = name;
    }
}
