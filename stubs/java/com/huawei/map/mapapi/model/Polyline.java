package com.huawei.map.mapapi.model;

/** Map kit renderer stand-in: Polyline. The renderer draws nothing; it keeps the state the app sets. */
public class Polyline {
}
