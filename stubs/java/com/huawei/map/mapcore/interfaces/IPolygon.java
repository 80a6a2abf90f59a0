// Map kit renderer stand-in (replaces the HMS map kit renderer interface of this name): a map object as the app holds it.
package com.huawei.map.mapcore.interfaces;

public interface IPolygon {
}
