// Map kit renderer stand-in (replaces the HMS map kit renderer class of this name): one route the map keeps.
package com.huawei.map.utils;

public class RouteRecord {
}
