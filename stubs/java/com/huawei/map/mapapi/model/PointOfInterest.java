package com.huawei.map.mapapi.model;

/** Map kit renderer stand-in: PointOfInterest. The renderer draws nothing; it keeps the state the app sets. */
public class PointOfInterest {
}
